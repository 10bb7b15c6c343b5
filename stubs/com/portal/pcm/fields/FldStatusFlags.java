/*
 * Stand-in for the client library's field PIN_FLD_STATUS_FLAGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldStatusFlags extends IntField {

    private static FldStatusFlags sInst;

    private FldStatusFlags() {
        super(198, "PIN_FLD_STATUS_FLAGS");
    }

    public static synchronized FldStatusFlags getInst() {
        if (sInst == null) {
            sInst = new FldStatusFlags();
        }
        return sInst;
    }
}
