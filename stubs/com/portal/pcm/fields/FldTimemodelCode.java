/*
 * Stand-in for the client library's field PIN_FLD_TIMEMODEL_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTimemodelCode extends StrField {

    private static FldTimemodelCode sInst;

    private FldTimemodelCode() {
        super(221, "PIN_FLD_TIMEMODEL_CODE");
    }

    public static synchronized FldTimemodelCode getInst() {
        if (sInst == null) {
            sInst = new FldTimemodelCode();
        }
        return sInst;
    }
}
