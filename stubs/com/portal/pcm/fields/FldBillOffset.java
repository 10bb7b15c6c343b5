/*
 * Stand-in for the client library's field PIN_FLD_BILL_OFFSET.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldBillOffset extends IntField {

    private static FldBillOffset sInst;

    private FldBillOffset() {
        super(18, "PIN_FLD_BILL_OFFSET");
    }

    public static synchronized FldBillOffset getInst() {
        if (sInst == null) {
            sInst = new FldBillOffset();
        }
        return sInst;
    }
}
