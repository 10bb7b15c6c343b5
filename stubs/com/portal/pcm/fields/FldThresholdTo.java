/*
 * Stand-in for the client library's field PIN_FLD_THRESHOLD_TO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldThresholdTo extends DecimalField {

    private static FldThresholdTo sInst;

    private FldThresholdTo() {
        super(220, "PIN_FLD_THRESHOLD_TO");
    }

    public static synchronized FldThresholdTo getInst() {
        if (sInst == null) {
            sInst = new FldThresholdTo();
        }
        return sInst;
    }
}
