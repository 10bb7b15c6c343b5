/*
 * Stand-in for the client library's field PIN_FLD_END_T.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldEndT extends TStampField {

    private static FldEndT sInst;

    private FldEndT() {
        super(64, "PIN_FLD_END_T");
    }

    public static synchronized FldEndT getInst() {
        if (sInst == null) {
            sInst = new FldEndT();
        }
        return sInst;
    }
}
