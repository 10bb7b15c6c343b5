/*
 * Stand-in for the client library's field PIN_FLD_START_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldStartOffset extends IntField {

    private static FldStartOffset sInst;

    private FldStartOffset() {
        super(195, "PIN_FLD_START_OFFSET");
    }

    public static synchronized FldStartOffset getInst() {
        if (sInst == null) {
            sInst = new FldStartOffset();
        }
        return sInst;
    }
}
