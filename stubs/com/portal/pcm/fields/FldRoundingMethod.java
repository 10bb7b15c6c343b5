/*
 * Stand-in for the client library's field PIN_FLD_ROUNDING_METHOD.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRoundingMethod extends StrField {

    private static FldRoundingMethod sInst;

    private FldRoundingMethod() {
        super(168, "PIN_FLD_ROUNDING_METHOD");
    }

    public static synchronized FldRoundingMethod getInst() {
        if (sInst == null) {
            sInst = new FldRoundingMethod();
        }
        return sInst;
    }
}
