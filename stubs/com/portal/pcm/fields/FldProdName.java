/*
 * Stand-in for the client library's field PIN_FLD_PROD_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldProdName extends StrField {

    private static FldProdName sInst;

    private FldProdName() {
        super(126, "PIN_FLD_PROD_NAME");
    }

    public static synchronized FldProdName getInst() {
        if (sInst == null) {
            sInst = new FldProdName();
        }
        return sInst;
    }
}
