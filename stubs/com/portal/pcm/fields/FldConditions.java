/*
 * Stand-in for the client library's field PIN_FLD_CONDITIONS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldConditions extends ArrayField {

    private static FldConditions sInst;

    private FldConditions() {
        super(24, "PIN_FLD_CONDITIONS");
    }

    public static synchronized FldConditions getInst() {
        if (sInst == null) {
            sInst = new FldConditions();
        }
        return sInst;
    }
}
