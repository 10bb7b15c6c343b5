/*
 * Stand-in for the client library's field PIN_FLD_ROUNDING.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRounding extends IntField {

    private static FldRounding sInst;

    private FldRounding() {
        super(167, "PIN_FLD_ROUNDING");
    }

    public static synchronized FldRounding getInst() {
        if (sInst == null) {
            sInst = new FldRounding();
        }
        return sInst;
    }
}
