/*
 * Stand-in for the client library's field PIN_FLD_PLAN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldPlan extends ArrayField {

    private static FldPlan sInst;

    private FldPlan() {
        super(115, "PIN_FLD_PLAN");
    }

    public static synchronized FldPlan getInst() {
        if (sInst == null) {
            sInst = new FldPlan();
        }
        return sInst;
    }
}
