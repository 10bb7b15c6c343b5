/*
 * Stand-in for the client library's field PIN_FLD_TOD_MODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldTodMode extends EnumField {

    private static FldTodMode sInst;

    private FldTodMode() {
        super(230, "PIN_FLD_TOD_MODE");
    }

    public static synchronized FldTodMode getInst() {
        if (sInst == null) {
            sInst = new FldTodMode();
        }
        return sInst;
    }
}
