/*
 * Stand-in for the client library's field PIN_FLD_PRICE_MODEL_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldPriceModelCode extends StrField {

    private static FldPriceModelCode sInst;

    private FldPriceModelCode() {
        super(120, "PIN_FLD_PRICE_MODEL_CODE");
    }

    public static synchronized FldPriceModelCode getInst() {
        if (sInst == null) {
            sInst = new FldPriceModelCode();
        }
        return sInst;
    }
}
