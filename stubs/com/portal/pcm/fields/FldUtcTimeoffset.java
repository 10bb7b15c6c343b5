/*
 * Stand-in for the client library's field PIN_FLD_UTC_TIMEOFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldUtcTimeoffset extends StrField {

    private static FldUtcTimeoffset sInst;

    private FldUtcTimeoffset() {
        super(242, "PIN_FLD_UTC_TIMEOFFSET");
    }

    public static synchronized FldUtcTimeoffset getInst() {
        if (sInst == null) {
            sInst = new FldUtcTimeoffset();
        }
        return sInst;
    }
}
