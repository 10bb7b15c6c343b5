/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_START_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPurchaseStartOffset extends IntField {

    private static FldPurchaseStartOffset sInst;

    private FldPurchaseStartOffset() {
        super(139, "PIN_FLD_PURCHASE_START_OFFSET");
    }

    public static synchronized FldPurchaseStartOffset getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseStartOffset();
        }
        return sInst;
    }
}
