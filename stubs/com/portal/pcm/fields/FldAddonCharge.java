/*
 * Stand-in for the client library's field PIN_FLD_ADDON_CHARGE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.DecimalField;

public class FldAddonCharge extends DecimalField {

    private static FldAddonCharge sInst;

    private FldAddonCharge() {
        super(3, "PIN_FLD_ADDON_CHARGE");
    }

    public static synchronized FldAddonCharge getInst() {
        if (sInst == null) {
            sInst = new FldAddonCharge();
        }
        return sInst;
    }
}
