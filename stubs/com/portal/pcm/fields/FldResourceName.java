/*
 * Stand-in for the client library's field PIN_FLD_RESOURCE_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldResourceName extends StrField {

    private static FldResourceName sInst;

    private FldResourceName() {
        super(159, "PIN_FLD_RESOURCE_NAME");
    }

    public static synchronized FldResourceName getInst() {
        if (sInst == null) {
            sInst = new FldResourceName();
        }
        return sInst;
    }
}
