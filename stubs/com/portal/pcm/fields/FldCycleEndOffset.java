/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_END_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCycleEndOffset extends IntField {

    private static FldCycleEndOffset sInst;

    private FldCycleEndOffset() {
        super(34, "PIN_FLD_CYCLE_END_OFFSET");
    }

    public static synchronized FldCycleEndOffset getInst() {
        if (sInst == null) {
            sInst = new FldCycleEndOffset();
        }
        return sInst;
    }
}
