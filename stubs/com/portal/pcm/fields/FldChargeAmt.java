/*
 * Stand-in for the client library's field PIN_FLD_CHARGE_AMT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldChargeAmt extends DecimalField {

    private static FldChargeAmt sInst;

    private FldChargeAmt() {
        super(21, "PIN_FLD_CHARGE_AMT");
    }

    public static synchronized FldChargeAmt getInst() {
        if (sInst == null) {
            sInst = new FldChargeAmt();
        }
        return sInst;
    }
}
