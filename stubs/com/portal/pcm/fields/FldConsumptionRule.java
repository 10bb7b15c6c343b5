/*
 * Stand-in for the client library's field PIN_FLD_CONSUMPTION_RULE.
 */
package com.portal.pcm.fields;

import com.portal.pcm.EnumField;

public class FldConsumptionRule extends EnumField {

    private static FldConsumptionRule sInst;

    private FldConsumptionRule() {
        super(26, "PIN_FLD_CONSUMPTION_RULE");
    }

    public static synchronized FldConsumptionRule getInst() {
        if (sInst == null) {
            sInst = new FldConsumptionRule();
        }
        return sInst;
    }
}
