/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldSelectorRules extends ArrayField {

    private static FldSelectorRules sInst;

    private FldSelectorRules() {
        super(184, "PIN_FLD_SELECTOR_RULES");
    }

    public static synchronized FldSelectorRules getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRules();
        }
        return sInst;
    }
}
