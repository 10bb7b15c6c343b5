/*
 * Stand-in for the client library's field PIN_FLD_DAY_RANGES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDayRanges extends ArrayField {

    private static FldDayRanges sInst;

    private FldDayRanges() {
        super(42, "PIN_FLD_DAY_RANGES");
    }

    public static synchronized FldDayRanges getInst() {
        if (sInst == null) {
            sInst = new FldDayRanges();
        }
        return sInst;
    }
}
