/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_START_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCycleStartUnit extends IntField {

    private static FldCycleStartUnit sInst;

    private FldCycleStartUnit() {
        super(38, "PIN_FLD_CYCLE_START_UNIT");
    }

    public static synchronized FldCycleStartUnit getInst() {
        if (sInst == null) {
            sInst = new FldCycleStartUnit();
        }
        return sInst;
    }
}
