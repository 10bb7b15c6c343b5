/*
 * Stand-in for the client library's field PIN_FLD_DELETED_FLAG.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldDeletedFlag extends IntField {

    private static FldDeletedFlag sInst;

    private FldDeletedFlag() {
        super(47, "PIN_FLD_DELETED_FLAG");
    }

    public static synchronized FldDeletedFlag getInst() {
        if (sInst == null) {
            sInst = new FldDeletedFlag();
        }
        return sInst;
    }
}
