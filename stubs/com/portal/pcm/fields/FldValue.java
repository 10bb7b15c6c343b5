/*
 * Stand-in for the client library's field PIN_FLD_VALUE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldValue extends StrField {

    private static FldValue sInst;

    private FldValue() {
        super(248, "PIN_FLD_VALUE");
    }

    public static synchronized FldValue getInst() {
        if (sInst == null) {
            sInst = new FldValue();
        }
        return sInst;
    }
}
