/*
 * Stand-in for the client library's field PIN_FLD_HOSTNAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldHostname extends StrField {

    private static FldHostname sInst;

    private FldHostname() {
        super(79, "PIN_FLD_HOSTNAME");
    }

    public static synchronized FldHostname getInst() {
        if (sInst == null) {
            sInst = new FldHostname();
        }
        return sInst;
    }
}
