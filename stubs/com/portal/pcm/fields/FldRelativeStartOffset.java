/*
 * Stand-in for the client library's field PIN_FLD_RELATIVE_START_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRelativeStartOffset extends IntField {

    private static FldRelativeStartOffset sInst;

    private FldRelativeStartOffset() {
        super(156, "PIN_FLD_RELATIVE_START_OFFSET");
    }

    public static synchronized FldRelativeStartOffset getInst() {
        if (sInst == null) {
            sInst = new FldRelativeStartOffset();
        }
        return sInst;
    }
}
