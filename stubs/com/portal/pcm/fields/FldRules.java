/*
 * Stand-in for the client library's field PIN_FLD_RULES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRules extends ArrayField {

    private static FldRules sInst;

    private FldRules() {
        super(170, "PIN_FLD_RULES");
    }

    public static synchronized FldRules getInst() {
        if (sInst == null) {
            sInst = new FldRules();
        }
        return sInst;
    }
}
