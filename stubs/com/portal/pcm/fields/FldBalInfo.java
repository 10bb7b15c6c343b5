/*
 * Stand-in for the client library's field PIN_FLD_BAL_INFO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldBalInfo extends ArrayField {

    private static FldBalInfo sInst;

    private FldBalInfo() {
        super(10, "PIN_FLD_BAL_INFO");
    }

    public static synchronized FldBalInfo getInst() {
        if (sInst == null) {
            sInst = new FldBalInfo();
        }
        return sInst;
    }
}
