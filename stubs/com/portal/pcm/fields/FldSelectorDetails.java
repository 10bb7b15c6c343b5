/*
 * Stand-in for the client library's field PIN_FLD_SELECTOR_DETAILS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldSelectorDetails extends ArrayField {

    private static FldSelectorDetails sInst;

    private FldSelectorDetails() {
        super(179, "PIN_FLD_SELECTOR_DETAILS");
    }

    public static synchronized FldSelectorDetails getInst() {
        if (sInst == null) {
            sInst = new FldSelectorDetails();
        }
        return sInst;
    }
}
