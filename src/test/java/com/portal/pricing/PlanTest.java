/*
 * Exercises Plan against one FList fixture, PLAN, holding a limit, top-level services, a member
 * service, a balance info and a consumption rule. plan() loads it and written() renders a plan as
 * the text of a parent FList, so round trips and copies are compared as text. The tests cover
 * loading every part, writing and reading back, and editing a copy without touching its source.
 * They also cover switching services to options and back, validity, and refused input.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldPlan;

import java.math.BigDecimal;

import org.junit.Test;

/** Plans loaded, written and read back, copied and edited. */
public class PlanTest {

    /**
     * The sms service shares PIN_FLD_SUBSCRIPTION_INDEX 1 with the gsm service and is loaded as
     * gsm's member service rather than at top level, so the plan reports 2 services. The BAL_INFO
     * element id 1 becomes that balance info's index.
     */
    static final String PLAN =
            "0 PIN_FLD_POID POID [0] 0.0.0.1 /plan 100 0\n"
            + "0 PIN_FLD_NAME STR [0] \"Family\"\n"
            + "0 PIN_FLD_DESCR STR [0] \"Family plan\"\n"
            + "0 PIN_FLD_DEAL_NAME STR [0] \"Account fees\"\n"
            + "0 PIN_FLD_FLAGS INT [0] 1048577\n"
            + "0 PIN_FLD_LIMIT ARRAY [840] allocated 3, used 3\n"
            + "1 PIN_FLD_CREDIT_FLOOR DECIMAL [0] -10\n"
            + "1 PIN_FLD_CREDIT_LIMIT DECIMAL [0] 100\n"
            + "1 PIN_FLD_CREDIT_THRESHOLDS INT [0] 80\n"
            + "0 PIN_FLD_SERVICES ARRAY [0] allocated 3, used 3\n"
            + "1 PIN_FLD_SERVICE_OBJ POID [0] 0.0.0.1 /service/ip -1 0\n"
            + "1 PIN_FLD_DEAL_NAME STR [0] \"Internet\"\n"
            + "1 PIN_FLD_BAL_INFO_INDEX INT [0] 1\n"
            + "0 PIN_FLD_SERVICES ARRAY [1] allocated 4, used 4\n"
            + "1 PIN_FLD_SERVICE_OBJ POID [0] 0.0.0.1 /service/telco/gsm -1 0\n"
            + "1 PIN_FLD_SUBSCRIPTION_INDEX INT [0] 1\n"
            + "1 PIN_FLD_SERVICE_ID STR [0] \"gsm1\"\n"
            + "1 PIN_FLD_DEALS ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_DEAL_NAME STR [0] \"GSM base\"\n"
            + "2 PIN_FLD_TYPE ENUM [0] 1\n"
            + "1 PIN_FLD_DEALS ARRAY [1] allocated 2, used 2\n"
            + "2 PIN_FLD_DEAL_NAME STR [0] \"GSM extra\"\n"
            + "2 PIN_FLD_TYPE ENUM [0] 2\n"
            + "0 PIN_FLD_SERVICES ARRAY [2] allocated 3, used 3\n"
            + "1 PIN_FLD_SERVICE_OBJ POID [0] 0.0.0.1 /service/telco/gsm/sms -1 0\n"
            + "1 PIN_FLD_SUBSCRIPTION_INDEX INT [0] 1\n"
            + "1 PIN_FLD_DEAL_NAME STR [0] \"SMS\"\n"
            + "0 PIN_FLD_BAL_INFO ARRAY [1] allocated 3, used 3\n"
            + "1 PIN_FLD_NAME STR [0] \"Shared\"\n"
            + "1 PIN_FLD_LIMIT ARRAY [1000095] allocated 1, used 1\n"
            + "2 PIN_FLD_CREDIT_LIMIT DECIMAL [0] 500\n"
            + "1 PIN_FLD_RULES ARRAY [1000095] allocated 1, used 1\n"
            + "2 PIN_FLD_CONSUMPTION_RULE ENUM [0] 2\n"
            + "0 PIN_FLD_RULES ARRAY [840] allocated 1, used 1\n"
            + "1 PIN_FLD_CONSUMPTION_RULE ENUM [0] 5\n";

    static Plan plan() throws Exception {
        Plan plan = new Plan();
        assertTrue(plan.populate(FList.createFromString(PLAN)));
        return plan;
    }

    /**
     * Fails the test when addFlistElem returns false; round-trip checks compare the returned
     * string.
     */
    static String written(Plan plan) {
        FList parent = new FList();
        assertTrue(plan.addFlistElem(parent));
        return parent.toString();
    }

    @Test
    public void aPlanIsLoadedWithEveryPart() throws Exception {
        Plan plan = plan();
        assertEquals("Family", plan.getName());
        assertEquals("Account fees", plan.getAcctDealName());
        // Both flags come from the single PIN_FLD_FLAGS value, and a freshly loaded plan is not
        // dirty.
        assertTrue(plan.isBillOnDemand());
        assertTrue(plan.usesOptions());
        assertFalse(plan.isDirty());

        assertEquals(1, plan.getLimitsCount());
        // Plan limits are looked up by their array element id, here 840, which becomes the limit's
        // resource.
        PlanLimit limit = plan.findLimit(840);
        assertEquals(new BigDecimal(-10), limit.getCreditFloor());
        assertEquals(new BigDecimal(100), limit.getCreditLimit());
        assertEquals(80, limit.getCreditThresholds());

        assertEquals(2, plan.getServicesCount());
        PlanService ip = plan.getServiceAt(0);
        assertEquals("/service/ip", ip.getServiceType());
        assertEquals("Internet", ip.getDealName());
        assertEquals(1, ip.getBalanceInfoIndex());
        PlanService gsm = plan.getServiceAt(1);
        assertTrue(gsm.isSubscriptionService());
        assertTrue(gsm.usesOptions());
        // The gsm service's own deals come from its nested PIN_FLD_DEALS array, each keeping its
        // deal name and PIN_FLD_TYPE.
        assertEquals(2, gsm.getServiceDealCount());
        assertEquals("GSM extra", gsm.getServiceDeal(1).getDealName());
        assertEquals(2, gsm.getServiceDeal(1).getType());
        assertEquals(1, gsm.getSerGrpMemberServices().size());
        PlanService sms = (PlanService) gsm.getSerGrpMemberServices().get(0);
        assertTrue(sms.getMemberServiceValue());
        assertEquals("SMS", sms.getDealName());
        // getService finds a service by its hashCode and reaches the member sms service as well.
        assertSame(sms, plan.getService(sms.hashCode()));
        assertTrue(plan.containsServiceType("/service/telco/gsm"));
        // containsServiceType looks only at top-level services, so the sms member's type is not
        // found.
        assertFalse(plan.containsServiceType("/service/telco/gsm/sms"));
        assertEquals(1, plan.getNumberOfServices("/service/ip"));

        BalanceInfo shared = plan.getBalanceInfoAt(0);
        assertEquals(1, shared.getIndex());
        assertEquals("Shared", shared.getName());
        // Limits and consumption rules inside a balance info are keyed by their element id,
        // 1000095, as the plan-level ones are by 840.
        assertEquals(new BigDecimal(500), shared.findLimit(1000095).getCreditLimit());
        assertEquals(2, shared.findConsumptionRule(1000095).getConsumptionRule());
        assertEquals(5, plan.findConsumptionRule(840).getConsumptionRule());
    }

    @Test
    public void aWrittenPlanReadsBackTheSame() throws Exception {
        Plan plan = plan();
        FList parent = new FList();
        // The same plan is written twice into one parent. Reading element 1 checks that the second
        // write lands at id 1 and holds the whole plan, member service included.
        plan.addFlistElem(parent);
        plan.addFlistElem(parent);
        Plan read = new Plan();
        assertTrue(read.populate(parent.getElement(FldPlan.getInst(), 1)));
        assertEquals(written(plan), written(read));
        PlanService gsm = read.getServiceAt(1);
        assertEquals(1, gsm.getSerGrpMemberServices().size());
        assertEquals("SMS", ((PlanService) gsm.getSerGrpMemberServices().get(0)).getDealName());
    }

    @Test
    public void aCopiedPlanIsEditedAndChecked() throws Exception {
        Plan plan = plan();
        Plan copy = new Plan();
        assertTrue(copy.populate(plan));
        assertEquals(written(plan), written(copy));
        // Populating a service again from its source still leaves one member service, so repeated
        // population does not pile up members.
        assertTrue(copy.getServiceAt(1).populate(plan.getServiceAt(1)));
        assertEquals(1, copy.getServiceAt(1).getSerGrpMemberServices().size());

        PlanService fax = new PlanService();
        fax.populate("/deal", "Fax", "/service/fax");
        copy.addService(fax);
        // Removing service 0 drops the ip service, so fax, appended last, ends up at index 1 after
        // gsm.
        copy.removeService(0);
        assertFalse(copy.containsServiceType("/service/ip"));
        assertTrue(copy.containsServiceType("/service/fax"));
        copy.addLimit(1000010, BigDecimal.ZERO, BigDecimal.TEN, 50);
        // A second limit for resource 1000010 is refused. Removing limit 0 then leaves only the
        // 1000010 limit. Removing consumption rule 0 drops the loaded 840 rule, leaving rule 3.
        assertFalse(copy.addLimit(1000010, BigDecimal.ONE, BigDecimal.ONE, 1));
        copy.removeLimit(0);
        copy.removeBalanceInfo(0);
        assertTrue(copy.addConsumptionRule(1000010, 3));
        copy.removeConsumptionRule(0);
        assertEquals(1, copy.getLimitsCount());
        assertEquals(1000010, copy.getLimitAt(0).getResource());
        assertEquals(0, copy.getBalanceInfoCount());
        assertEquals(3, copy.getConsumptionRuleAt(0).getConsumptionRule());
        // The source plan keeps its 2 services and 1 balance info, so edits to the copy are not
        // shared with it.
        assertEquals(2, plan.getServicesCount());
        assertEquals(1, plan.getBalanceInfoCount());

        Plan read = new Plan();
        FList parent = new FList();
        copy.addFlistElem(parent);
        read.populate(parent.getElement(FldPlan.getInst(), 0));
        assertEquals(written(copy), written(read));
        assertEquals("Fax", read.getServiceAt(1).getDealName());

        // After removeAllServices, neither the fax type nor the gsm type is found.
        copy.removeAllServices();
        assertFalse(copy.containsServiceType("/service/fax"));
        assertEquals(0, copy.getNumberOfServices("/service/telco/gsm"));
    }

    @Test
    public void servicesConvertToOptionsAndBack() throws Exception {
        Plan plan = new Plan();
        PlanService ip = new PlanService();
        ip.populate("/deal", "Internet", "/service/ip");
        plan.addService(ip);
        // With options on, a service's own deal name moves into its deal list and is blanked. Its
        // service id becomes the service type followed by its hashCode. Switching back restores
        // the deal name and empties the deal list.
        plan.convertToUseOptions(true);
        assertTrue(plan.usesOptions());
        assertEquals("", ip.getDealName());
        assertEquals("Internet", ip.getServiceDeal(0).getDealName());
        assertEquals("/service/ip" + ip.hashCode(), ip.getServiceId());
        plan.convertToUseOptions(false);
        assertFalse(plan.usesOptions());
        assertEquals("Internet", ip.getDealName());
        assertEquals(0, ip.getServiceDealCount());
    }

    @Test
    public void validityTypesAndRefusedInput() throws Exception {
        Plan plan = plan();
        assertTrue(plan.isValid());
        // isValidType accepts /plan/family and refuses /deal. A name of only spaces, or a plan
        // type of /deal, makes the plan invalid.
        assertTrue(plan.isValidType("/plan/family"));
        assertFalse(plan.isValidType("/deal"));
        plan.setName("   ");
        assertFalse(plan.isValid());
        plan.setName("Family");
        plan.setPlanType("/deal");
        assertFalse(plan.isValid());

        // A null FList and an FList whose POID is a /deal are both refused with false.
        assertFalse(new Plan().populate((FList) null));
        assertFalse(new Plan().populate(FList.createFromString("0 PIN_FLD_POID POID [0] 0.0.0.1 /deal 1 0\n")));
        Plan noFlags = new Plan();
        // An FList without PIN_FLD_FLAGS makes populate return false, yet the name it held is
        // kept. The flags read as unset and no limit exists.
        assertFalse(noFlags.populate(FList.createFromString("0 PIN_FLD_NAME STR [0] \"x\"\n")));
        assertEquals("x", noFlags.getName());
        assertFalse(noFlags.isBillOnDemand());
        assertNull(noFlags.findLimit(840));
        // A null parent is refused with false rather than an exception.
        assertFalse(new Plan().addFlistElem(null));
    }
}
