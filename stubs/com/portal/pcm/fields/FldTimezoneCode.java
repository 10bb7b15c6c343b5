/*
 * Stand-in for the client library's field PIN_FLD_TIMEZONE_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTimezoneCode extends StrField {

    private static FldTimezoneCode sInst;

    private FldTimezoneCode() {
        super(225, "PIN_FLD_TIMEZONE_CODE");
    }

    public static synchronized FldTimezoneCode getInst() {
        if (sInst == null) {
            sInst = new FldTimezoneCode();
        }
        return sInst;
    }
}
