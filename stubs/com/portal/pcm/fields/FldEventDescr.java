/*
 * Stand-in for the client library's field PIN_FLD_EVENT_DESCR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldEventDescr extends StrField {

    private static FldEventDescr sInst;

    private FldEventDescr() {
        super(65, "PIN_FLD_EVENT_DESCR");
    }

    public static synchronized FldEventDescr getInst() {
        if (sInst == null) {
            sInst = new FldEventDescr();
        }
        return sInst;
    }
}
