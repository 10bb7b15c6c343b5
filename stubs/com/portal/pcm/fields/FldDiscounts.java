/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDiscounts extends ArrayField {

    private static FldDiscounts sInst;

    private FldDiscounts() {
        super(60, "PIN_FLD_DISCOUNTS");
    }

    public static synchronized FldDiscounts getInst() {
        if (sInst == null) {
            sInst = new FldDiscounts();
        }
        return sInst;
    }
}
