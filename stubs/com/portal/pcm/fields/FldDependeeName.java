/*
 * Stand-in for the client library's field PIN_FLD_DEPENDEE_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDependeeName extends StrField {

    private static FldDependeeName sInst;

    private FldDependeeName() {
        super(48, "PIN_FLD_DEPENDEE_NAME");
    }

    public static synchronized FldDependeeName getInst() {
        if (sInst == null) {
            sInst = new FldDependeeName();
        }
        return sInst;
    }
}
