/*
 * Stand-in for the client library's field PIN_FLD_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldUnit extends IntField {

    private static FldUnit sInst;

    private FldUnit() {
        super(235, "PIN_FLD_UNIT");
    }

    public static synchronized FldUnit getInst() {
        if (sInst == null) {
            sInst = new FldUnit();
        }
        return sInst;
    }
}
