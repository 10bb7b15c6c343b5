/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTOR_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldModelSelectorCode extends StrField {

    private static FldModelSelectorCode sInst;

    private FldModelSelectorCode() {
        super(95, "PIN_FLD_MODEL_SELECTOR_CODE");
    }

    public static synchronized FldModelSelectorCode getInst() {
        if (sInst == null) {
            sInst = new FldModelSelectorCode();
        }
        return sInst;
    }
}
