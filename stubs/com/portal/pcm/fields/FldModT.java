/*
 * Stand-in for the client library's field PIN_FLD_MOD_T.
 */
package com.portal.pcm.fields;

import com.portal.pcm.TStampField;

public class FldModT extends TStampField {

    private static FldModT sInst;

    private FldModT() {
        super(92, "PIN_FLD_MOD_T");
    }

    public static synchronized FldModT getInst() {
        if (sInst == null) {
            sInst = new FldModT();
        }
        return sInst;
    }
}
