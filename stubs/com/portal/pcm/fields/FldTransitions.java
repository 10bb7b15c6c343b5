/*
 * Stand-in for the client library's field PIN_FLD_TRANSITIONS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldTransitions extends ArrayField {

    private static FldTransitions sInst;

    private FldTransitions() {
        super(232, "PIN_FLD_TRANSITIONS");
    }

    public static synchronized FldTransitions getInst() {
        if (sInst == null) {
            sInst = new FldTransitions();
        }
        return sInst;
    }
}
