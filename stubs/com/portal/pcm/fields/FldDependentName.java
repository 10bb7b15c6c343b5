/*
 * Stand-in for the client library's field PIN_FLD_DEPENDENT_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDependentName extends StrField {

    private static FldDependentName sInst;

    private FldDependentName() {
        super(51, "PIN_FLD_DEPENDENT_NAME");
    }

    public static synchronized FldDependentName getInst() {
        if (sInst == null) {
            sInst = new FldDependentName();
        }
        return sInst;
    }
}
