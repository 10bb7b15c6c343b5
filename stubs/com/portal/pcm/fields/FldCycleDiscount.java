/*
 * Stand-in for the client library's field PIN_FLD_CYCLE_DISCOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldCycleDiscount extends DecimalField {

    private static FldCycleDiscount sInst;

    private FldCycleDiscount() {
        super(33, "PIN_FLD_CYCLE_DISCOUNT");
    }

    public static synchronized FldCycleDiscount getInst() {
        if (sInst == null) {
            sInst = new FldCycleDiscount();
        }
        return sInst;
    }
}
