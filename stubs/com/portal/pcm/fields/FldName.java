/*
 * Stand-in for the client library's field PIN_FLD_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldName extends StrField {

    private static FldName sInst;

    private FldName() {
        super(101, "PIN_FLD_NAME");
    }

    public static synchronized FldName getInst() {
        if (sInst == null) {
            sInst = new FldName();
        }
        return sInst;
    }
}
