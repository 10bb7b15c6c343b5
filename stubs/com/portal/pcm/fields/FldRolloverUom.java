/*
 * Stand-in for the client library's field PIN_FLD_ROLLOVER_UOM.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldRolloverUom extends EnumField {

    private static FldRolloverUom sInst;

    private FldRolloverUom() {
        super(165, "PIN_FLD_ROLLOVER_UOM");
    }

    public static synchronized FldRolloverUom getInst() {
        if (sInst == null) {
            sInst = new FldRolloverUom();
        }
        return sInst;
    }
}
