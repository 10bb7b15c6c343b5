/*
 * Stand-in for the client library's field PIN_FLD_DESCR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDescr extends StrField {

    private static FldDescr sInst;

    private FldDescr() {
        super(53, "PIN_FLD_DESCR");
    }

    public static synchronized FldDescr getInst() {
        if (sInst == null) {
            sInst = new FldDescr();
        }
        return sInst;
    }
}
