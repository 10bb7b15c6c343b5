/*
 * Stand-in for the client library's field PIN_FLD_PRICE_MODELS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldPriceModels extends ArrayField {

    private static FldPriceModels sInst;

    private FldPriceModels() {
        super(124, "PIN_FLD_PRICE_MODELS");
    }

    public static synchronized FldPriceModels getInst() {
        if (sInst == null) {
            sInst = new FldPriceModels();
        }
        return sInst;
    }
}
