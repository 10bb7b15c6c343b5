/*
 * Stand-in for the client library's field PIN_FLD_SERVER_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldServerType extends StrField {

    private static FldServerType sInst;

    private FldServerType() {
        super(187, "PIN_FLD_SERVER_TYPE");
    }

    public static synchronized FldServerType getInst() {
        if (sInst == null) {
            sInst = new FldServerType();
        }
        return sInst;
    }
}
