/*
 * Stand-in for the client library's field PIN_FLD_IMPACT_CATEGORIES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldImpactCategories extends ArrayField {

    private static FldImpactCategories sInst;

    private FldImpactCategories() {
        super(81, "PIN_FLD_IMPACT_CATEGORIES");
    }

    public static synchronized FldImpactCategories getInst() {
        if (sInst == null) {
            sInst = new FldImpactCategories();
        }
        return sInst;
    }
}
