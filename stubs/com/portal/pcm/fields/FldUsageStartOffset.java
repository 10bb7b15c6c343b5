/*
 * Stand-in for the client library's field PIN_FLD_USAGE_START_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldUsageStartOffset extends IntField {

    private static FldUsageStartOffset sInst;

    private FldUsageStartOffset() {
        super(240, "PIN_FLD_USAGE_START_OFFSET");
    }

    public static synchronized FldUsageStartOffset getInst() {
        if (sInst == null) {
            sInst = new FldUsageStartOffset();
        }
        return sInst;
    }
}
