/*
 * Stand-in for the client library's field PIN_FLD_ZONEMODEL_CODE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldZonemodelCode extends StrField {

    private static FldZonemodelCode sInst;

    private FldZonemodelCode() {
        super(258, "PIN_FLD_ZONEMODEL_CODE");
    }

    public static synchronized FldZonemodelCode getInst() {
        if (sInst == null) {
            sInst = new FldZonemodelCode();
        }
        return sInst;
    }
}
