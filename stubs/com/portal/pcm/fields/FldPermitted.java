/*
 * Stand-in for the client library's field PIN_FLD_PERMITTED.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldPermitted extends StrField {

    private static FldPermitted sInst;

    private FldPermitted() {
        super(113, "PIN_FLD_PERMITTED");
    }

    public static synchronized FldPermitted getInst() {
        if (sInst == null) {
            sInst = new FldPermitted();
        }
        return sInst;
    }
}
