/*
 * Stand-in for the client library's field PIN_FLD_USAGE_START_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldUsageStartUnit extends IntField {

    private static FldUsageStartUnit sInst;

    private FldUsageStartUnit() {
        super(241, "PIN_FLD_USAGE_START_UNIT");
    }

    public static synchronized FldUsageStartUnit getInst() {
        if (sInst == null) {
            sInst = new FldUsageStartUnit();
        }
        return sInst;
    }
}
