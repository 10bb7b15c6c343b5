/*
 * Builds a full product FList, PRODUCT, from string pieces. It checks that Product and its tree
 * load from it, write back identically and copy deeply: usage maps, rate plans, tiers, date, day
 * and time-of-day ranges, rates, quantity tiers, balance impacts, rollovers, pipeline rate plans
 * and RUM maps. productFlist() adds a rate plan selector through the FList API, product() loads
 * the result, and written() renders a product as parent FList text for comparison. Later tests
 * build quantity tiers, balance impacts and day ranges by hand to check ordering, validity, unit
 * mapping and overlap masks.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.ByteBuffer;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldRatePlanSelector;
import com.portal.pcm.fields.FldRollovers;
import com.portal.pcm.fields.FldSelector;
import com.portal.pcm.fields.FldUsageMap;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/** A product tree loaded, written and read back, copied and edited. */
public class ProductTest {

    /**
     * Event type shared by usage map 1 and the Monthly A rate plan, which links that plan to that
     * map.
     */
    static final String MONTHLY = "/event/billing/product/fee/cycle/cycle_forward_monthly";

    /**
     * Usage maps link to the rest by name: map 0 names Session rate, map 2 the rollover plan, and
     * map 3 the pipeline code PIPE1. Map 1 names nothing and gets its plan through a selector. The
     * two plans named Session rate differ in currency, 840 and 978, and load as one RatePlanArray
     * of 2.
     */
    static final String PRODUCT =
            "0 PIN_FLD_POID POID [0] 0.0.0.1 /product/ip 7 0\n"
            + "0 PIN_FLD_NAME STR [0] \"IP usage\"\n"
            + "0 PIN_FLD_DESCR STR [0] \"Internet usage\"\n"
            + "0 PIN_FLD_PRIORITY DECIMAL [0] 10\n"
            + "0 PIN_FLD_OWN_MIN DECIMAL [0] -1\n"
            + "0 PIN_FLD_OWN_MAX DECIMAL [0] 5\n"
            + "0 PIN_FLD_PURCHASE_MIN DECIMAL [0] 1\n"
            + "0 PIN_FLD_PURCHASE_MAX DECIMAL [0] 3\n"
            + "0 PIN_FLD_PARTIAL ENUM [0] 1\n"
            + "0 PIN_FLD_TYPE ENUM [0] 601\n"
            + "0 PIN_FLD_PERMITTED STR [0] \"/service/ip\"\n"
            + "0 PIN_FLD_PROVISIONING_TAG STR [0] \"ip\"\n"
            + "0 PIN_FLD_ZONEMAP_NAME STR [0] \"zones\"\n"
            + "0 PIN_FLD_SUPPLIER_NAME STR [0] \"Supplier\"\n"
            + usageMap(0, "/event/session", "Session rate")
            + usageMap(1, MONTHLY, "")
            + usageMap(2, "/event/billing/product/fee/rollover/monthly", "Rollover plan")
            + usageMap(3, "/event/delayed/session/gprs", "PIPE1")
            + "0 PIN_FLD_RATE_PLANS ARRAY [0] allocated 6, used 6\n"
            + "1 PIN_FLD_NAME STR [0] \"Session rate\"\n"
            + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
            + "1 PIN_FLD_CURRENCY INT [0] 840\n"
            + "1 PIN_FLD_TAX_CODE STR [0] \"usage\"\n"
            + "1 PIN_FLD_TAX_WHEN ENUM [0] 1\n"
            + "1 PIN_FLD_RATES ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_DESCR STR [0] \"Day\"\n"
            + "2 PIN_FLD_STEP_TYPE ENUM [0] 1\n"
            + "2 PIN_FLD_QUANTITY_TIERS ARRAY [0] allocated 3, used 3\n"
            + "3 PIN_FLD_STEP_MIN DECIMAL [0] 0\n"
            + "3 PIN_FLD_STEP_MAX DECIMAL [0] 100\n"
            + "3 PIN_FLD_BAL_IMPACTS ARRAY [0] allocated 9, used 9\n"
            + "4 PIN_FLD_ELEMENT_ID INT [0] 840\n"
            + "4 PIN_FLD_GL_ID INT [0] 102\n"
            + "4 PIN_FLD_IMPACT_CATEGORY STR [0] \"default\"\n"
            + "4 PIN_FLD_FLAGS INT [0] 5\n"
            + "4 PIN_FLD_FIXED_AMOUNT DECIMAL [0] 1\n"
            + "4 PIN_FLD_SCALED_AMOUNT DECIMAL [0] 0.10\n"
            + "4 PIN_FLD_RELATIVE_START_OFFSET INT [0] -1\n"
            + "4 PIN_FLD_RELATIVE_END_OFFSET INT [0] 2\n"
            + "4 PIN_FLD_RELATIVE_END_UNIT ENUM [0] 9\n"
            + "4 PIN_FLD_SCALED_UNIT ENUM [0] 2\n"
            + "2 PIN_FLD_QUANTITY_TIERS ARRAY [1] allocated 2, used 2\n"
            + "3 PIN_FLD_STEP_MIN DECIMAL [0] 100\n"
            + "3 PIN_FLD_BAL_IMPACTS ARRAY [0] allocated 4, used 4\n"
            + "4 PIN_FLD_ELEMENT_ID INT [0] 840\n"
            + "4 PIN_FLD_SCALED_AMOUNT DECIMAL [0] 0.05\n"
            + "4 PIN_FLD_RELATIVE_START_OFFSET INT [0] 1\n"
            + "4 PIN_FLD_RELATIVE_START_UNIT ENUM [0] 9\n"
            + rate(1, "Night", 840, "0.02")
            + rate(2, "Flat", 840, "5")
            + "1 PIN_FLD_RATE_TIERS ARRAY [0] allocated 3, used 3\n"
            + "2 PIN_FLD_NAME STR [0] \"Flat tier\"\n"
            + "2 PIN_FLD_PRIORITY DECIMAL [0] 1\n"
            + "2 PIN_FLD_RATE_INDEX INT [0] 2\n"
            + "1 PIN_FLD_RATE_TIERS ARRAY [1] allocated 4, used 4\n"
            + "2 PIN_FLD_NAME STR [0] \"Time tier\"\n"
            + "2 PIN_FLD_DATE_RANGE_TYPE ENUM [0] 0\n"
            + "2 PIN_FLD_PRIORITY DECIMAL [0] 2\n"
            + "2 PIN_FLD_DATE_RANGES ARRAY [0] allocated 4, used 4\n"
            + "3 PIN_FLD_NAME STR [0] \"2024\"\n"
            + "3 PIN_FLD_START_T TSTAMP [0] (1704067200)\n"
            + "3 PIN_FLD_END_T TSTAMP [0] (1735689600)\n"
            + "3 PIN_FLD_DAY_RANGES ARRAY [0] allocated 5, used 5\n"
            + "4 PIN_FLD_NAME STR [0] \"Weekdays\"\n"
            + "4 PIN_FLD_VALID_DOW INT [0] 62\n"
            + "4 PIN_FLD_VALID_DOM INT [0] 0\n"
            + "4 PIN_FLD_VALID_MOY INT [0] 0\n"
            + "4 PIN_FLD_TOD_RANGES ARRAY [0] allocated 4, used 4\n"
            + "5 PIN_FLD_NAME STR [0] \"Day\"\n"
            + "5 PIN_FLD_START_OFFSET INT [0] 28800\n"
            + "5 PIN_FLD_END_OFFSET INT [0] 72000\n"
            + "5 PIN_FLD_RATE_INDEX INT [0] 0\n"
            + "4 PIN_FLD_TOD_RANGES ARRAY [1] allocated 4, used 4\n"
            + "5 PIN_FLD_NAME STR [0] \"Night\"\n"
            + "5 PIN_FLD_START_OFFSET INT [0] 72000\n"
            + "5 PIN_FLD_END_OFFSET INT [0] 86400\n"
            + "5 PIN_FLD_RATE_INDEX INT [0] 1\n"
            + simplePlan(1, "Session rate", "/event/session", 978, "")
            + simplePlan(2, "Monthly A", MONTHLY, 840, "1 PIN_FLD_CYCLE_FEE_FLAGS INT [0] 1\n"
                    + "1 PIN_FLD_BILL_OFFSET INT [0] 2\n1 PIN_FLD_OFFSET_UNIT INT [0] 1\n")
            + "0 PIN_FLD_ROLLOVERS ARRAY [0] allocated 8, used 8\n"
            + "1 PIN_FLD_NAME STR [0] \"Rollover plan\"\n"
            + "1 PIN_FLD_DESCR STR [0] \"Monthly rollover\"\n"
            + "1 PIN_FLD_DATE_RANGE_TYPE ENUM [0] 1\n"
            + "1 PIN_FLD_RELATIVE_END_OFFSET INT [0] 3\n"
            + "1 PIN_FLD_RELATIVE_START_UNIT ENUM [0] 1\n"
            + "1 PIN_FLD_RELATIVE_END_UNIT ENUM [0] 1\n"
            + "1 PIN_FLD_END_T TSTAMP [0] (1735689600)\n"
            + "1 PIN_FLD_BAL_IMPACTS ARRAY [0] allocated 8, used 8\n"
            + "2 PIN_FLD_RESOURCE_ID INT [0] 1000095\n"
            + "2 PIN_FLD_ROLLOVER_MAX_UNITS DECIMAL [0] 100\n"
            + "2 PIN_FLD_ROLLOVER_UNITS DECIMAL [0] 50\n"
            + "2 PIN_FLD_ROLLOVER_UOM ENUM [0] 2\n"
            + "2 PIN_FLD_ROLLOVER_COUNT INT [0] 2\n"
            + "2 PIN_FLD_PRORATE_FIRST ENUM [0] 701\n"
            + "2 PIN_FLD_IMPACT_CATEGORY STR [0] \"default\"\n"
            + "0 PIN_FLD_PIPELINE_RATEPLANS ARRAY [0] allocated 4, used 4\n"
            + "1 PIN_FLD_RATE_PLAN_CODE STR [0] \"PIPE1\"\n"
            + "1 PIN_FLD_RATE_PLAN_NAME STR [0] \"GPRS pipeline\"\n"
            + "1 PIN_FLD_CURRENCY_NAME STR [0] \"EUR\"\n"
            + "1 PIN_FLD_RATEPLAN_VER ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_VERSION_ID INT [0] 1\n"
            + "2 PIN_FLD_STATUS_STR STR [0] \"A\"\n"
            + "0 PIN_FLD_RUM_MAP ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
            + "1 PIN_FLD_RUM_LIST ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_RUM_NAME STR [0] \"Duration\"\n"
            + "1 PIN_FLD_RUM_LIST ARRAY [1] allocated 1, used 1\n"
            + "2 PIN_FLD_RUM_NAME STR [0] \"Occurrence\"\n";

    /**
     * Builds one usage map element at the given id. Every map shares the Duration RUM, minimum 1
     * and increment 60, and the rate plan name may be empty.
     */
    static String usageMap(int id, String eventType, String ratePlanName) {
        return "0 PIN_FLD_USAGE_MAP ARRAY [" + id + "] allocated 9, used 9\n"
                + "1 PIN_FLD_EVENT_TYPE STR [0] \"" + eventType + "\"\n"
                + "1 PIN_FLD_RUM_NAME STR [0] \"Duration\"\n"
                + "1 PIN_FLD_TOD_MODE ENUM [0] 1\n"
                + "1 PIN_FLD_MIN_QUANTITY DECIMAL [0] 1\n"
                + "1 PIN_FLD_INCR_QUANTITY DECIMAL [0] 60\n"
                + "1 PIN_FLD_MIN_UNIT ENUM [0] 1\n"
                + "1 PIN_FLD_INCR_UNIT ENUM [0] 1\n"
                + "1 PIN_FLD_FLAGS INT [0] 0\n"
                + "1 PIN_FLD_RATE_PLAN_NAME STR [0] \"" + ratePlanName + "\"\n";
    }

    /**
     * Builds one rate at the given id whose single quantity tier has one balance impact on the
     * given resource with the given scaled amount.
     */
    static String rate(int id, String descr, int resource, String scaled) {
        return "1 PIN_FLD_RATES ARRAY [" + id + "] allocated 2, used 2\n"
                + "2 PIN_FLD_DESCR STR [0] \"" + descr + "\"\n"
                + "2 PIN_FLD_QUANTITY_TIERS ARRAY [0] allocated 1, used 1\n"
                + "3 PIN_FLD_BAL_IMPACTS ARRAY [0] allocated 2, used 2\n"
                + "4 PIN_FLD_ELEMENT_ID INT [0] " + resource + "\n"
                + "4 PIN_FLD_SCALED_AMOUNT DECIMAL [0] " + scaled + "\n";
    }

    /**
     * Builds a rate plan at the given id with one flat rate and one tier pointing at rate 0. The
     * extra text goes right after the currency, as the Monthly A cycle fee and bill offset fields
     * do.
     */
    static String simplePlan(int id, String name, String eventType, int currency, String extra) {
        return "0 PIN_FLD_RATE_PLANS ARRAY [" + id + "] allocated 5, used 5\n"
                + "1 PIN_FLD_NAME STR [0] \"" + name + "\"\n"
                + "1 PIN_FLD_EVENT_TYPE STR [0] \"" + eventType + "\"\n"
                + "1 PIN_FLD_CURRENCY INT [0] " + currency + "\n"
                + extra
                + rate(0, "Flat " + currency, currency, "1")
                + "1 PIN_FLD_RATE_TIERS ARRAY [0] allocated 2, used 2\n"
                + "2 PIN_FLD_NAME STR [0] \"Flat\"\n"
                + "2 PIN_FLD_RATE_INDEX INT [0] 0\n";
    }

    /** The product FList, its monthly usage map given a rate plan selector naming "Monthly A". */
    static FList productFlist() throws Exception {
        // The selector's PIN_FLD_SELECTOR is a ByteBuffer holding FList text ending in a NUL byte
        // and naming Monthly A. It is set on usage map element 1, the monthly map with an empty
        // rate plan name.
        FList product = FList.createFromString(PRODUCT);
        FList selector = new FList();
        selector.set(FldName.getInst(), "Monthly selector");
        ByteBuffer text = new ByteBuffer();
        text.setBytes(("0 PIN_FLD_VALUE_RANGES ARRAY [0] allocated 1, used 1\n"
                + "1 PIN_FLD_RATE_PLAN_NAME STR [0] \"Monthly A\"\n\0").getBytes("UTF-8"));
        selector.set(FldSelector.getInst(), text);
        product.getElement(FldUsageMap.getInst(), 1).set(FldRatePlanSelector.getInst(), selector);
        return product;
    }

    static Product product() throws Exception {
        Product product = new Product(false);
        assertTrue(product.populate(productFlist()));
        return product;
    }

    /**
     * Fails the test when addToFlist returns false; round-trip checks compare the returned string.
     */
    static String written(Product product) {
        FList parent = new FList();
        assertTrue(product.addToFlist(parent));
        return parent.toString();
    }

    @Test
    public void aProductTreeIsLoadedAtEveryLevel() throws Exception {
        Product product = product();
        assertEquals("/product/ip", product.getType());
        // A loaded PIN_FLD_OWN_MIN of -1 is read as Constants.BIG_DECIMAL_DEFAULT.
        assertEquals(Constants.BIG_DECIMAL_DEFAULT, product.getOwnMin());
        assertTrue(product.isPartialPermitted());
        assertEquals(601, product.getEnumProdType());
        assertEquals("Supplier", product.getSupplierID());
        assertEquals(4, product.getUsageMapCount());

        UsageMap session = product.findUsageMap("/event/session");
        assertEquals(new BigDecimal(60), session.getIncQuantity());
        assertFalse(session.isRatingCancelled());
        // The map was loaded with flags 0, and setting rating cancelled turns getRatingFlags into
        // 2.
        session.setRatingCancelled(true);
        assertEquals(2, session.getRatingFlags());
        RatePlanArray sessionPlans = session.getRatePlanAt(0);
        assertEquals(2, sessionPlans.getRatePlanCount());
        assertEquals(978, sessionPlans.getRatePlan(1).getCurrency());
        // findRatePlan picks the plan in the array whose currency matches, here 840.
        RatePlan usd = sessionPlans.findRatePlan(840);
        assertEquals(1, usd.getTaxWhen());
        assertEquals(3, usd.getRateCount());
        // The Time tier with priority 2 sits before the Flat tier with priority 1, though the
        // FList lists Flat first.
        assertEquals("Time tier", usd.getRateTier(0).getName());
        RateTier flat = usd.getRateTier(1);
        // The Flat tier has no date ranges and a PIN_FLD_RATE_INDEX of 2, so it is SIMPLE and its
        // rate is the third one, Flat.
        assertEquals(RateTier.SIMPLE, flat.getTierType());
        assertEquals("Flat", flat.getRate().getDescription());
        flat.setDirty(false);
        // The tier is reset to clean first, so the dirty check shows that clearRates itself marks
        // it.
        flat.clearRates();
        assertTrue(flat.isDirty());
        DateRange year = usd.getRateTier(0).getDateRange(0);
        assertEquals(new Date(1704067200000L), year.getAbsStartDate());
        DayRange weekdays = year.getDayRange(0);
        assertEquals(62, weekdays.getDaysOfWeek());
        // A loaded PIN_FLD_VALID_DOM of 0 reads back as 0x7FFFFFFF, with all 31 low bits set, and
        // the day ranges count as used.
        assertEquals(0x7FFFFFFF, weekdays.getDaysOfMonth());
        assertTrue(year.usesDayRanges());
        TimeOfDayRange night = weekdays.getTimeOfDayRange(1);
        assertEquals(72000, night.getStartTime());
        // Each time-of-day range resolves its PIN_FLD_RATE_INDEX to a rate of the plan, so index 1
        // gives Night.
        assertEquals("Night", night.getRate().getDescription());
        Rate day = weekdays.getTimeOfDayRange(0).getRate();
        assertEquals(2, day.getQuantityTierCount());
        // The second quantity tier has no PIN_FLD_STEP_MAX, so its maximum is null.
        assertNull(day.getQuantityTier(1).getMaxQuantity());
        BalanceImpact first = day.getQuantityTier(0).getBalanceImpact(0);
        assertEquals(840, first.getResourceID());
        // A PIN_FLD_RELATIVE_START_OFFSET of -1 gives getFirstUsage 1, and a
        // PIN_FLD_RELATIVE_END_UNIT of 9 reads as end unit 6. Flags 5 make the impact discountable
        // and sponsorable but not proratable.
        assertEquals(1, first.getFirstUsage());
        assertEquals(6, first.getEndUnit());
        assertTrue(first.isDiscountable() && first.isSponsorable() && !first.isProratable());
        assertEquals(2, first.getUnit().getUnit());
        // The same mapping holds for the start unit: a PIN_FLD_RELATIVE_START_UNIT of 9 reads as
        // 6.
        assertEquals(6, day.getQuantityTier(1).getBalanceImpact(0).getStartUnit());

        UsageMap monthly = product.findUsageMap(MONTHLY);
        assertEquals("Monthly selector", monthly.getRatePlanSelector().getName());
        // Monthly A is found under the name the selector supplies, since the usage map itself
        // names no rate plan. PIN_FLD_CYCLE_FEE_FLAGS comes back as a boxed 1, advance billing is
        // on, and getAdvBillUnits is 1.
        RatePlan monthlyPlan = monthly.findRatePlan("Monthly A").getRatePlan(0);
        assertEquals(Integer.valueOf(1), monthlyPlan.getCycleFeeFlags());
        assertTrue(monthlyPlan.getEnableAdvBill());
        assertEquals(1, monthlyPlan.getAdvBillUnits());

        Rollover rollover = product.findUsageMapForRollover("Rollover plan").getRollover();
        assertEquals("Monthly rollover", rollover.getDescription());
        assertEquals(3, rollover.getRelEndOffset());
        RolloverBalanceImpact carried = rollover.getBalanceImpact(0);
        assertEquals(new BigDecimal(50), carried.getRolloverUnits());
        // PIN_FLD_ROLLOVER_UOM 2 reads as RolloverBalanceImpact.WEEKS. getProrateLast is 702
        // although the FList sets only PIN_FLD_PRORATE_FIRST.
        assertEquals(RolloverBalanceImpact.WEEKS, carried.getRolloverUOM());
        assertEquals(702, carried.getProrateLast());
        // Populating the rollover again from the same element replaces its balance impacts rather
        // than adding to them, so 1 remains.
        assertTrue(rollover.populate(productFlist().getElement(FldRollovers.getInst(), 0)));
        assertEquals(1, rollover.getBalanceImpactCount());

        // The pipeline plan is found because the usage map's rate plan name matches
        // PIN_FLD_RATE_PLAN_CODE, and its event type comes from that usage map.
        PipelineRatePlan pipeline = product.findUsageMapWithRatePlanName("PIPE1").getRatePlan();
        assertEquals("GPRS pipeline", pipeline.getName());
        assertEquals("/event/delayed/session/gprs", pipeline.getEventType());
        assertEquals(1, pipeline.getVersionCount());

        // The two RUM_LIST entries belong to one RUM map and are read by position, so index 1 is
        // Occurrence.
        assertEquals(1, product.getRumMapCount());
        assertEquals("Occurrence", product.findRumMap("/event/session").getRum(1));
    }

    @Test
    public void aWrittenProductReadsBackTheSame() throws Exception {
        Product product = product();
        FList parent = new FList();
        product.addToFlist(parent);
        Product read = new Product(false);
        // Only one product is written, at PIN_FLD_PRODUCTS element 0. The read-back must keep the
        // selector-chosen Monthly A plan and the night range's rate index 1.
        assertTrue(read.populate(parent.getElement(FldProducts.getInst(), 0)));
        assertEquals(written(product), written(read));
        assertEquals("Monthly A", read.findUsageMap(MONTHLY).getRatePlanAt(0).getName());
        assertEquals(1, read.findUsageMap("/event/session").getRatePlanAt(0).getRatePlan(0)
                .getRateTier(0).getDateRange(0).getDayRange(0).getTimeOfDayRange(1).getRate().getRateIndex());
    }

    @Test
    public void aCopyIsIndependentOfItsSource() throws Exception {
        Product product = product();
        // Dropping usage map 3, the pipeline one, before copying leaves three maps, and before
        // records that state.
        product.deleteUsageMap(3);
        String before = written(product);
        // The copy constructor builds new usage maps, and later edits to the copy leave
        // written(product) equal to before.
        Product copy = new Product(product);
        assertEquals("/product/ip", copy.getType());
        assertEquals(before, written(copy));

        UsageMap session = copy.findUsageMap("/event/session");
        assertNotSame(product.findUsageMap("/event/session"), session);
        RatePlan plan = session.getRatePlanAt(0).findRatePlan(840);
        assertEquals(product.findUsageMap("/event/session").getRatePlanAt(0).findRatePlan(840).getRateTier(0).getPriority(),
                plan.getRateTier(0).getPriority());
        // A new tier with one date range and its own rate is set at index 1. Moving it up puts it
        // at 0, and moving it down twice puts it at 2, the last of three.
        RateTier extra = new RateTier(plan);
        DateRange always = new DateRange(plan);
        always.setRate(new Rate(plan));
        extra.addDateRange(always);
        plan.setRateTier(1, extra);
        assertEquals(extra, plan.getRateTier(1));
        plan.moveRateTierUp(extra);
        assertEquals(extra, plan.getRateTier(0));
        plan.moveRateTierDown(extra);
        plan.moveRateTierDown(extra);
        assertEquals(extra, plan.getRateTier(2));
        extra.setPriority(9);
        // Priority 9 outranks the loaded priorities 2 and 1, so sorting moves the tier back to
        // index 0.
        plan.sortRateTiers();
        assertEquals(extra, plan.getRateTier(0));
        plan.deleteRateTier(extra);
        assertEquals(2, plan.getRateTierCount());
        // After the added tier is deleted, two tiers remain and the plan still counts 3 rates.
        assertEquals(3, plan.getRateCount());
        session.setIncQuantity(BigDecimal.ONE);
        // Removing map 2, the rollover one, and then adding a map puts the new map at index 2. So
        // the read-back has no rollover map and has the fax map at 2.
        copy.deleteUsageMap(2);
        copy.addUsageMap();
        copy.getUsageMap(2).setEventType("/event/fax");
        copy.getUsageMap(2).setRatePlanName("Fax rate");

        assertEquals(before, written(product));
        Product read = new Product(false);
        FList parent = new FList();
        copy.addToFlist(parent);
        read.populate(parent.getElement(FldProducts.getInst(), 0));
        assertEquals(written(copy), written(read));
        assertEquals(BigDecimal.ONE, read.findUsageMap("/event/session").getIncQuantity());
        assertNull(read.findUsageMapForRollover("Rollover plan"));
        assertEquals("/event/fax", read.getUsageMap(2).getEventType());
    }

    @Test
    public void quantityTiersAndImpactsAreChecked() throws Exception {
        // Tier validity compares values and not scale, so a minimum of 5.0 with a maximum of 5.00
        // passes while a maximum of 4 fails.
        Rate rate = new Rate(new RatePlan("/event/session"));
        QuantityTier tier = new QuantityTier(rate);
        tier.setMinQuantity(new BigDecimal("5.0"));
        tier.setMaxQuantity(new BigDecimal("5.00"));
        assertTrue(tier.isValid());
        tier.setMaxQuantity(new BigDecimal(4));
        assertFalse(tier.isValid());
        // With no impacts the resource check passes; a freshly added impact fails it until its
        // resource is set to 840.
        assertTrue(tier.isValidResourceID());
        tier.addBalanceImpact();
        assertFalse(tier.isValidResourceID());
        tier.getBalanceImpact(0).setResourceID(840);
        assertTrue(tier.isValidResourceID());

        QuantityTier open = new QuantityTier(rate);
        QuantityTier ten = new QuantityTier(rate);
        ten.setMinQuantity(BigDecimal.TEN);
        rate.addQuantityTier(ten);
        rate.setDirty(false);
        // Tiers are kept in ascending order of minimum, with the tier lacking a minimum first.
        // Adding ten, then tier (5.0), then open yields open, tier, ten, and each add marks the
        // rate dirty.
        rate.addQuantityTier(tier);
        assertTrue(rate.isDirty());
        rate.addQuantityTier(open);
        assertEquals(open, rate.getQuantityTier(0));
        assertEquals(tier, rate.getQuantityTier(1));
        assertEquals(ten, rate.getQuantityTier(2));

        BalanceImpact impact = new BalanceImpact();
        // An impact with a null start offset, end offset 3 and end unit 6 writes
        // PIN_FLD_RELATIVE_END_UNIT 9 and a PIN_FLD_START_T field. It reads back with end unit 6
        // and first usage 0.
        impact.setStartOffset(null);
        impact.setEndOffset(new BigDecimal(3));
        impact.setEndUnit(6);
        FList parent = new FList();
        impact.addToFlist(parent);
        BalanceImpact read = new BalanceImpact();
        read.populate(parent.getElement(com.portal.pcm.fields.FldBalImpacts.getInst(), 0));
        assertEquals(6, read.getEndUnit());
        assertEquals(0, read.getFirstUsage());
        assertTrue(parent.toString().contains("PIN_FLD_RELATIVE_END_UNIT ENUM [0] 9"));
        assertTrue(parent.toString().contains("PIN_FLD_START_T"));
    }

    @Test
    public void overlappingDayRangesAreFound() {
        RatePlan plan = new RatePlan("/event/session");
        DateRange dates = new DateRange(plan);
        DayRange monTue = new DayRange(plan, dates);
        // Each day range holds bit masks for days of week, days of month and months of year:
        // monTue has week bits 0x03 and tueWed has 0x06.
        monTue.setDaysOfWeek(0x03);
        monTue.setDaysOfMonth(0x7FFFFFFF);
        monTue.setMonthsOfYear(0x001);
        DayRange tueWed = new DayRange(plan, dates);
        tueWed.setDaysOfWeek(0x06);
        tueWed.setDaysOfMonth(0x01);
        tueWed.setMonthsOfYear(0x01);
        dates.addDayRange(monTue);
        dates.addDayRange(tueWed);
        // Covered days are the union of the week masks: 0x03 | 0x06 = 0x07.
        assertEquals(0x07, dates.getCoveredDays().getDaysOfWeek());
        // A conflict intersects every mask: week 0x03 & 0x06 = 0x02, month 0x7FFFFFFF & 0x01 =
        // 0x01, and both ranges share month-of-year bit 0x001.
        DayRange conflict = dates.getConflictingDays(null);
        assertEquals(0x02, conflict.getDaysOfWeek());
        assertEquals(0x01, conflict.getDaysOfMonth());
        // Asked on its own, monTue reports the same week-day overlap with its sibling, 0x02.
        assertEquals(0x02, monTue.getConflictingDays().getDaysOfWeek());
        // Once the months of year are disjoint, 0x001 against 0x002, no week days conflict.
        tueWed.setMonthsOfYear(0x002);
        assertEquals(0, dates.getConflictingDays(null).getDaysOfWeek());

        // Passing true builds a range of the week days not yet covered: 0x78, which together with
        // the covered 0x07 makes 0x7F.
        DayRange rest = new DayRange(plan, dates, true);
        assertEquals(0x78, rest.getDaysOfWeek());
    }
}
