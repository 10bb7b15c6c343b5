/*
 * Stand-in for the client library's field PIN_FLD_RUM_LIST.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldRumList extends ArrayField {

    private static FldRumList sInst;

    private FldRumList() {
        super(171, "PIN_FLD_RUM_LIST");
    }

    public static synchronized FldRumList getInst() {
        if (sInst == null) {
            sInst = new FldRumList();
        }
        return sInst;
    }
}
