/*
 * Stand-in for the client library's field PIN_FLD_USAGE_DISCOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldUsageDiscount extends DecimalField {

    private static FldUsageDiscount sInst;

    private FldUsageDiscount() {
        super(236, "PIN_FLD_USAGE_DISCOUNT");
    }

    public static synchronized FldUsageDiscount getInst() {
        if (sInst == null) {
            sInst = new FldUsageDiscount();
        }
        return sInst;
    }
}
