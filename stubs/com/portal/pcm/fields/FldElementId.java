/*
 * Stand-in for the client library's field PIN_FLD_ELEMENT_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldElementId extends IntField {

    private static FldElementId sInst;

    private FldElementId() {
        super(62, "PIN_FLD_ELEMENT_ID");
    }

    public static synchronized FldElementId getInst() {
        if (sInst == null) {
            sInst = new FldElementId();
        }
        return sInst;
    }
}
