/*
 * Stand-in for the client library's field PIN_FLD_SYSTEM_BRAND.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSystemBrand extends StrField {

    private static FldSystemBrand sInst;

    private FldSystemBrand() {
        super(210, "PIN_FLD_SYSTEM_BRAND");
    }

    public static synchronized FldSystemBrand getInst() {
        if (sInst == null) {
            sInst = new FldSystemBrand();
        }
        return sInst;
    }
}
