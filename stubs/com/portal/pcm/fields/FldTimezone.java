/*
 * Stand-in for the client library's field PIN_FLD_TIMEZONE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldTimezone extends IntField {

    private static FldTimezone sInst;

    private FldTimezone() {
        super(224, "PIN_FLD_TIMEZONE");
    }

    public static synchronized FldTimezone getInst() {
        if (sInst == null) {
            sInst = new FldTimezone();
        }
        return sInst;
    }
}
