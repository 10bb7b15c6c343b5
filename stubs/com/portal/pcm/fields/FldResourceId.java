/*
 * Stand-in for the client library's field PIN_FLD_RESOURCE_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldResourceId extends IntField {

    private static FldResourceId sInst;

    private FldResourceId() {
        super(158, "PIN_FLD_RESOURCE_ID");
    }

    public static synchronized FldResourceId getInst() {
        if (sInst == null) {
            sInst = new FldResourceId();
        }
        return sInst;
    }
}
