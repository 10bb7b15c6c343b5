/*
 * Stand-in for the client library's field PIN_FLD_QUANTITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldQuantity extends DecimalField {

    private static FldQuantity sInst;

    private FldQuantity() {
        super(141, "PIN_FLD_QUANTITY");
    }

    public static synchronized FldQuantity getInst() {
        if (sInst == null) {
            sInst = new FldQuantity();
        }
        return sInst;
    }
}
