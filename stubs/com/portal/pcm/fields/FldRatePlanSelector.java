/*
 * Stand-in for the client library's field PIN_FLD_RATE_PLAN_SELECTOR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.SubStructField;

public class FldRatePlanSelector extends SubStructField {

    private static FldRatePlanSelector sInst;

    private FldRatePlanSelector() {
        super(148, "PIN_FLD_RATE_PLAN_SELECTOR");
    }

    public static synchronized FldRatePlanSelector getInst() {
        if (sInst == null) {
            sInst = new FldRatePlanSelector();
        }
        return sInst;
    }
}
