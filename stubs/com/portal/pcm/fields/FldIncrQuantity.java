/*
 * Stand-in for the client library's field PIN_FLD_INCR_QUANTITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldIncrQuantity extends DecimalField {

    private static FldIncrQuantity sInst;

    private FldIncrQuantity() {
        super(83, "PIN_FLD_INCR_QUANTITY");
    }

    public static synchronized FldIncrQuantity getInst() {
        if (sInst == null) {
            sInst = new FldIncrQuantity();
        }
        return sInst;
    }
}
