/*
 * Stand-in for the client library's field PIN_FLD_PRIORITY.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldPriority extends DecimalField {

    private static FldPriority sInst;

    private FldPriority() {
        super(125, "PIN_FLD_PRIORITY");
    }

    public static synchronized FldPriority getInst() {
        if (sInst == null) {
            sInst = new FldPriority();
        }
        return sInst;
    }
}
