/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTOR_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldModelSelectorName extends StrField {

    private static FldModelSelectorName sInst;

    private FldModelSelectorName() {
        super(97, "PIN_FLD_MODEL_SELECTOR_NAME");
    }

    public static synchronized FldModelSelectorName getInst() {
        if (sInst == null) {
            sInst = new FldModelSelectorName();
        }
        return sInst;
    }
}
