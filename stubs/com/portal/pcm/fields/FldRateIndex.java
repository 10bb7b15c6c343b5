/*
 * Stand-in for the client library's field PIN_FLD_RATE_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRateIndex extends IntField {

    private static FldRateIndex sInst;

    private FldRateIndex() {
        super(145, "PIN_FLD_RATE_INDEX");
    }

    public static synchronized FldRateIndex getInst() {
        if (sInst == null) {
            sInst = new FldRateIndex();
        }
        return sInst;
    }
}
