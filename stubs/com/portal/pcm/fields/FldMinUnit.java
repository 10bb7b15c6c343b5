/*
 * Stand-in for the client library's field PIN_FLD_MIN_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldMinUnit extends EnumField {

    private static FldMinUnit sInst;

    private FldMinUnit() {
        super(90, "PIN_FLD_MIN_UNIT");
    }

    public static synchronized FldMinUnit getInst() {
        if (sInst == null) {
            sInst = new FldMinUnit();
        }
        return sInst;
    }
}
