/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_DETAIL_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSelectorDetailCode extends StrField {

    private static FldSelectorDetailCode sInst;

    private FldSelectorDetailCode() {
        super(177, "PIN_FLD_SELECTOR_DETAIL_CODE");
    }

    public static synchronized FldSelectorDetailCode getInst() {
        if (sInst == null) {
            sInst = new FldSelectorDetailCode();
        }
        return sInst;
    }
}
