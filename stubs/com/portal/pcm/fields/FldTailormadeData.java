/*
 * Stand-in for the client library's field PIN_FLD_TAILORMADE_DATA.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTailormadeData extends StrField {

    private static FldTailormadeData sInst;

    private FldTailormadeData() {
        super(212, "PIN_FLD_TAILORMADE_DATA");
    }

    public static synchronized FldTailormadeData getInst() {
        if (sInst == null) {
            sInst = new FldTailormadeData();
        }
        return sInst;
    }
}
