/*
 * Stand-in for the client library's field PIN_FLD_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldType extends EnumField {

    private static FldType sInst;

    private FldType() {
        super(233, "PIN_FLD_TYPE");
    }

    public static synchronized FldType getInst() {
        if (sInst == null) {
            sInst = new FldType();
        }
        return sInst;
    }
}
