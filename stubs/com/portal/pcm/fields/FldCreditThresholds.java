/*
 * Stand-in for the client library's field PIN_FLD_CREDIT_THRESHOLDS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCreditThresholds extends IntField {

    private static FldCreditThresholds sInst;

    private FldCreditThresholds() {
        super(30, "PIN_FLD_CREDIT_THRESHOLDS");
    }

    public static synchronized FldCreditThresholds getInst() {
        if (sInst == null) {
            sInst = new FldCreditThresholds();
        }
        return sInst;
    }
}
