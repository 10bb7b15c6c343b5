/*
 * Stand-in for the client library's field PIN_FLD_PASSWD.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldPasswd extends StrField {

    private static FldPasswd sInst;

    private FldPasswd() {
        super(112, "PIN_FLD_PASSWD");
    }

    public static synchronized FldPasswd getInst() {
        if (sInst == null) {
            sInst = new FldPasswd();
        }
        return sInst;
    }
}
