/*
 * Stand-in for the client library's field PIN_FLD_APPLY_MODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldApplyMode extends EnumField {

    private static FldApplyMode sInst;

    private FldApplyMode() {
        super(7, "PIN_FLD_APPLY_MODE");
    }

    public static synchronized FldApplyMode getInst() {
        if (sInst == null) {
            sInst = new FldApplyMode();
        }
        return sInst;
    }
}
