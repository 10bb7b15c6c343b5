/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_FEE_FLAGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCycleFeeFlags extends IntField {

    private static FldCycleFeeFlags sInst;

    private FldCycleFeeFlags() {
        super(36, "PIN_FLD_CYCLE_FEE_FLAGS");
    }

    public static synchronized FldCycleFeeFlags getInst() {
        if (sInst == null) {
            sInst = new FldCycleFeeFlags();
        }
        return sInst;
    }
}
