/*
 * Stand-in for the client library's field PIN_FLD_ROLLOVER_COUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRolloverCount extends IntField {

    private static FldRolloverCount sInst;

    private FldRolloverCount() {
        super(162, "PIN_FLD_ROLLOVER_COUNT");
    }

    public static synchronized FldRolloverCount getInst() {
        if (sInst == null) {
            sInst = new FldRolloverCount();
        }
        return sInst;
    }
}
