/*
 * Stand-in for the client library's field PIN_FLD_MODEL_SELECTORS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldModelSelectors extends ArrayField {

    private static FldModelSelectors sInst;

    private FldModelSelectors() {
        super(99, "PIN_FLD_MODEL_SELECTORS");
    }

    public static synchronized FldModelSelectors getInst() {
        if (sInst == null) {
            sInst = new FldModelSelectors();
        }
        return sInst;
    }
}
