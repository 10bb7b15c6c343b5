/*
 * Stand-in for the client library's field PIN_FLD_MIN_QUANTITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldMinQuantity extends DecimalField {

    private static FldMinQuantity sInst;

    private FldMinQuantity() {
        super(89, "PIN_FLD_MIN_QUANTITY");
    }

    public static synchronized FldMinQuantity getInst() {
        if (sInst == null) {
            sInst = new FldMinQuantity();
        }
        return sInst;
    }
}
