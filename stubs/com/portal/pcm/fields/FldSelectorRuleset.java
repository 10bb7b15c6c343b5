/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULESET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldSelectorRuleset extends ArrayField {

    private static FldSelectorRuleset sInst;

    private FldSelectorRuleset() {
        super(185, "PIN_FLD_SELECTOR_RULESET");
    }

    public static synchronized FldSelectorRuleset getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRuleset();
        }
        return sInst;
    }
}
