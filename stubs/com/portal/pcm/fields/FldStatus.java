/*
 * Stand-in for the client library's field PIN_FLD_STATUS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldStatus extends EnumField {

    private static FldStatus sInst;

    private FldStatus() {
        super(197, "PIN_FLD_STATUS");
    }

    public static synchronized FldStatus getInst() {
        if (sInst == null) {
            sInst = new FldStatus();
        }
        return sInst;
    }
}
