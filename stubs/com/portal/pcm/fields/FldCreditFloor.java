/*
 * Stand-in for the client library's field PIN_FLD_CREDIT_FLOOR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldCreditFloor extends DecimalField {

    private static FldCreditFloor sInst;

    private FldCreditFloor() {
        super(28, "PIN_FLD_CREDIT_FLOOR");
    }

    public static synchronized FldCreditFloor getInst() {
        if (sInst == null) {
            sInst = new FldCreditFloor();
        }
        return sInst;
    }
}
