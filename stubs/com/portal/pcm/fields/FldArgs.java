/*
 * Stand-in for the client library's field PIN_FLD_ARGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldArgs extends ArrayField {

    private static FldArgs sInst;

    private FldArgs() {
        super(8, "PIN_FLD_ARGS");
    }

    public static synchronized FldArgs getInst() {
        if (sInst == null) {
            sInst = new FldArgs();
        }
        return sInst;
    }
}
