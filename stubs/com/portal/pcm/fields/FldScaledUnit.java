/*
 * Stand-in for the client library's field PIN_FLD_SCALED_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldScaledUnit extends EnumField {

    private static FldScaledUnit sInst;

    private FldScaledUnit() {
        super(175, "PIN_FLD_SCALED_UNIT");
    }

    public static synchronized FldScaledUnit getInst() {
        if (sInst == null) {
            sInst = new FldScaledUnit();
        }
        return sInst;
    }
}
