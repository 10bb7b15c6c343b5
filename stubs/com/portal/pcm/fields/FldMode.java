/*
 * Stand-in for the client library's field PIN_FLD_MODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldMode extends EnumField {

    private static FldMode sInst;

    private FldMode() {
        super(93, "PIN_FLD_MODE");
    }

    public static synchronized FldMode getInst() {
        if (sInst == null) {
            sInst = new FldMode();
        }
        return sInst;
    }
}
