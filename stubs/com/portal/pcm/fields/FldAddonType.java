/*
 * Stand-in for the client library's field PIN_FLD_ADDON_TYPE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldAddonType extends StrField {

    private static FldAddonType sInst;

    private FldAddonType() {
        super(4, "PIN_FLD_ADDON_TYPE");
    }

    public static synchronized FldAddonType getInst() {
        if (sInst == null) {
            sInst = new FldAddonType();
        }
        return sInst;
    }
}
