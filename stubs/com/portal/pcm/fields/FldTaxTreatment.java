/*
 * Stand-in for the client library's field PIN_FLD_TAX_TREATMENT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldTaxTreatment extends IntField {

    private static FldTaxTreatment sInst;

    private FldTaxTreatment() {
        super(215, "PIN_FLD_TAX_TREATMENT");
    }

    public static synchronized FldTaxTreatment getInst() {
        if (sInst == null) {
            sInst = new FldTaxTreatment();
        }
        return sInst;
    }
}
