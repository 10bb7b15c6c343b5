/*
 * Stand-in for the client library's field PIN_FLD_PLAN_LISTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldPlanLists extends ArrayField {

    private static FldPlanLists sInst;

    private FldPlanLists() {
        super(116, "PIN_FLD_PLAN_LISTS");
    }

    public static synchronized FldPlanLists getInst() {
        if (sInst == null) {
            sInst = new FldPlanLists();
        }
        return sInst;
    }
}
