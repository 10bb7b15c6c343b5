/*
 * Stand-in for the client library's field PIN_FLD_RATEPLAN_CNF.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRateplanCnf extends ArrayField {

    private static FldRateplanCnf sInst;

    private FldRateplanCnf() {
        super(151, "PIN_FLD_RATEPLAN_CNF");
    }

    public static synchronized FldRateplanCnf getInst() {
        if (sInst == null) {
            sInst = new FldRateplanCnf();
        }
        return sInst;
    }
}
