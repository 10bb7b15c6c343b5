/*
 * Stand-in for the client library's field PIN_FLD_RELATIVE_END_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldRelativeEndUnit extends EnumField {

    private static FldRelativeEndUnit sInst;

    private FldRelativeEndUnit() {
        super(155, "PIN_FLD_RELATIVE_END_UNIT");
    }

    public static synchronized FldRelativeEndUnit getInst() {
        if (sInst == null) {
            sInst = new FldRelativeEndUnit();
        }
        return sInst;
    }
}
