/*
 * Stand-in for the client library's field PIN_FLD_THRESHOLD_FROM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldThresholdFrom extends DecimalField {

    private static FldThresholdFrom sInst;

    private FldThresholdFrom() {
        super(219, "PIN_FLD_THRESHOLD_FROM");
    }

    public static synchronized FldThresholdFrom getInst() {
        if (sInst == null) {
            sInst = new FldThresholdFrom();
        }
        return sInst;
    }
}
