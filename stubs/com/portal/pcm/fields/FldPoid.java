/*
 * Stand-in for the client library's field PIN_FLD_POID.
 */
package com.portal.pcm.fields;

import com.portal.pcm.PoidField;

public class FldPoid extends PoidField {

    private static FldPoid sInst;

    private FldPoid() {
        super(118, "PIN_FLD_POID");
    }

    public static synchronized FldPoid getInst() {
        if (sInst == null) {
            sInst = new FldPoid();
        }
        return sInst;
    }
}
