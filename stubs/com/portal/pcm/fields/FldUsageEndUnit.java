/*
 * Stand-in for the client library's field PIN_FLD_USAGE_END_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldUsageEndUnit extends IntField {

    private static FldUsageEndUnit sInst;

    private FldUsageEndUnit() {
        super(238, "PIN_FLD_USAGE_END_UNIT");
    }

    public static synchronized FldUsageEndUnit getInst() {
        if (sInst == null) {
            sInst = new FldUsageEndUnit();
        }
        return sInst;
    }
}
