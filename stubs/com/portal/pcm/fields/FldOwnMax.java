/*
 * Stand-in for the client library's field PIN_FLD_OWN_MAX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldOwnMax extends DecimalField {

    private static FldOwnMax sInst;

    private FldOwnMax() {
        super(106, "PIN_FLD_OWN_MAX");
    }

    public static synchronized FldOwnMax getInst() {
        if (sInst == null) {
            sInst = new FldOwnMax();
        }
        return sInst;
    }
}
