/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTOR_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldModelSelectorType extends StrField {

    private static FldModelSelectorType sInst;

    private FldModelSelectorType() {
        super(98, "PIN_FLD_MODEL_SELECTOR_TYPE");
    }

    public static synchronized FldModelSelectorType getInst() {
        if (sInst == null) {
            sInst = new FldModelSelectorType();
        }
        return sInst;
    }
}
