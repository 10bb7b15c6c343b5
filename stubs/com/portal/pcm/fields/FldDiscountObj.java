/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNT_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldDiscountObj extends PoidField {

    private static FldDiscountObj sInst;

    private FldDiscountObj() {
        super(58, "PIN_FLD_DISCOUNT_OBJ");
    }

    public static synchronized FldDiscountObj getInst() {
        if (sInst == null) {
            sInst = new FldDiscountObj();
        }
        return sInst;
    }
}
