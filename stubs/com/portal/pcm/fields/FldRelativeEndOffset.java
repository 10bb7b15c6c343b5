/*
 * Stand-in for the client library's field PIN_FLD_RELATIVE_END_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldRelativeEndOffset extends IntField {

    private static FldRelativeEndOffset sInst;

    private FldRelativeEndOffset() {
        super(154, "PIN_FLD_RELATIVE_END_OFFSET");
    }

    public static synchronized FldRelativeEndOffset getInst() {
        if (sInst == null) {
            sInst = new FldRelativeEndOffset();
        }
        return sInst;
    }
}
