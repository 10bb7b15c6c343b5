/*
 * Stand-in for the client library's field PIN_FLD_MIN_CHARGE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldMinCharge extends DecimalField {

    private static FldMinCharge sInst;

    private FldMinCharge() {
        super(88, "PIN_FLD_MIN_CHARGE");
    }

    public static synchronized FldMinCharge getInst() {
        if (sInst == null) {
            sInst = new FldMinCharge();
        }
        return sInst;
    }
}
