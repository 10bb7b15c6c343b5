/*
 * Stand-in for the client library's field PIN_FLD_AMOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldAmount extends DecimalField {

    private static FldAmount sInst;

    private FldAmount() {
        super(6, "PIN_FLD_AMOUNT");
    }

    public static synchronized FldAmount getInst() {
        if (sInst == null) {
            sInst = new FldAmount();
        }
        return sInst;
    }
}
