/*
 * Stand-in for the client library's field PIN_FLD_PARTIAL.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldPartial extends EnumField {

    private static FldPartial sInst;

    private FldPartial() {
        super(110, "PIN_FLD_PARTIAL");
    }

    public static synchronized FldPartial getInst() {
        if (sInst == null) {
            sInst = new FldPartial();
        }
        return sInst;
    }
}
