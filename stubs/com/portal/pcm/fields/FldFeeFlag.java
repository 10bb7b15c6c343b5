/*
 * Stand-in for the client library's field PIN_FLD_FEE_FLAG.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldFeeFlag extends IntField {

    private static FldFeeFlag sInst;

    private FldFeeFlag() {
        super(69, "PIN_FLD_FEE_FLAG");
    }

    public static synchronized FldFeeFlag getInst() {
        if (sInst == null) {
            sInst = new FldFeeFlag();
        }
        return sInst;
    }
}
