/*
 * Stand-in for the client library's field PIN_FLD_END_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldEndOffset extends IntField {

    private static FldEndOffset sInst;

    private FldEndOffset() {
        super(63, "PIN_FLD_END_OFFSET");
    }

    public static synchronized FldEndOffset getInst() {
        if (sInst == null) {
            sInst = new FldEndOffset();
        }
        return sInst;
    }
}
