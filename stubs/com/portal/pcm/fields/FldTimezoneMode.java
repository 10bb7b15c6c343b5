/*
 * Stand-in for the client library's field PIN_FLD_TIMEZONE_MODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldTimezoneMode extends EnumField {

    private static FldTimezoneMode sInst;

    private FldTimezoneMode() {
        super(226, "PIN_FLD_TIMEZONE_MODE");
    }

    public static synchronized FldTimezoneMode getInst() {
        if (sInst == null) {
            sInst = new FldTimezoneMode();
        }
        return sInst;
    }
}
