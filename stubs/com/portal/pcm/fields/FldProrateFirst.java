/*
 * Stand-in for the client library's field PIN_FLD_PRORATE_FIRST.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldProrateFirst extends EnumField {

    private static FldProrateFirst sInst;

    private FldProrateFirst() {
        super(131, "PIN_FLD_PRORATE_FIRST");
    }

    public static synchronized FldProrateFirst getInst() {
        if (sInst == null) {
            sInst = new FldProrateFirst();
        }
        return sInst;
    }
}
