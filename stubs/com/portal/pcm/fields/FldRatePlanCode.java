/*
 * Stand-in for the client library's field PIN_FLD_RATE_PLAN_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRatePlanCode extends StrField {

    private static FldRatePlanCode sInst;

    private FldRatePlanCode() {
        super(146, "PIN_FLD_RATE_PLAN_CODE");
    }

    public static synchronized FldRatePlanCode getInst() {
        if (sInst == null) {
            sInst = new FldRatePlanCode();
        }
        return sInst;
    }
}
