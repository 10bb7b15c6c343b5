/*
 * Stand-in for the client library's field PIN_FLD_INCR_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldIncrUnit extends EnumField {

    private static FldIncrUnit sInst;

    private FldIncrUnit() {
        super(84, "PIN_FLD_INCR_UNIT");
    }

    public static synchronized FldIncrUnit getInst() {
        if (sInst == null) {
            sInst = new FldIncrUnit();
        }
        return sInst;
    }
}
