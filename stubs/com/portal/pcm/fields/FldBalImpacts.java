/*
 * Stand-in for the client library's field PIN_FLD_BAL_IMPACTS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldBalImpacts extends ArrayField {

    private static FldBalImpacts sInst;

    private FldBalImpacts() {
        super(9, "PIN_FLD_BAL_IMPACTS");
    }

    public static synchronized FldBalImpacts getInst() {
        if (sInst == null) {
            sInst = new FldBalImpacts();
        }
        return sInst;
    }
}
