/*
 * Stand-in for the client library's field PIN_FLD_PARAM_VALUE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldParamValue extends StrField {

    private static FldParamValue sInst;

    private FldParamValue() {
        super(108, "PIN_FLD_PARAM_VALUE");
    }

    public static synchronized FldParamValue getInst() {
        if (sInst == null) {
            sInst = new FldParamValue();
        }
        return sInst;
    }
}
