/*
 * Stand-in for the client library's field PIN_FLD_FRAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldFrame extends IntField {

    private static FldFrame sInst;

    private FldFrame() {
        super(73, "PIN_FLD_FRAME");
    }

    public static synchronized FldFrame getInst() {
        if (sInst == null) {
            sInst = new FldFrame();
        }
        return sInst;
    }
}
