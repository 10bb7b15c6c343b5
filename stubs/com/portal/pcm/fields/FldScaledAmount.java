/*
 * Stand-in for the client library's field PIN_FLD_SCALED_AMOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldScaledAmount extends DecimalField {

    private static FldScaledAmount sInst;

    private FldScaledAmount() {
        super(174, "PIN_FLD_SCALED_AMOUNT");
    }

    public static synchronized FldScaledAmount getInst() {
        if (sInst == null) {
            sInst = new FldScaledAmount();
        }
        return sInst;
    }
}
