/*
 * Stand-in for the client library's field PIN_FLD_PRORATE_LAST.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldProrateLast extends EnumField {

    private static FldProrateLast sInst;

    private FldProrateLast() {
        super(132, "PIN_FLD_PRORATE_LAST");
    }

    public static synchronized FldProrateLast getInst() {
        if (sInst == null) {
            sInst = new FldProrateLast();
        }
        return sInst;
    }
}
