/*
 * Stand-in for the client library's field PIN_FLD_SERVICE_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldServiceType extends StrField {

    private static FldServiceType sInst;

    private FldServiceType() {
        super(190, "PIN_FLD_SERVICE_TYPE");
    }

    public static synchronized FldServiceType getInst() {
        if (sInst == null) {
            sInst = new FldServiceType();
        }
        return sInst;
    }
}
