/*
 * Stand-in for the client library's field PIN_FLD_EVENT_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldEventType extends StrField {

    private static FldEventType sInst;

    private FldEventType() {
        super(67, "PIN_FLD_EVENT_TYPE");
    }

    public static synchronized FldEventType getInst() {
        if (sInst == null) {
            sInst = new FldEventType();
        }
        return sInst;
    }
}
