/*
 * Stand-in for the client library's field PIN_FLD_SUBSCRIPTION_INDEX.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldSubscriptionIndex extends IntField {

    private static FldSubscriptionIndex sInst;

    private FldSubscriptionIndex() {
        super(205, "PIN_FLD_SUBSCRIPTION_INDEX");
    }

    public static synchronized FldSubscriptionIndex getInst() {
        if (sInst == null) {
            sInst = new FldSubscriptionIndex();
        }
        return sInst;
    }
}
