/*
 * Stand-in for the client library's field PIN_FLD_RATE_CATEGORY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRateCategory extends StrField {

    private static FldRateCategory sInst;

    private FldRateCategory() {
        super(144, "PIN_FLD_RATE_CATEGORY");
    }

    public static synchronized FldRateCategory getInst() {
        if (sInst == null) {
            sInst = new FldRateCategory();
        }
        return sInst;
    }
}
