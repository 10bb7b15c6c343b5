/*
 * Stand-in for the client library's field PIN_FLD_CREATED_T.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldCreatedT extends TStampField {

    private static FldCreatedT sInst;

    private FldCreatedT() {
        super(27, "PIN_FLD_CREATED_T");
    }

    public static synchronized FldCreatedT getInst() {
        if (sInst == null) {
            sInst = new FldCreatedT();
        }
        return sInst;
    }
}
