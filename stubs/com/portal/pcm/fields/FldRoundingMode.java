/*
 * Stand-in for the client library's field PIN_FLD_ROUNDING_MODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldRoundingMode extends EnumField {

    private static FldRoundingMode sInst;

    private FldRoundingMode() {
        super(169, "PIN_FLD_ROUNDING_MODE");
    }

    public static synchronized FldRoundingMode getInst() {
        if (sInst == null) {
            sInst = new FldRoundingMode();
        }
        return sInst;
    }
}
