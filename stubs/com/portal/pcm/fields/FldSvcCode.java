/*
 * Stand-in for the client library's field PIN_FLD_SVC_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSvcCode extends StrField {

    private static FldSvcCode sInst;

    private FldSvcCode() {
        super(208, "PIN_FLD_SVC_CODE");
    }

    public static synchronized FldSvcCode getInst() {
        if (sInst == null) {
            sInst = new FldSvcCode();
        }
        return sInst;
    }
}
