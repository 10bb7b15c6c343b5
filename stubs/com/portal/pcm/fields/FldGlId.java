/*
 * Stand-in for the client library's field PIN_FLD_GL_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldGlId extends IntField {

    private static FldGlId sInst;

    private FldGlId() {
        super(76, "PIN_FLD_GL_ID");
    }

    public static synchronized FldGlId getInst() {
        if (sInst == null) {
            sInst = new FldGlId();
        }
        return sInst;
    }
}
