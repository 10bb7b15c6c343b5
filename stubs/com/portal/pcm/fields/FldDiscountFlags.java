/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNT_FLAGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldDiscountFlags extends IntField {

    private static FldDiscountFlags sInst;

    private FldDiscountFlags() {
        super(56, "PIN_FLD_DISCOUNT_FLAGS");
    }

    public static synchronized FldDiscountFlags getInst() {
        if (sInst == null) {
            sInst = new FldDiscountFlags();
        }
        return sInst;
    }
}
