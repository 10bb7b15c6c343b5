/*
 * Stand-in for the client library's field PIN_FLD_STATUS_STR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldStatusStr extends StrField {

    private static FldStatusStr sInst;

    private FldStatusStr() {
        super(199, "PIN_FLD_STATUS_STR");
    }

    public static synchronized FldStatusStr getInst() {
        if (sInst == null) {
            sInst = new FldStatusStr();
        }
        return sInst;
    }
}
