/*
 * Checks the display strings built from PricingResources for units, G/L IDs, resources, tax and
 * advance billing codes, rollover units, quantity tiers and plan services. It also checks the
 * default names of newly built rate plan parts. A named object reads "name (id)", and an empty
 * name or an unknown unit falls back to a label with the id.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

/** Display texts come from PricingResources with their arguments. */
public class DisplayTextTest {

    @Test
    public void namedAndUnnamedObjectsAreFormatted() {
        assertEquals("Hour (3)", new Unit(3).toString());
        assertEquals("Unit 99", new Unit(99).toString());

        Glid glid = new Glid();
        glid.populate(102, "Usage revenue");
        assertEquals("Usage revenue (102)", glid.toString());
        glid.populate(103, "");
        assertEquals("G/L ID 103", glid.toString());

        Resource resource = new Resource();
        resource.populate(840, "US Dollar");
        assertEquals("US Dollar (840)", resource.toString());
        resource.populate(1000010, "");
        assertEquals("Resource 1000010", resource.toString());
    }

    @Test
    public void codesAndDealsAreFormatted() {
        // A code with no text, such as 9, gives null rather than a fallback string.
        assertEquals("No tax", RatePlan.getTaxWhenString(0));
        assertNull(RatePlan.getTaxWhenString(9));
        assertEquals("No advance billing", RatePlan.getAdvBillingString(0));
        assertEquals("Weeks", RolloverBalanceImpact.getUOMString(RolloverBalanceImpact.WEEKS));
        assertNull(RolloverBalanceImpact.getUOMString(9));

        RatePlan plan = new RatePlan("/event/session");
        QuantityTier tier = new QuantityTier(new Rate(plan));
        // The minimum 1.5 shows with two decimals, and with no maximum the upper bound reads No
        // Maximum.
        tier.setMinQuantity(new BigDecimal("1.5"));
        assertEquals("1.50 - No Maximum", tier.getObjName());

        PlanService service = new PlanService();
        // The permitted type comes first, then the name; /account is shown as Account.
        service.populate("/deal", "Basic", "/service/ip");
        assertEquals("/service/ip: Basic", service.getFormattedString());
        service.populate("/deal", "Fees", "/account");
        assertEquals("Account: Fees", service.getFormattedString());
    }

    @Test
    public void newObjectsTakeTheirDefaultNames() {
        // Each part is built on the one it sits in (plan, then date range, then day range) and
        // takes its default name from the bundle.
        RatePlan plan = new RatePlan("/event/session");
        DateRange dates = new DateRange(plan);
        DayRange days = new DayRange(plan, dates);
        assertEquals("New Date Range", dates.getName());
        assertEquals("New Day Range", days.getName());
        assertEquals("New Time of Day Range", new TimeOfDayRange(plan, days).getName());
        assertEquals("New Rate", new Rate(plan).getDescription());
        assertEquals("New Rate Tier", new RateTier(plan).getName());
        assertEquals("New", new RatePlanArray().getName());
        assertEquals("New", new RatePlanSelector(new UsageMap()).getName());
    }
}
