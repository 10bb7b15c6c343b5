/*
 * Stand-in for the client library's field PIN_FLD_CHARGE_BASE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldChargeBase extends IntField {

    private static FldChargeBase sInst;

    private FldChargeBase() {
        super(22, "PIN_FLD_CHARGE_BASE");
    }

    public static synchronized FldChargeBase getInst() {
        if (sInst == null) {
            sInst = new FldChargeBase();
        }
        return sInst;
    }
}
