/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_END_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPurchaseEndOffset extends IntField {

    private static FldPurchaseEndOffset sInst;

    private FldPurchaseEndOffset() {
        super(135, "PIN_FLD_PURCHASE_END_OFFSET");
    }

    public static synchronized FldPurchaseEndOffset getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseEndOffset();
        }
        return sInst;
    }
}
