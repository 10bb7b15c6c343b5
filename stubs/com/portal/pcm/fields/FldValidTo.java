/*
 * Stand-in for the client library's field PIN_FLD_VALID_TO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldValidTo extends TStampField {

    private static FldValidTo sInst;

    private FldValidTo() {
        super(247, "PIN_FLD_VALID_TO");
    }

    public static synchronized FldValidTo getInst() {
        if (sInst == null) {
            sInst = new FldValidTo();
        }
        return sInst;
    }
}
