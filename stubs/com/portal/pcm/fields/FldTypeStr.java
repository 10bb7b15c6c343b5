/*
 * Stand-in for the client library's field PIN_FLD_TYPE_STR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTypeStr extends StrField {

    private static FldTypeStr sInst;

    private FldTypeStr() {
        super(234, "PIN_FLD_TYPE_STR");
    }

    public static synchronized FldTypeStr getInst() {
        if (sInst == null) {
            sInst = new FldTypeStr();
        }
        return sInst;
    }
}
