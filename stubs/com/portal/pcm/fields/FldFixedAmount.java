/*
 * Stand-in for the client library's field PIN_FLD_FIXED_AMOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldFixedAmount extends DecimalField {

    private static FldFixedAmount sInst;

    private FldFixedAmount() {
        super(71, "PIN_FLD_FIXED_AMOUNT");
    }

    public static synchronized FldFixedAmount getInst() {
        if (sInst == null) {
            sInst = new FldFixedAmount();
        }
        return sInst;
    }
}
