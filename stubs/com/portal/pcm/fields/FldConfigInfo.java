/*
 * Stand-in for the client library's field PIN_FLD_CONFIG_INFO.
 */
package com.portal.pcm.fields;

import com.portal.pcm.SubStructField;

public class FldConfigInfo extends SubStructField {

    private static FldConfigInfo sInst;

    private FldConfigInfo() {
        super(7440, "PIN_FLD_CONFIG_INFO");
    }

    public static synchronized FldConfigInfo getInst() {
        if (sInst == null) {
            sInst = new FldConfigInfo();
        }
        return sInst;
    }
}
