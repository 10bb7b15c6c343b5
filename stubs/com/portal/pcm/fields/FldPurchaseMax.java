/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_MAX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldPurchaseMax extends DecimalField {

    private static FldPurchaseMax sInst;

    private FldPurchaseMax() {
        super(137, "PIN_FLD_PURCHASE_MAX");
    }

    public static synchronized FldPurchaseMax getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseMax();
        }
        return sInst;
    }
}
