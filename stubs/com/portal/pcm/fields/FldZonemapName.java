/*
 * Stand-in for the client library's field PIN_FLD_ZONEMAP_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldZonemapName extends StrField {

    private static FldZonemapName sInst;

    private FldZonemapName() {
        super(254, "PIN_FLD_ZONEMAP_NAME");
    }

    public static synchronized FldZonemapName getInst() {
        if (sInst == null) {
            sInst = new FldZonemapName();
        }
        return sInst;
    }
}
