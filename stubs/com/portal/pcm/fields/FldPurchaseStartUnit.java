/*
 * Stand-in for the client library's field PIN_FLD_PURCHASE_START_UNIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPurchaseStartUnit extends IntField {

    private static FldPurchaseStartUnit sInst;

    private FldPurchaseStartUnit() {
        super(140, "PIN_FLD_PURCHASE_START_UNIT");
    }

    public static synchronized FldPurchaseStartUnit getInst() {
        if (sInst == null) {
            sInst = new FldPurchaseStartUnit();
        }
        return sInst;
    }
}
