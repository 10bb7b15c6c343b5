/*
 * Stand-in for the client library's field PIN_FLD_SUPPLIER_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSupplierName extends StrField {

    private static FldSupplierName sInst;

    private FldSupplierName() {
        super(206, "PIN_FLD_SUPPLIER_NAME");
    }

    public static synchronized FldSupplierName getInst() {
        if (sInst == null) {
            sInst = new FldSupplierName();
        }
        return sInst;
    }
}
