/*
 * Stand-in for the client library's field PIN_FLD_SVC_CLASS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSvcClass extends StrField {

    private static FldSvcClass sInst;

    private FldSvcClass() {
        super(207, "PIN_FLD_SVC_CLASS");
    }

    public static synchronized FldSvcClass getInst() {
        if (sInst == null) {
            sInst = new FldSvcClass();
        }
        return sInst;
    }
}
