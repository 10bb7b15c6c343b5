/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_DETAIL_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldSelectorDetailIndex extends IntField {

    private static FldSelectorDetailIndex sInst;

    private FldSelectorDetailIndex() {
        super(178, "PIN_FLD_SELECTOR_DETAIL_INDEX");
    }

    public static synchronized FldSelectorDetailIndex getInst() {
        if (sInst == null) {
            sInst = new FldSelectorDetailIndex();
        }
        return sInst;
    }
}
