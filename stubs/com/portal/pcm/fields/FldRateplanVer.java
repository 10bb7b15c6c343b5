/*
 * Stand-in for the client library's field PIN_FLD_RATEPLAN_VER.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRateplanVer extends ArrayField {

    private static FldRateplanVer sInst;

    private FldRateplanVer() {
        super(152, "PIN_FLD_RATEPLAN_VER");
    }

    public static synchronized FldRateplanVer getInst() {
        if (sInst == null) {
            sInst = new FldRateplanVer();
        }
        return sInst;
    }
}
