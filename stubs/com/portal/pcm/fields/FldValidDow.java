/*
 * Stand-in for the client library's field PIN_FLD_VALID_DOW.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldValidDow extends IntField {

    private static FldValidDow sInst;

    private FldValidDow() {
        super(244, "PIN_FLD_VALID_DOW");
    }

    public static synchronized FldValidDow getInst() {
        if (sInst == null) {
            sInst = new FldValidDow();
        }
        return sInst;
    }
}
