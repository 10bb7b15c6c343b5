/*
 * Stand-in for the client library's field PIN_FLD_DEPENDENT_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldDependentObj extends PoidField {

    private static FldDependentObj sInst;

    private FldDependentObj() {
        super(52, "PIN_FLD_DEPENDENT_OBJ");
    }

    public static synchronized FldDependentObj getInst() {
        if (sInst == null) {
            sInst = new FldDependentObj();
        }
        return sInst;
    }
}
