/*
 * Stand-in for the client library's field PIN_FLD_MINIMUM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldMinimum extends DecimalField {

    private static FldMinimum sInst;

    private FldMinimum() {
        super(91, "PIN_FLD_MINIMUM");
    }

    public static synchronized FldMinimum getInst() {
        if (sInst == null) {
            sInst = new FldMinimum();
        }
        return sInst;
    }
}
