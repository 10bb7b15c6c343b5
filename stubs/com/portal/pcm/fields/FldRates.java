/*
 * Stand-in for the client library's field PIN_FLD_RATES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRates extends ArrayField {

    private static FldRates sInst;

    private FldRates() {
        super(153, "PIN_FLD_RATES");
    }

    public static synchronized FldRates getInst() {
        if (sInst == null) {
            sInst = new FldRates();
        }
        return sInst;
    }
}
