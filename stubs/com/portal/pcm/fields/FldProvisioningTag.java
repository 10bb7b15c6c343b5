/*
 * Stand-in for the client library's field PIN_FLD_PROVISIONING_TAG.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldProvisioningTag extends StrField {

    private static FldProvisioningTag sInst;

    private FldProvisioningTag() {
        super(133, "PIN_FLD_PROVISIONING_TAG");
    }

    public static synchronized FldProvisioningTag getInst() {
        if (sInst == null) {
            sInst = new FldProvisioningTag();
        }
        return sInst;
    }
}
