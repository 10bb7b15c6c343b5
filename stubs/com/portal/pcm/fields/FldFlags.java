/*
 * Stand-in for the client library's field PIN_FLD_FLAGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldFlags extends IntField {

    private static FldFlags sInst;

    private FldFlags() {
        super(72, "PIN_FLD_FLAGS");
    }

    public static synchronized FldFlags getInst() {
        if (sInst == null) {
            sInst = new FldFlags();
        }
        return sInst;
    }
}
