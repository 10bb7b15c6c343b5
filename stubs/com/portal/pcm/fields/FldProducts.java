/*
 * Stand-in for the client library's field PIN_FLD_PRODUCTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldProducts extends ArrayField {

    private static FldProducts sInst;

    private FldProducts() {
        super(129, "PIN_FLD_PRODUCTS");
    }

    public static synchronized FldProducts getInst() {
        if (sInst == null) {
            sInst = new FldProducts();
        }
        return sInst;
    }
}
