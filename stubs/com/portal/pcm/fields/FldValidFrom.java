/*
 * Stand-in for the client library's field PIN_FLD_VALID_FROM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldValidFrom extends TStampField {

    private static FldValidFrom sInst;

    private FldValidFrom() {
        super(245, "PIN_FLD_VALID_FROM");
    }

    public static synchronized FldValidFrom getInst() {
        if (sInst == null) {
            sInst = new FldValidFrom();
        }
        return sInst;
    }
}
