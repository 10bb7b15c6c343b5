/*
 * Stand-in for the client library's field PIN_FLD_TAX_SUPPLIER.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldTaxSupplier extends IntField {

    private static FldTaxSupplier sInst;

    private FldTaxSupplier() {
        super(214, "PIN_FLD_TAX_SUPPLIER");
    }

    public static synchronized FldTaxSupplier getInst() {
        if (sInst == null) {
            sInst = new FldTaxSupplier();
        }
        return sInst;
    }
}
