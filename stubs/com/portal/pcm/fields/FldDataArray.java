/*
 * Stand-in for the client library's field PIN_FLD_DATA_ARRAY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDataArray extends ArrayField {

    private static FldDataArray sInst;

    private FldDataArray() {
        super(39, "PIN_FLD_DATA_ARRAY");
    }

    public static synchronized FldDataArray getInst() {
        if (sInst == null) {
            sInst = new FldDataArray();
        }
        return sInst;
    }
}
