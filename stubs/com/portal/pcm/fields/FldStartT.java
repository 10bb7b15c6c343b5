/*
 * Stand-in for the client library's field PIN_FLD_START_T.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldStartT extends TStampField {

    private static FldStartT sInst;

    private FldStartT() {
        super(196, "PIN_FLD_START_T");
    }

    public static synchronized FldStartT getInst() {
        if (sInst == null) {
            sInst = new FldStartT();
        }
        return sInst;
    }
}
