/*
 * Stand-in for the client library's field PIN_FLD_RELATIVE_START_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldRelativeStartUnit extends EnumField {

    private static FldRelativeStartUnit sInst;

    private FldRelativeStartUnit() {
        super(157, "PIN_FLD_RELATIVE_START_UNIT");
    }

    public static synchronized FldRelativeStartUnit getInst() {
        if (sInst == null) {
            sInst = new FldRelativeStartUnit();
        }
        return sInst;
    }
}
