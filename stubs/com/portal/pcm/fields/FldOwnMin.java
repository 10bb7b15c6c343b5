/*
 * Stand-in for the client library's field PIN_FLD_OWN_MIN.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldOwnMin extends DecimalField {

    private static FldOwnMin sInst;

    private FldOwnMin() {
        super(107, "PIN_FLD_OWN_MIN");
    }

    public static synchronized FldOwnMin getInst() {
        if (sInst == null) {
            sInst = new FldOwnMin();
        }
        return sInst;
    }
}
