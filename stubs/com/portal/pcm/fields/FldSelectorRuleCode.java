/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULE_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSelectorRuleCode extends StrField {

    private static FldSelectorRuleCode sInst;

    private FldSelectorRuleCode() {
        super(180, "PIN_FLD_SELECTOR_RULE_CODE");
    }

    public static synchronized FldSelectorRuleCode getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRuleCode();
        }
        return sInst;
    }
}
