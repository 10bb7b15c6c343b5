/*
 * Stand-in for the client library's field PIN_FLD_EDR_FIELD_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldEdrFieldName extends StrField {

    private static FldEdrFieldName sInst;

    private FldEdrFieldName() {
        super(61, "PIN_FLD_EDR_FIELD_NAME");
    }

    public static synchronized FldEdrFieldName getInst() {
        if (sInst == null) {
            sInst = new FldEdrFieldName();
        }
        return sInst;
    }
}
