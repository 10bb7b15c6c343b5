/*
 * Stand-in for the client library's field PIN_FLD_DEAL_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDealName extends StrField {

    private static FldDealName sInst;

    private FldDealName() {
        super(43, "PIN_FLD_DEAL_NAME");
    }

    public static synchronized FldDealName getInst() {
        if (sInst == null) {
            sInst = new FldDealName();
        }
        return sInst;
    }
}
