/*
 * Stand-in for the client library's field PIN_FLD_VALUE_RANGES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldValueRanges extends ArrayField {

    private static FldValueRanges sInst;

    private FldValueRanges() {
        super(249, "PIN_FLD_VALUE_RANGES");
    }

    public static synchronized FldValueRanges getInst() {
        if (sInst == null) {
            sInst = new FldValueRanges();
        }
        return sInst;
    }
}
