/*
 * Stand-in for the client library's field PIN_FLD_EVENTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldEvents extends ArrayField {

    private static FldEvents sInst;

    private FldEvents() {
        super(68, "PIN_FLD_EVENTS");
    }

    public static synchronized FldEvents getInst() {
        if (sInst == null) {
            sInst = new FldEvents();
        }
        return sInst;
    }
}
