/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULE_LNK.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldSelectorRuleLnk extends ArrayField {

    private static FldSelectorRuleLnk sInst;

    private FldSelectorRuleLnk() {
        super(182, "PIN_FLD_SELECTOR_RULE_LNK");
    }

    public static synchronized FldSelectorRuleLnk getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRuleLnk();
        }
        return sInst;
    }
}
