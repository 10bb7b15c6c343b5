/*
 * Stand-in for the client library's field PIN_FLD_BAL_INFO_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldBalInfoIndex extends IntField {

    private static FldBalInfoIndex sInst;

    private FldBalInfoIndex() {
        super(11, "PIN_FLD_BAL_INFO_INDEX");
    }

    public static synchronized FldBalInfoIndex getInst() {
        if (sInst == null) {
            sInst = new FldBalInfoIndex();
        }
        return sInst;
    }
}
