/*
 * Stand-in for the client library's field PIN_FLD_SERVICE_ID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldServiceId extends StrField {

    private static FldServiceId sInst;

    private FldServiceId() {
        super(188, "PIN_FLD_SERVICE_ID");
    }

    public static synchronized FldServiceId getInst() {
        if (sInst == null) {
            sInst = new FldServiceId();
        }
        return sInst;
    }
}
