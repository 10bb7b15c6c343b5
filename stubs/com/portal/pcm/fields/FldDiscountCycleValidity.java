/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNT_CYCLE_VALIDITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDiscountCycleValidity extends ArrayField {

    private static FldDiscountCycleValidity sInst;

    private FldDiscountCycleValidity() {
        super(55, "PIN_FLD_DISCOUNT_CYCLE_VALIDITY");
    }

    public static synchronized FldDiscountCycleValidity getInst() {
        if (sInst == null) {
            sInst = new FldDiscountCycleValidity();
        }
        return sInst;
    }
}
