/*
 * Stand-in for the client library's field PIN_FLD_RATE_PLAN_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRatePlanName extends StrField {

    private static FldRatePlanName sInst;

    private FldRatePlanName() {
        super(147, "PIN_FLD_RATE_PLAN_NAME");
    }

    public static synchronized FldRatePlanName getInst() {
        if (sInst == null) {
            sInst = new FldRatePlanName();
        }
        return sInst;
    }
}
