/*
 * Stand-in for the client library's field PIN_FLD_IMP_CAT_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldImpCatName extends StrField {

    private static FldImpCatName sInst;

    private FldImpCatName() {
        super(80, "PIN_FLD_IMP_CAT_NAME");
    }

    public static synchronized FldImpCatName getInst() {
        if (sInst == null) {
            sInst = new FldImpCatName();
        }
        return sInst;
    }
}
