/*
 * Stand-in for the client library's field PIN_FLD_QUANTITY_TIERS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldQuantityTiers extends ArrayField {

    private static FldQuantityTiers sInst;

    private FldQuantityTiers() {
        super(142, "PIN_FLD_QUANTITY_TIERS");
    }

    public static synchronized FldQuantityTiers getInst() {
        if (sInst == null) {
            sInst = new FldQuantityTiers();
        }
        return sInst;
    }
}
