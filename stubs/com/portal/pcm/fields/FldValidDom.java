/*
 * Stand-in for the client library's field PIN_FLD_VALID_DOM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldValidDom extends IntField {

    private static FldValidDom sInst;

    private FldValidDom() {
        super(243, "PIN_FLD_VALID_DOM");
    }

    public static synchronized FldValidDom getInst() {
        if (sInst == null) {
            sInst = new FldValidDom();
        }
        return sInst;
    }
}
