/*
 * Stand-in for the client library's field PIN_FLD_CREDIT_LIMIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldCreditLimit extends DecimalField {

    private static FldCreditLimit sInst;

    private FldCreditLimit() {
        super(29, "PIN_FLD_CREDIT_LIMIT");
    }

    public static synchronized FldCreditLimit getInst() {
        if (sInst == null) {
            sInst = new FldCreditLimit();
        }
        return sInst;
    }
}
