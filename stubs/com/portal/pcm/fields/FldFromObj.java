/*
 * Stand-in for the client library's field PIN_FLD_FROM_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldFromObj extends PoidField {

    private static FldFromObj sInst;

    private FldFromObj() {
        super(75, "PIN_FLD_FROM_OBJ");
    }

    public static synchronized FldFromObj getInst() {
        if (sInst == null) {
            sInst = new FldFromObj();
        }
        return sInst;
    }
}
