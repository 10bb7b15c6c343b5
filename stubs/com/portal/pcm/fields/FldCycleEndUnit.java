/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_END_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCycleEndUnit extends IntField {

    private static FldCycleEndUnit sInst;

    private FldCycleEndUnit() {
        super(35, "PIN_FLD_CYCLE_END_UNIT");
    }

    public static synchronized FldCycleEndUnit getInst() {
        if (sInst == null) {
            sInst = new FldCycleEndUnit();
        }
        return sInst;
    }
}
