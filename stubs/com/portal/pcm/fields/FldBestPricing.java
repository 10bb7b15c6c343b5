/*
 * Stand-in for the client library's field PIN_FLD_BEST_PRICING.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldBestPricing extends ArrayField {

    private static FldBestPricing sInst;

    private FldBestPricing() {
        super(17, "PIN_FLD_BEST_PRICING");
    }

    public static synchronized FldBestPricing getInst() {
        if (sInst == null) {
            sInst = new FldBestPricing();
        }
        return sInst;
    }
}
