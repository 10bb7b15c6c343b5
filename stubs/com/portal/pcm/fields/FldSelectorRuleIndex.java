/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULE_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldSelectorRuleIndex extends IntField {

    private static FldSelectorRuleIndex sInst;

    private FldSelectorRuleIndex() {
        super(181, "PIN_FLD_SELECTOR_RULE_INDEX");
    }

    public static synchronized FldSelectorRuleIndex getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRuleIndex();
        }
        return sInst;
    }
}
