/*
 * Stand-in for the client library's field PIN_FLD_INFO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldInfo extends StrField {

    private static FldInfo sInst;

    private FldInfo() {
        super(85, "PIN_FLD_INFO");
    }

    public static synchronized FldInfo getInst() {
        if (sInst == null) {
            sInst = new FldInfo();
        }
        return sInst;
    }
}
