/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_END_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPurchaseEndUnit extends IntField {

    private static FldPurchaseEndUnit sInst;

    private FldPurchaseEndUnit() {
        super(136, "PIN_FLD_PURCHASE_END_UNIT");
    }

    public static synchronized FldPurchaseEndUnit getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseEndUnit();
        }
        return sInst;
    }
}
