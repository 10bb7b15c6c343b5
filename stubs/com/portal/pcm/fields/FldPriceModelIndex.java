/*
 * Stand-in for the client library's field PIN_FLD_PRICE_MODEL_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPriceModelIndex extends IntField {

    private static FldPriceModelIndex sInst;

    private FldPriceModelIndex() {
        super(121, "PIN_FLD_PRICE_MODEL_INDEX");
    }

    public static synchronized FldPriceModelIndex getInst() {
        if (sInst == null) {
            sInst = new FldPriceModelIndex();
        }
        return sInst;
    }
}
