/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_DISCOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldPurchaseDiscount extends DecimalField {

    private static FldPurchaseDiscount sInst;

    private FldPurchaseDiscount() {
        super(134, "PIN_FLD_PURCHASE_DISCOUNT");
    }

    public static synchronized FldPurchaseDiscount getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseDiscount();
        }
        return sInst;
    }
}
