/*
 * Stand-in for the client library's field PIN_FLD_BASIC.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldBasic extends IntField {

    private static FldBasic sInst;

    private FldBasic() {
        super(13, "PIN_FLD_BASIC");
    }

    public static synchronized FldBasic getInst() {
        if (sInst == null) {
            sInst = new FldBasic();
        }
        return sInst;
    }
}
