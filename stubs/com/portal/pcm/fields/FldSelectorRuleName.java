/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_RULE_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldSelectorRuleName extends StrField {

    private static FldSelectorRuleName sInst;

    private FldSelectorRuleName() {
        super(183, "PIN_FLD_SELECTOR_RULE_NAME");
    }

    public static synchronized FldSelectorRuleName getInst() {
        if (sInst == null) {
            sInst = new FldSelectorRuleName();
        }
        return sInst;
    }
}
