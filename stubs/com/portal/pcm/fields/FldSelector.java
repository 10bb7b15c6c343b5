/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.BufField;

public class FldSelector extends BufField {

    private static FldSelector sInst;

    private FldSelector() {
        super(176, "PIN_FLD_SELECTOR");
    }

    public static synchronized FldSelector getInst() {
        if (sInst == null) {
            sInst = new FldSelector();
        }
        return sInst;
    }
}
