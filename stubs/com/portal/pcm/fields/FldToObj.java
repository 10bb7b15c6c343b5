/*
 * Stand-in for the client library's field PIN_FLD_TO_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldToObj extends PoidField {

    private static FldToObj sInst;

    private FldToObj() {
        super(229, "PIN_FLD_TO_OBJ");
    }

    public static synchronized FldToObj getInst() {
        if (sInst == null) {
            sInst = new FldToObj();
        }
        return sInst;
    }
}
