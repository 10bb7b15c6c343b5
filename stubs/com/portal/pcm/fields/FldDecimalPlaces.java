/*
 * Stand-in for the client library's field PIN_FLD_DECIMAL_PLACES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldDecimalPlaces extends IntField {

    private static FldDecimalPlaces sInst;

    private FldDecimalPlaces() {
        super(46, "PIN_FLD_DECIMAL_PLACES");
    }

    public static synchronized FldDecimalPlaces getInst() {
        if (sInst == null) {
            sInst = new FldDecimalPlaces();
        }
        return sInst;
    }
}
