/*
 * Stand-in for the client library's field PIN_FLD_MODEL_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldModelType extends StrField {

    private static FldModelType sInst;

    private FldModelType() {
        super(100, "PIN_FLD_MODEL_TYPE");
    }

    public static synchronized FldModelType getInst() {
        if (sInst == null) {
            sInst = new FldModelType();
        }
        return sInst;
    }
}
