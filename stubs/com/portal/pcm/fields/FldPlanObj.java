/*
 * Stand-in for the client library's field PIN_FLD_PLAN_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldPlanObj extends PoidField {

    private static FldPlanObj sInst;

    private FldPlanObj() {
        super(117, "PIN_FLD_PLAN_OBJ");
    }

    public static synchronized FldPlanObj getInst() {
        if (sInst == null) {
            sInst = new FldPlanObj();
        }
        return sInst;
    }
}
