/*
 * Stand-in for the client library's field PIN_FLD_ROLLOVER_MAX_UNITS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldRolloverMaxUnits extends DecimalField {

    private static FldRolloverMaxUnits sInst;

    private FldRolloverMaxUnits() {
        super(163, "PIN_FLD_ROLLOVER_MAX_UNITS");
    }

    public static synchronized FldRolloverMaxUnits getInst() {
        if (sInst == null) {
            sInst = new FldRolloverMaxUnits();
        }
        return sInst;
    }
}
