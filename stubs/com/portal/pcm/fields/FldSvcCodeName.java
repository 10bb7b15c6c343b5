/*
 * Stand-in for the client library's field PIN_FLD_SVC_CODE_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSvcCodeName extends StrField {

    private static FldSvcCodeName sInst;

    private FldSvcCodeName() {
        super(209, "PIN_FLD_SVC_CODE_NAME");
    }

    public static synchronized FldSvcCodeName getInst() {
        if (sInst == null) {
            sInst = new FldSvcCodeName();
        }
        return sInst;
    }
}
