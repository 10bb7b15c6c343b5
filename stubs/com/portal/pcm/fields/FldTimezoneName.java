/*
 * Stand-in for the client library's field PIN_FLD_TIMEZONE_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTimezoneName extends StrField {

    private static FldTimezoneName sInst;

    private FldTimezoneName() {
        super(227, "PIN_FLD_TIMEZONE_NAME");
    }

    public static synchronized FldTimezoneName getInst() {
        if (sInst == null) {
            sInst = new FldTimezoneName();
        }
        return sInst;
    }
}
