/*
 * Stand-in for the client library's field PIN_FLD_DEAL_OBJ.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldDealObj extends PoidField {

    private static FldDealObj sInst;

    private FldDealObj() {
        super(44, "PIN_FLD_DEAL_OBJ");
    }

    public static synchronized FldDealObj getInst() {
        if (sInst == null) {
            sInst = new FldDealObj();
        }
        return sInst;
    }
}
