/*
 * Stand-in for the client library's field PIN_FLD_SPLITTING.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSplitting extends StrField {

    private static FldSplitting sInst;

    private FldSplitting() {
        super(193, "PIN_FLD_SPLITTING");
    }

    public static synchronized FldSplitting getInst() {
        if (sInst == null) {
            sInst = new FldSplitting();
        }
        return sInst;
    }
}
