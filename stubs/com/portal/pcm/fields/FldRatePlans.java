/*
 * Stand-in for the client library's field PIN_FLD_RATE_PLANS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRatePlans extends ArrayField {

    private static FldRatePlans sInst;

    private FldRatePlans() {
        super(149, "PIN_FLD_RATE_PLANS");
    }

    public static synchronized FldRatePlans getInst() {
        if (sInst == null) {
            sInst = new FldRatePlans();
        }
        return sInst;
    }
}
