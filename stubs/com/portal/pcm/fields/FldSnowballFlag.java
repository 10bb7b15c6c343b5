/*
 * Stand-in for the client library's field PIN_FLD_SNOWBALL_FLAG.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldSnowballFlag extends IntField {

    private static FldSnowballFlag sInst;

    private FldSnowballFlag() {
        super(192, "PIN_FLD_SNOWBALL_FLAG");
    }

    public static synchronized FldSnowballFlag getInst() {
        if (sInst == null) {
            sInst = new FldSnowballFlag();
        }
        return sInst;
    }
}
