/*
 * Stand-in for the client library's field PIN_FLD_LOGIN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldLogin extends StrField {

    private static FldLogin sInst;

    private FldLogin() {
        super(87, "PIN_FLD_LOGIN");
    }

    public static synchronized FldLogin getInst() {
        if (sInst == null) {
            sInst = new FldLogin();
        }
        return sInst;
    }
}
