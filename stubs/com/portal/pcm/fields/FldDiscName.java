/*
 * Stand-in for the client library's field PIN_FLD_DISC_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDiscName extends StrField {

    private static FldDiscName sInst;

    private FldDiscName() {
        super(54, "PIN_FLD_DISC_NAME");
    }

    public static synchronized FldDiscName getInst() {
        if (sInst == null) {
            sInst = new FldDiscName();
        }
        return sInst;
    }
}
