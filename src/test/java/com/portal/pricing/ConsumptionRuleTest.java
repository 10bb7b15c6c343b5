/*
 * Checks that the default consumption rule is the sort_validity_by value stored in the server's
 * business params. It also checks that ListBucket applies that default to a balance without a rule
 * of its own and describes each rule with the bundle text keyed by its id. storeBusinessParams
 * writes the params through the shared server connection before any test touches Constants.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBalances;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldStatus;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The default consumption rule comes from the server's business params, read once when
 * Constants is loaded (surefire gives this class a JVM of its own).
 */
public class ConsumptionRuleTest {

    @BeforeClass
    public static void storeBusinessParams() throws Exception {
        // The stored sort_validity_by value "3" is the number the tests expect as the default
        // rule; billing_cycle_offset goes along without being checked.
        PricingCenter.getInstance().getConnectionAfterConfirmation().opcode(1, 0, FList.createFromString(
                "0 PIN_FLD_POID                POID [0] 0.0.0.1 /config/business_params -1 0\n"
                + "0 PIN_FLD_PARAMS             ARRAY [0] allocated 2, used 2\n"
                + "1     PIN_FLD_PARAM_NAME       STR [0] \"sort_validity_by\"\n"
                + "1     PIN_FLD_PARAM_VALUE      STR [0] \"3\"\n"
                + "0 PIN_FLD_PARAMS             ARRAY [1] allocated 2, used 2\n"
                + "1     PIN_FLD_PARAM_NAME       STR [0] \"billing_cycle_offset\"\n"
                + "1     PIN_FLD_PARAM_VALUE      STR [0] \"1\"\n"));
    }

    @Test
    public void theServersDefaultAndTheRulesWithTheirDescriptions() {
        assertEquals(3, Constants.DEFAULT_CONSUMPTION_RULE);

        FList lists = new FList();
        FList balance = new FList();
        balance.set(FldName.getInst(), "Free minutes");
        balance.set(FldStatus.getInst(), 1);
        // The balance under id 1000095 has no rule of its own, so getAssociatedConRule(1000095) is
        // expected to give the default 3.
        lists.setElement(FldBalances.getInst(), 1000095, balance);
        ListBucket lb = new ListBucket();
        lb.populate(lists);

        assertEquals(3, lb.getDefaultConsumptionRule());
        assertEquals(Integer.valueOf(3), lb.getAssociatedConRule(1000095));
        assertEquals(8, lb.getConsumptionRuleCount());
        // Each of the eight rules must match the bundle string consumptionrule.desc.<id>; rule 6
        // is also checked word for word, and id 0 has no rule.
        for (int i = 0; i < lb.getConsumptionRuleCount(); i++) {
            ConsumptionRules rule = lb.getConsumptionRuleAt(i);
            assertEquals(PricingCenter.getInstance().getResourceBundle()
                    .getString("consumptionrule.desc." + rule.getConRuleId()), rule.getConRuleDesc());
        }
        assertEquals("Earliest start time, then earliest expiration time", lb.getConsumptionRule(6).getConRuleDesc());
        assertNull(lb.getConsumptionRule(0));
    }
}
