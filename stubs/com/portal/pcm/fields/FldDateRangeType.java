/*
 * Stand-in for the client library's field PIN_FLD_DATE_RANGE_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldDateRangeType extends EnumField {

    private static FldDateRangeType sInst;

    private FldDateRangeType() {
        super(40, "PIN_FLD_DATE_RANGE_TYPE");
    }

    public static synchronized FldDateRangeType getInst() {
        if (sInst == null) {
            sInst = new FldDateRangeType();
        }
        return sInst;
    }
}
