/*
 * Stand-in for the client library's field PIN_FLD_TIMEMODEL_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldTimemodelName extends StrField {

    private static FldTimemodelName sInst;

    private FldTimemodelName() {
        super(223, "PIN_FLD_TIMEMODEL_NAME");
    }

    public static synchronized FldTimemodelName getInst() {
        if (sInst == null) {
            sInst = new FldTimemodelName();
        }
        return sInst;
    }
}
