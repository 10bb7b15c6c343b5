/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_START_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCycleStartOffset extends IntField {

    private static FldCycleStartOffset sInst;

    private FldCycleStartOffset() {
        super(37, "PIN_FLD_CYCLE_START_OFFSET");
    }

    public static synchronized FldCycleStartOffset getInst() {
        if (sInst == null) {
            sInst = new FldCycleStartOffset();
        }
        return sInst;
    }
}
