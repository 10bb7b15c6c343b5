/*
 * Stand-in for the client library's field PIN_FLD_BASIC_VERSION.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldBasicVersion extends IntField {

    private static FldBasicVersion sInst;

    private FldBasicVersion() {
        super(15, "PIN_FLD_BASIC_VERSION");
    }

    public static synchronized FldBasicVersion getInst() {
        if (sInst == null) {
            sInst = new FldBasicVersion();
        }
        return sInst;
    }
}
