/*
 * Stand-in for the client library's field PIN_FLD_TAXES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldTaxes extends ArrayField {

    private static FldTaxes sInst;

    private FldTaxes() {
        super(217, "PIN_FLD_TAXES");
    }

    public static synchronized FldTaxes getInst() {
        if (sInst == null) {
            sInst = new FldTaxes();
        }
        return sInst;
    }
}
