/*
 * Stand-in for the client library's field PIN_FLD_ACCOUNTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldAccounts extends ArrayField {

    private static FldAccounts sInst;

    private FldAccounts() {
        super(2, "PIN_FLD_ACCOUNTS");
    }

    public static synchronized FldAccounts getInst() {
        if (sInst == null) {
            sInst = new FldAccounts();
        }
        return sInst;
    }
}
