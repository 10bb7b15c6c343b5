/*
 * Stand-in for the client library's field PIN_FLD_ZONEMODEL.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldZonemodel extends IntField {

    private static FldZonemodel sInst;

    private FldZonemodel() {
        super(257, "PIN_FLD_ZONEMODEL");
    }

    public static synchronized FldZonemodel getInst() {
        if (sInst == null) {
            sInst = new FldZonemodel();
        }
        return sInst;
    }
}
