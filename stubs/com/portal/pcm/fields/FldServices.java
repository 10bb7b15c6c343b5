/*
 * Stand-in for the client library's field PIN_FLD_SERVICES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldServices extends ArrayField {

    private static FldServices sInst;

    private FldServices() {
        super(191, "PIN_FLD_SERVICES");
    }

    public static synchronized FldServices getInst() {
        if (sInst == null) {
            sInst = new FldServices();
        }
        return sInst;
    }
}
