/*
 * Stand-in for the client library's field PIN_FLD_OFFSET_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldOffsetUnit extends IntField {

    private static FldOffsetUnit sInst;

    private FldOffsetUnit() {
        super(103, "PIN_FLD_OFFSET_UNIT");
    }

    public static synchronized FldOffsetUnit getInst() {
        if (sInst == null) {
            sInst = new FldOffsetUnit();
        }
        return sInst;
    }
}
