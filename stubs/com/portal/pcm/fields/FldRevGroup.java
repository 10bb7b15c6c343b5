/*
 * Stand-in for the client library's field PIN_FLD_REV_GROUP.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldRevGroup extends StrField {

    private static FldRevGroup sInst;

    private FldRevGroup() {
        super(161, "PIN_FLD_REV_GROUP");
    }

    public static synchronized FldRevGroup getInst() {
        if (sInst == null) {
            sInst = new FldRevGroup();
        }
        return sInst;
    }
}
