/*
 * Stand-in for the client library's field PIN_FLD_DEALS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDeals extends ArrayField {

    private static FldDeals sInst;

    private FldDeals() {
        super(45, "PIN_FLD_DEALS");
    }

    public static synchronized FldDeals getInst() {
        if (sInst == null) {
            sInst = new FldDeals();
        }
        return sInst;
    }
}
