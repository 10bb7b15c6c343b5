/*
 * Stand-in for the client library's field PIN_FLD_DATE_RANGES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDateRanges extends ArrayField {

    private static FldDateRanges sInst;

    private FldDateRanges() {
        super(41, "PIN_FLD_DATE_RANGES");
    }

    public static synchronized FldDateRanges getInst() {
        if (sInst == null) {
            sInst = new FldDateRanges();
        }
        return sInst;
    }
}
