/*
 * Stand-in for the client library's field PIN_FLD_ALT_PRICE_MODEL.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldAltPriceModel extends IntField {

    private static FldAltPriceModel sInst;

    private FldAltPriceModel() {
        super(5, "PIN_FLD_ALT_PRICE_MODEL");
    }

    public static synchronized FldAltPriceModel getInst() {
        if (sInst == null) {
            sInst = new FldAltPriceModel();
        }
        return sInst;
    }
}
