/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_MIN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldPurchaseMin extends DecimalField {

    private static FldPurchaseMin sInst;

    private FldPurchaseMin() {
        super(138, "PIN_FLD_PURCHASE_MIN");
    }

    public static synchronized FldPurchaseMin getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseMin();
        }
        return sInst;
    }
}
