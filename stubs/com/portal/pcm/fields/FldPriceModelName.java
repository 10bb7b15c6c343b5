/*
 * Stand-in for the client library's field PIN_FLD_PRICE_MODEL_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldPriceModelName extends StrField {

    private static FldPriceModelName sInst;

    private FldPriceModelName() {
        super(122, "PIN_FLD_PRICE_MODEL_NAME");
    }

    public static synchronized FldPriceModelName getInst() {
        if (sInst == null) {
            sInst = new FldPriceModelName();
        }
        return sInst;
    }
}
