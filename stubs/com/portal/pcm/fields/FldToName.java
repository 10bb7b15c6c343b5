/*
 * Stand-in for the client library's field PIN_FLD_TO_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldToName extends StrField {

    private static FldToName sInst;

    private FldToName() {
        super(228, "PIN_FLD_TO_NAME");
    }

    public static synchronized FldToName getInst() {
        if (sInst == null) {
            sInst = new FldToName();
        }
        return sInst;
    }
}
