/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTOR_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldModelSelectorIndex extends IntField {

    private static FldModelSelectorIndex sInst;

    private FldModelSelectorIndex() {
        super(96, "PIN_FLD_MODEL_SELECTOR_INDEX");
    }

    public static synchronized FldModelSelectorIndex getInst() {
        if (sInst == null) {
            sInst = new FldModelSelectorIndex();
        }
        return sInst;
    }
}
