/*
 * Stand-in for the client library's field PIN_FLD_TIMEMODEL_INT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldTimemodelInt extends IntField {

    private static FldTimemodelInt sInst;

    private FldTimemodelInt() {
        super(222, "PIN_FLD_TIMEMODEL_INT");
    }

    public static synchronized FldTimemodelInt getInst() {
        if (sInst == null) {
            sInst = new FldTimemodelInt();
        }
        return sInst;
    }
}
