/*
 * Stand-in for the client library's field PIN_FLD_ZONEMODEL_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldZonemodelName extends StrField {

    private static FldZonemodelName sInst;

    private FldZonemodelName() {
        super(259, "PIN_FLD_ZONEMODEL_NAME");
    }

    public static synchronized FldZonemodelName getInst() {
        if (sInst == null) {
            sInst = new FldZonemodelName();
        }
        return sInst;
    }
}
