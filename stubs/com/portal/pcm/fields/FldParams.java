/*
 * Stand-in for the client library's field PIN_FLD_PARAMS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldParams extends ArrayField {

    private static FldParams sInst;

    private FldParams() {
        super(109, "PIN_FLD_PARAMS");
    }

    public static synchronized FldParams getInst() {
        if (sInst == null) {
            sInst = new FldParams();
        }
        return sInst;
    }
}
