/*
 * Stand-in for the client library's field PIN_FLD_BASIC_RATEPLAN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldBasicRateplan extends IntField {

    private static FldBasicRateplan sInst;

    private FldBasicRateplan() {
        super(14, "PIN_FLD_BASIC_RATEPLAN");
    }

    public static synchronized FldBasicRateplan getInst() {
        if (sInst == null) {
            sInst = new FldBasicRateplan();
        }
        return sInst;
    }
}
