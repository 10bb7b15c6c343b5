/*
 * Stand-in for the client library's field PIN_FLD_EVENT_MAP.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldEventMap extends ArrayField {

    private static FldEventMap sInst;

    private FldEventMap() {
        super(66, "PIN_FLD_EVENT_MAP");
    }

    public static synchronized FldEventMap getInst() {
        if (sInst == null) {
            sInst = new FldEventMap();
        }
        return sInst;
    }
}
