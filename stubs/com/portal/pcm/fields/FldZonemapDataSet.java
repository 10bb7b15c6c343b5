/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAP_DATA_SET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldZonemapDataSet extends ArrayField {

    private static FldZonemapDataSet sInst;

    private FldZonemapDataSet() {
        super(252, "PIN_FLD_ZONEMAP_DATA_SET");
    }

    public static synchronized FldZonemapDataSet getInst() {
        if (sInst == null) {
            sInst = new FldZonemapDataSet();
        }
        return sInst;
    }
}
