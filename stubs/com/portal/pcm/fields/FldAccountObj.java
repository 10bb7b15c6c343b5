/*
 * Stand-in for the client library's field PIN_FLD_ACCOUNT_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldAccountObj extends PoidField {

    private static FldAccountObj sInst;

    private FldAccountObj() {
        super(1, "PIN_FLD_ACCOUNT_OBJ");
    }

    public static synchronized FldAccountObj getInst() {
        if (sInst == null) {
            sInst = new FldAccountObj();
        }
        return sInst;
    }
}
