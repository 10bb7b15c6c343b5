/*
 * Stand-in for the client library's field PIN_FLD_GL_IDS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldGlIds extends ArrayField {

    private static FldGlIds sInst;

    private FldGlIds() {
        super(77, "PIN_FLD_GL_IDS");
    }

    public static synchronized FldGlIds getInst() {
        if (sInst == null) {
            sInst = new FldGlIds();
        }
        return sInst;
    }
}
