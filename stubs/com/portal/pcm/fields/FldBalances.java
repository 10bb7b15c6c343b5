/*
 * Stand-in for the client library's field PIN_FLD_BALANCES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldBalances extends ArrayField {

    private static FldBalances sInst;

    private FldBalances() {
        super(12, "PIN_FLD_BALANCES");
    }

    public static synchronized FldBalances getInst() {
        if (sInst == null) {
            sInst = new FldBalances();
        }
        return sInst;
    }
}
