/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNT_USAGE_VALIDITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDiscountUsageValidity extends ArrayField {

    private static FldDiscountUsageValidity sInst;

    private FldDiscountUsageValidity() {
        super(59, "PIN_FLD_DISCOUNT_USAGE_VALIDITY");
    }

    public static synchronized FldDiscountUsageValidity getInst() {
        if (sInst == null) {
            sInst = new FldDiscountUsageValidity();
        }
        return sInst;
    }
}
