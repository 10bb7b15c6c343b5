/*
 * Stand-in for the client library's field PIN_FLD_STEP_MAX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldStepMax extends DecimalField {

    private static FldStepMax sInst;

    private FldStepMax() {
        super(201, "PIN_FLD_STEP_MAX");
    }

    public static synchronized FldStepMax getInst() {
        if (sInst == null) {
            sInst = new FldStepMax();
        }
        return sInst;
    }
}
