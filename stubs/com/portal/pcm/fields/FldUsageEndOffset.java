/*
 * Stand-in for the client library's field PIN_FLD_USAGE_END_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldUsageEndOffset extends IntField {

    private static FldUsageEndOffset sInst;

    private FldUsageEndOffset() {
        super(237, "PIN_FLD_USAGE_END_OFFSET");
    }

    public static synchronized FldUsageEndOffset getInst() {
        if (sInst == null) {
            sInst = new FldUsageEndOffset();
        }
        return sInst;
    }
}
