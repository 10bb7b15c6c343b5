/*
 * Stand-in for the client library's field PIN_FLD_ROLLOVER_UNITS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldRolloverUnits extends DecimalField {

    private static FldRolloverUnits sInst;

    private FldRolloverUnits() {
        super(164, "PIN_FLD_ROLLOVER_UNITS");
    }

    public static synchronized FldRolloverUnits getInst() {
        if (sInst == null) {
            sInst = new FldRolloverUnits();
        }
        return sInst;
    }
}
