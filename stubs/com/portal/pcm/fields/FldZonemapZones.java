/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAP_ZONES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldZonemapZones extends ArrayField {

    private static FldZonemapZones sInst;

    private FldZonemapZones() {
        super(255, "PIN_FLD_ZONEMAP_ZONES");
    }

    public static synchronized FldZonemapZones getInst() {
        if (sInst == null) {
            sInst = new FldZonemapZones();
        }
        return sInst;
    }
}
