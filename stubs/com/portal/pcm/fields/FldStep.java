/*
 * Stand-in for the client library's field PIN_FLD_STEP.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldStep extends IntField {

    private static FldStep sInst;

    private FldStep() {
        super(200, "PIN_FLD_STEP");
    }

    public static synchronized FldStep getInst() {
        if (sInst == null) {
            sInst = new FldStep();
        }
        return sInst;
    }
}
