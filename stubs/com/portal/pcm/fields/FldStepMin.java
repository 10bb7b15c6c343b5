/*
 * Stand-in for the client library's field PIN_FLD_STEP_MIN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldStepMin extends DecimalField {

    private static FldStepMin sInst;

    private FldStepMin() {
        super(202, "PIN_FLD_STEP_MIN");
    }

    public static synchronized FldStepMin getInst() {
        if (sInst == null) {
            sInst = new FldStepMin();
        }
        return sInst;
    }
}
