/*
 * Stand-in for the client library's field PIN_FLD_DEPENDENCIES.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldDependencies extends ArrayField {

    private static FldDependencies sInst;

    private FldDependencies() {
        super(50, "PIN_FLD_DEPENDENCIES");
    }

    public static synchronized FldDependencies getInst() {
        if (sInst == null) {
            sInst = new FldDependencies();
        }
        return sInst;
    }
}
