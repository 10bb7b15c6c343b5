/*
 * Stand-in for the client library's field PIN_FLD_RATE_TIERS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRateTiers extends ArrayField {

    private static FldRateTiers sInst;

    private FldRateTiers() {
        super(150, "PIN_FLD_RATE_TIERS");
    }

    public static synchronized FldRateTiers getInst() {
        if (sInst == null) {
            sInst = new FldRateTiers();
        }
        return sInst;
    }
}
