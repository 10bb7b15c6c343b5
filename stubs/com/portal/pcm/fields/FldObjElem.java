/*
 * Stand-in for the client library's field PIN_FLD_OBJ_ELEM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldObjElem extends ArrayField {

    private static FldObjElem sInst;

    private FldObjElem() {
        super(102, "PIN_FLD_OBJ_ELEM");
    }

    public static synchronized FldObjElem getInst() {
        if (sInst == null) {
            sInst = new FldObjElem();
        }
        return sInst;
    }
}
