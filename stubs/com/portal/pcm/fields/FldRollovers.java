/*
 * Stand-in for the client library's field PIN_FLD_ROLLOVERS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRollovers extends ArrayField {

    private static FldRollovers sInst;

    private FldRollovers() {
        super(166, "PIN_FLD_ROLLOVERS");
    }

    public static synchronized FldRollovers getInst() {
        if (sInst == null) {
            sInst = new FldRollovers();
        }
        return sInst;
    }
}
