/*
 * Stand-in for the client library's field PIN_FLD_PORT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPort extends IntField {

    private static FldPort sInst;

    private FldPort() {
        super(119, "PIN_FLD_PORT");
    }

    public static synchronized FldPort getInst() {
        if (sInst == null) {
            sInst = new FldPort();
        }
        return sInst;
    }
}
