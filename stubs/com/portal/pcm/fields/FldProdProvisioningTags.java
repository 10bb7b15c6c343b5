/*
 * Stand-in for the client library's field PIN_FLD_PROD_PROVISIONING_TAGS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldProdProvisioningTags extends ArrayField {

    private static FldProdProvisioningTags sInst;

    private FldProdProvisioningTags() {
        super(127, "PIN_FLD_PROD_PROVISIONING_TAGS");
    }

    public static synchronized FldProdProvisioningTags getInst() {
        if (sInst == null) {
            sInst = new FldProdProvisioningTags();
        }
        return sInst;
    }
}
