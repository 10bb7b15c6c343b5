/*
 * Stand-in for the client library's field PIN_FLD_BEAT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldBeat extends DecimalField {

    private static FldBeat sInst;

    private FldBeat() {
        super(16, "PIN_FLD_BEAT");
    }

    public static synchronized FldBeat getInst() {
        if (sInst == null) {
            sInst = new FldBeat();
        }
        return sInst;
    }
}
