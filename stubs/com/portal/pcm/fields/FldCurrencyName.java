/*
 * Stand-in for the client library's field PIN_FLD_CURRENCY_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldCurrencyName extends StrField {

    private static FldCurrencyName sInst;

    private FldCurrencyName() {
        super(32, "PIN_FLD_CURRENCY_NAME");
    }

    public static synchronized FldCurrencyName getInst() {
        if (sInst == null) {
            sInst = new FldCurrencyName();
        }
        return sInst;
    }
}
