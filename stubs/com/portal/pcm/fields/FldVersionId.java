/*
 * Stand-in for the client library's field PIN_FLD_VERSION_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldVersionId extends IntField {

    private static FldVersionId sInst;

    private FldVersionId() {
        super(250, "PIN_FLD_VERSION_ID");
    }

    public static synchronized FldVersionId getInst() {
        if (sInst == null) {
            sInst = new FldVersionId();
        }
        return sInst;
    }
}
