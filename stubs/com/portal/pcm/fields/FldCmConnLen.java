/*
 * Stand-in for the client library's field PIN_FLD_CM_CONN_LEN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCmConnLen extends IntField {

    private static FldCmConnLen sInst;

    private FldCmConnLen() {
        super(23, "PIN_FLD_CM_CONN_LEN");
    }

    public static synchronized FldCmConnLen getInst() {
        if (sInst == null) {
            sInst = new FldCmConnLen();
        }
        return sInst;
    }
}
