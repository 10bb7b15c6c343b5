/*
 * Stand-in for the client library's field PIN_FLD_TAX_WHEN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldTaxWhen extends EnumField {

    private static FldTaxWhen sInst;

    private FldTaxWhen() {
        super(216, "PIN_FLD_TAX_WHEN");
    }

    public static synchronized FldTaxWhen getInst() {
        if (sInst == null) {
            sInst = new FldTaxWhen();
        }
        return sInst;
    }
}
