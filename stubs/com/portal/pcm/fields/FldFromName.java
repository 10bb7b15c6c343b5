/*
 * Stand-in for the client library's field PIN_FLD_FROM_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldFromName extends StrField {

    private static FldFromName sInst;

    private FldFromName() {
        super(74, "PIN_FLD_FROM_NAME");
    }

    public static synchronized FldFromName getInst() {
        if (sInst == null) {
            sInst = new FldFromName();
        }
        return sInst;
    }
}
