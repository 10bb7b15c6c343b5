/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAP_INFO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.SubStructField;

public class FldZonemapInfo extends SubStructField {

    private static FldZonemapInfo sInst;

    private FldZonemapInfo() {
        super(253, "PIN_FLD_ZONEMAP_INFO");
    }

    public static synchronized FldZonemapInfo getInst() {
        if (sInst == null) {
            sInst = new FldZonemapInfo();
        }
        return sInst;
    }
}
