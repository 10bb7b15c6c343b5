/*
 * Stand-in for the client library's field PIN_FLD_IMPACT_CATEGORY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldImpactCategory extends StrField {

    private static FldImpactCategory sInst;

    private FldImpactCategory() {
        super(82, "PIN_FLD_IMPACT_CATEGORY");
    }

    public static synchronized FldImpactCategory getInst() {
        if (sInst == null) {
            sInst = new FldImpactCategory();
        }
        return sInst;
    }
}
