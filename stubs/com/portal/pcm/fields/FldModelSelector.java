/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTOR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldModelSelector extends StrField {

    private static FldModelSelector sInst;

    private FldModelSelector() {
        super(94, "PIN_FLD_MODEL_SELECTOR");
    }

    public static synchronized FldModelSelector getInst() {
        if (sInst == null) {
            sInst = new FldModelSelector();
        }
        return sInst;
    }
}
