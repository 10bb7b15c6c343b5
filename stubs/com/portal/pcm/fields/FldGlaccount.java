/*
 * Stand-in for the client library's field PIN_FLD_GLACCOUNT.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldGlaccount extends StrField {

    private static FldGlaccount sInst;

    private FldGlaccount() {
        super(78, "PIN_FLD_GLACCOUNT");
    }

    public static synchronized FldGlaccount getInst() {
        if (sInst == null) {
            sInst = new FldGlaccount();
        }
        return sInst;
    }
}
