/*
 * Stand-in for the client library's field PIN_FLD_RUM_MAP.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRumMap extends ArrayField {

    private static FldRumMap sInst;

    private FldRumMap() {
        super(172, "PIN_FLD_RUM_MAP");
    }

    public static synchronized FldRumMap getInst() {
        if (sInst == null) {
            sInst = new FldRumMap();
        }
        return sInst;
    }
}
