/*
 * Stand-in for the client library's field PIN_FLD_OPERATOR_STR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldOperatorStr extends StrField {

    private static FldOperatorStr sInst;

    private FldOperatorStr() {
        super(105, "PIN_FLD_OPERATOR_STR");
    }

    public static synchronized FldOperatorStr getInst() {
        if (sInst == null) {
            sInst = new FldOperatorStr();
        }
        return sInst;
    }
}
