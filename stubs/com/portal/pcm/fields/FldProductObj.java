/*
 * Stand-in for the client library's field PIN_FLD_PRODUCT_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldProductObj extends PoidField {

    private static FldProductObj sInst;

    private FldProductObj() {
        super(128, "PIN_FLD_PRODUCT_OBJ");
    }

    public static synchronized FldProductObj getInst() {
        if (sInst == null) {
            sInst = new FldProductObj();
        }
        return sInst;
    }
}
