/*
 * Stand-in for the client library's field PIN_FLD_TEMPLATE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTemplate extends StrField {

    private static FldTemplate sInst;

    private FldTemplate() {
        super(218, "PIN_FLD_TEMPLATE");
    }

    public static synchronized FldTemplate getInst() {
        if (sInst == null) {
            sInst = new FldTemplate();
        }
        return sInst;
    }
}
