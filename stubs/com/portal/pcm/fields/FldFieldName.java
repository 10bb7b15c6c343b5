/*
 * Stand-in for the client library's field PIN_FLD_FIELD_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldFieldName extends StrField {

    private static FldFieldName sInst;

    private FldFieldName() {
        super(70, "PIN_FLD_FIELD_NAME");
    }

    public static synchronized FldFieldName getInst() {
        if (sInst == null) {
            sInst = new FldFieldName();
        }
        return sInst;
    }
}
