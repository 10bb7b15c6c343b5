/*
 * Stand-in for the client library's field PIN_FLD_USAGE_MAP.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldUsageMap extends ArrayField {

    private static FldUsageMap sInst;

    private FldUsageMap() {
        super(239, "PIN_FLD_USAGE_MAP");
    }

    public static synchronized FldUsageMap getInst() {
        if (sInst == null) {
            sInst = new FldUsageMap();
        }
        return sInst;
    }
}
