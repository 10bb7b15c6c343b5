/*
 * Stand-in for the client library's field PIN_FLD_STEP_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldStepType extends EnumField {

    private static FldStepType sInst;

    private FldStepType() {
        super(204, "PIN_FLD_STEP_TYPE");
    }

    public static synchronized FldStepType getInst() {
        if (sInst == null) {
            sInst = new FldStepType();
        }
        return sInst;
    }
}
