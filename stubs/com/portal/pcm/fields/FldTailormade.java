/*
 * Stand-in for the client library's field PIN_FLD_TAILORMADE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldTailormade extends IntField {

    private static FldTailormade sInst;

    private FldTailormade() {
        super(211, "PIN_FLD_TAILORMADE");
    }

    public static synchronized FldTailormade getInst() {
        if (sInst == null) {
            sInst = new FldTailormade();
        }
        return sInst;
    }
}
