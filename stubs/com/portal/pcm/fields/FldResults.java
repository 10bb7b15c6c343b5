/*
 * Stand-in for the client library's field PIN_FLD_RESULTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldResults extends ArrayField {

    private static FldResults sInst;

    private FldResults() {
        super(160, "PIN_FLD_RESULTS");
    }

    public static synchronized FldResults getInst() {
        if (sInst == null) {
            sInst = new FldResults();
        }
        return sInst;
    }
}
