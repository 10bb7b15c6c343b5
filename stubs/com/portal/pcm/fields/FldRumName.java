/*
 * Stand-in for the client library's field PIN_FLD_RUM_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRumName extends StrField {

    private static FldRumName sInst;

    private FldRumName() {
        super(173, "PIN_FLD_RUM_NAME");
    }

    public static synchronized FldRumName getInst() {
        if (sInst == null) {
            sInst = new FldRumName();
        }
        return sInst;
    }
}
