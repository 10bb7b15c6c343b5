/*
 * Stand-in for the client library's field PIN_FLD_TOD_RANGES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldTodRanges extends ArrayField {

    private static FldTodRanges sInst;

    private FldTodRanges() {
        super(231, "PIN_FLD_TOD_RANGES");
    }

    public static synchronized FldTodRanges getInst() {
        if (sInst == null) {
            sInst = new FldTodRanges();
        }
        return sInst;
    }
}
