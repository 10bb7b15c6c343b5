/*
 * Stand-in for the client library's field PIN_FLD_SEQUENCE_NUM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldSequenceNum extends IntField {

    private static FldSequenceNum sInst;

    private FldSequenceNum() {
        super(186, "PIN_FLD_SEQUENCE_NUM");
    }

    public static synchronized FldSequenceNum getInst() {
        if (sInst == null) {
            sInst = new FldSequenceNum();
        }
        return sInst;
    }
}
