/*
 * Stand-in for the client library's field PIN_FLD_LIMIT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldLimit extends ArrayField {

    private static FldLimit sInst;

    private FldLimit() {
        super(86, "PIN_FLD_LIMIT");
    }

    public static synchronized FldLimit getInst() {
        if (sInst == null) {
            sInst = new FldLimit();
        }
        return sInst;
    }
}
