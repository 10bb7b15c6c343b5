/*
 * Stand-in for the client library's field PIN_FLD_RANK.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRank extends IntField {

    private static FldRank sInst;

    private FldRank() {
        super(143, "PIN_FLD_RANK");
    }

    public static synchronized FldRank getInst() {
        if (sInst == null) {
            sInst = new FldRank();
        }
        return sInst;
    }
}
