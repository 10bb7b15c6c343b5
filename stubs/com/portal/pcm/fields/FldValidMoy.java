/*
 * Stand-in for the client library's field PIN_FLD_VALID_MOY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldValidMoy extends IntField {

    private static FldValidMoy sInst;

    private FldValidMoy() {
        super(246, "PIN_FLD_VALID_MOY");
    }

    public static synchronized FldValidMoy getInst() {
        if (sInst == null) {
            sInst = new FldValidMoy();
        }
        return sInst;
    }
}
