/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAP_DATA_DATA.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldZonemapDataData extends StrField {

    private static FldZonemapDataData sInst;

    private FldZonemapDataData() {
        super(251, "PIN_FLD_ZONEMAP_DATA_DATA");
    }

    public static synchronized FldZonemapDataData getInst() {
        if (sInst == null) {
            sInst = new FldZonemapDataData();
        }
        return sInst;
    }
}
