/*
 * Stand-in for the client library's field PIN_FLD_STEP_RESOURCE_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldStepResourceId extends IntField {

    private static FldStepResourceId sInst;

    private FldStepResourceId() {
        super(203, "PIN_FLD_STEP_RESOURCE_ID");
    }

    public static synchronized FldStepResourceId getInst() {
        if (sInst == null) {
            sInst = new FldStepResourceId();
        }
        return sInst;
    }
}
