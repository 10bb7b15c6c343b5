/*
 * Stand-in for the client library's field PIN_FLD_CURRENCY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCurrency extends IntField {

    private static FldCurrency sInst;

    private FldCurrency() {
        super(31, "PIN_FLD_CURRENCY");
    }

    public static synchronized FldCurrency getInst() {
        if (sInst == null) {
            sInst = new FldCurrency();
        }
        return sInst;
    }
}
