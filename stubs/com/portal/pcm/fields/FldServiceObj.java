/*
 * Stand-in for the client library's field PIN_FLD_SERVICE_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldServiceObj extends PoidField {

    private static FldServiceObj sInst;

    private FldServiceObj() {
        super(189, "PIN_FLD_SERVICE_OBJ");
    }

    public static synchronized FldServiceObj getInst() {
        if (sInst == null) {
            sInst = new FldServiceObj();
        }
        return sInst;
    }
}
