/*
 * Stand-in for the client library's field PIN_FLD_PASSTHROUGH.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldPassthrough extends IntField {

    private static FldPassthrough sInst;

    private FldPassthrough() {
        super(111, "PIN_FLD_PASSTHROUGH");
    }

    public static synchronized FldPassthrough getInst() {
        if (sInst == null) {
            sInst = new FldPassthrough();
        }
        return sInst;
    }
}
