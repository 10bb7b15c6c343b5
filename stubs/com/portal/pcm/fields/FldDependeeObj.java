/*
 * Stand-in for the client library's field PIN_FLD_DEPENDEE_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldDependeeObj extends PoidField {

    private static FldDependeeObj sInst;

    private FldDependeeObj() {
        super(49, "PIN_FLD_DEPENDEE_OBJ");
    }

    public static synchronized FldDependeeObj getInst() {
        if (sInst == null) {
            sInst = new FldDependeeObj();
        }
        return sInst;
    }
}
