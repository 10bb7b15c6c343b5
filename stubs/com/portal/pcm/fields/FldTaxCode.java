/*
 * Stand-in for the client library's field PIN_FLD_TAX_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTaxCode extends StrField {

    private static FldTaxCode sInst;

    private FldTaxCode() {
        super(213, "PIN_FLD_TAX_CODE");
    }

    public static synchronized FldTaxCode getInst() {
        if (sInst == null) {
            sInst = new FldTaxCode();
        }
        return sInst;
    }
}
