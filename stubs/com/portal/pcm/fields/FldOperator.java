/*
 * Stand-in for the client library's field PIN_FLD_OPERATOR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldOperator extends EnumField {

    private static FldOperator sInst;

    private FldOperator() {
        super(104, "PIN_FLD_OPERATOR");
    }

    public static synchronized FldOperator getInst() {
        if (sInst == null) {
            sInst = new FldOperator();
        }
        return sInst;
    }
}
