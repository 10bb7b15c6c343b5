/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAPS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldZonemaps extends ArrayField {

    private static FldZonemaps sInst;

    private FldZonemaps() {
        super(256, "PIN_FLD_ZONEMAPS");
    }

    public static synchronized FldZonemaps getInst() {
        if (sInst == null) {
            sInst = new FldZonemaps();
        }
        return sInst;
    }
}
