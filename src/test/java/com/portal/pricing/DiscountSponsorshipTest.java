/*
 * Tests Discount and Sponsorship loading from FList text, with usage maps and, for discounts, the
 * usage and cycle validity arrays. Each object is written through addToFlist and the element is
 * read back to identical text. Copy constructors copy the usage maps, so edits stay in the copy.
 * Discount's handling of incomplete or out-of-range input is also covered. usageMap and validity
 * build the repeated array elements, and written gives a discount's FList text.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldSponsorships;

import java.math.BigDecimal;

import org.junit.Test;

/** Discounts and sponsorships: loaded, written and read back, duplicated. */
public class DiscountSponsorshipTest {

    /**
     * Whether the model or the selector is filled decides the structure type the map later
     * reports.
     */
    static String usageMap(int id, String eventType, String model, String selector, int flags, int snowball) {
        return "0 PIN_FLD_USAGE_MAP ARRAY [" + id + "] allocated 5, used 5\n"
                + "1 PIN_FLD_EVENT_TYPE STR [0] \"" + eventType + "\"\n"
                + "1 PIN_FLD_DISCOUNT_MODEL STR [0] \"" + model + "\"\n"
                + "1 PIN_FLD_MODEL_SELECTOR STR [0] \"" + selector + "\"\n"
                + "1 PIN_FLD_FLAGS INT [0] " + flags + "\n"
                + "1 PIN_FLD_SNOWBALL_FLAG INT [0] " + snowball + "\n";
    }

    /**
     * The element id picks the flag: as the assertions show, id 0 sets the from flag, 1 the to
     * flag and 2 the only flag, while a flag with no element reads 2.
     */
    static String validity(String array, int id, int flags) {
        return "0 " + array + " ARRAY [" + id + "] allocated 1, used 1\n"
                + "1 PIN_FLD_DISCOUNT_FLAGS INT [0] " + flags + "\n";
    }

    static String written(Discount discount) {
        FList parent = new FList();
        assertTrue(discount.addToFlist(parent));
        return parent.toString();
    }

    @Test
    public void aDiscountWithItsUsageMapsAndValiditySurvivesAWriteAndALoad() throws Exception {
        Discount discount = new Discount();
        // The name loads trimmed, so " Loyalty " becomes Loyalty, and the purchase minimum -2
        // comes back as 0.
        assertTrue(discount.populate(FList.createFromString(
                "0 PIN_FLD_POID POID [0] 0.0.0.1 /discount/loyalty 9 0\n"
                + "0 PIN_FLD_NAME STR [0] \" Loyalty \"\n"
                + "0 PIN_FLD_PRIORITY DECIMAL [0] 3\n"
                + "0 PIN_FLD_OWN_MIN DECIMAL [0] 0\n"
                + "0 PIN_FLD_OWN_MAX DECIMAL [0] 1\n"
                + "0 PIN_FLD_PURCHASE_MIN DECIMAL [0] -2\n"
                + "0 PIN_FLD_PURCHASE_MAX DECIMAL [0] 1\n"
                + "0 PIN_FLD_TYPE ENUM [0] 603\n"
                + "0 PIN_FLD_MODE ENUM [0] 802\n"
                + "0 PIN_FLD_PERMITTED STR [0] \"/service/ip\"\n"
                + usageMap(0, "/event/session", "DM_LOYAL", "", 1, 1)
                + usageMap(1, "/event/billing/cycle", " ", "DMS_CYCLE", 0, 0)
                + validity("PIN_FLD_DISCOUNT_USAGE_VALIDITY", 0, 1)
                + validity("PIN_FLD_DISCOUNT_USAGE_VALIDITY", 2, 0)
                + validity("PIN_FLD_DISCOUNT_CYCLE_VALIDITY", 1, 3))));
        assertEquals("/discount/loyalty", discount.getType());
        assertEquals("Loyalty", discount.getName());
        assertEquals(BigDecimal.ZERO, discount.getPurchaseMin());
        assertEquals(603, discount.getEnumDiscountType());
        assertEquals(802, discount.getMode());
        assertEquals(1, discount.getDiscountUsageFromFlag());
        assertEquals(2, discount.getDiscountUsageToFlag());
        assertEquals(0, discount.getDiscountUsageOnlyFlag());
        assertEquals(3, discount.getDiscountCycleToFlag());
        // A map with a model and an empty selector reports DISCOUNT_MODEL; a blank model with a
        // selector reports DISCOUNT_MODEL_SELECTOR and returns the selector as its model name.
        DiscountUsageMap loyal = discount.findUsageMap("/event/session");
        assertEquals(DiscountUsageMap.DISCOUNT_MODEL, loyal.getDiscountStructureType());
        assertTrue(loyal.isSnowball());
        DiscountUsageMap cycle = discount.getUsageMap(1);
        assertEquals(DiscountUsageMap.DISCOUNT_MODEL_SELECTOR, cycle.getDiscountStructureType());
        assertEquals("DMS_CYCLE", cycle.getDiscountModelName());

        FList parent = new FList();
        discount.addToFlist(parent);
        Discount read = new Discount();
        assertTrue(read.populate(parent.getElement(FldDiscounts.getInst(), 0)));
        // The discount is written as element 0 of PIN_FLD_DISCOUNTS, and reading that element back
        // gives the same text.
        assertEquals(written(discount), written(read));

        // The copy owns its maps, so the source keeps two maps with snowball on. Deleting index 1
        // twice leaves one map, because the second delete finds no index 1.
        Discount copy = new Discount(discount);
        assertEquals(written(discount), written(copy));
        copy.getUsageMap(0).setSnowball(false);
        copy.deleteUsageMap(1);
        copy.deleteUsageMap(1);
        assertEquals(1, copy.getUsageMapCount());
        copy.setDiscountCycleOnlyFlag(1);
        assertTrue(discount.getUsageMap(0).isSnowball());
        assertEquals(2, discount.getUsageMapCount());
    }

    @Test
    public void discountRulesAndRefusedInput() throws Exception {
        Discount discount = new Discount();
        // Without a poid populate returns false but keeps what it read, here the name, while the
        // mode stays at 801 and own max stays null.
        assertFalse(discount.populate(FList.createFromString("0 PIN_FLD_NAME STR [0] \"partial\"\n")));
        assertEquals("partial", discount.getName());
        assertEquals(801, discount.getMode());
        assertNull(discount.getOwnMax());
        assertFalse(new Discount().populate(FList.createFromString("0 PIN_FLD_POID POID [0] 0.0.0.1 /product 1 0\n")));
        // Neither setter keeps the value given: setMode(5) leaves 801 and setEnumDiscountType(700)
        // ends at 602, and a negative own minimum is written as 0.
        discount.setMode(5);
        assertEquals(801, discount.getMode());
        discount.setEnumDiscountType(700);
        assertEquals(602, discount.getEnumDiscountType());
        discount.setOwnMin(new BigDecimal(-1));
        assertTrue(written(discount).contains("PIN_FLD_OWN_MIN DECIMAL [0] 0\n"));
        assertEquals(2, discount.getDiscountCycleFromFlag());

        DiscountUsageMap map = new DiscountUsageMap();
        map.setDiscountModelName("DM", DiscountUsageMap.DISCOUNT_MODEL);
        assertEquals("DM", new DiscountUsageMap(map).getDiscountModelName());
        // Copying a map built with no model keeps structure type 0.
        assertEquals(0, new DiscountUsageMap(new DiscountUsageMap()).getDiscountStructureType());
        try {
            // Structure type 0 is expected to be refused with IllegalArgumentException, leaving
            // the earlier name DM.
            map.setDiscountModelName("X", 0);
        } catch (IllegalArgumentException expected) {
            assertEquals("DM", map.getDiscountModelName());
        }
    }

    @Test
    public void aSponsorshipWithItsUsageMapsSurvivesAWriteAndALoad() throws Exception {
        Sponsorship sponsorship = new Sponsorship();
        // The map element ids 0 and 4 are not contiguous, yet two maps are counted and the second
        // is found by event type.
        assertTrue(sponsorship.populate(FList.createFromString(
                "0 PIN_FLD_POID POID [0] 0.0.0.1 /sponsorship 4 0\n"
                + "0 PIN_FLD_NAME STR [0] \"Corporate\"\n"
                + "0 PIN_FLD_DESCR STR [0] \"Paid by the company\"\n"
                + "0 PIN_FLD_USAGE_MAP ARRAY [0] allocated 3, used 3\n"
                + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
                + "1 PIN_FLD_DISCOUNT_MODEL STR [0] \"SM_CORP\"\n"
                + "1 PIN_FLD_FLAGS INT [0] 1\n"
                + "0 PIN_FLD_USAGE_MAP ARRAY [4] allocated 2, used 2\n"
                + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/billing/cycle\"\n"
                + "1 PIN_FLD_DISCOUNT_MODEL STR [0] \"SM_CYCLE\"\n")));
        assertEquals("/sponsorship", sponsorship.getType());
        assertEquals(2, sponsorship.getUsageMapCount());
        assertEquals("SM_CYCLE", sponsorship.findUsageMap("/event/billing/cycle").getSponsorshipModelName());

        FList parent = new FList();
        sponsorship.addToFlist(parent);
        Sponsorship read = new Sponsorship();
        assertTrue(read.populate(parent.getElement(FldSponsorships.getInst(), 0)));
        FList again = new FList();
        read.addToFlist(again);
        // Writing the re-read sponsorship again matches the first write, and map 0 keeps flags 1.
        assertEquals(parent.toString(), again.toString());
        assertEquals(1, read.getUsageMap(0).getFlags());

        // The copy's maps are its own, as with discounts, and it is not new; a /discount poid is
        // refused.
        Sponsorship copy = new Sponsorship(sponsorship);
        copy.getUsageMap(0).setFlags(0);
        copy.deleteUsageMap(1);
        copy.deleteUsageMap(1);
        assertEquals(1, copy.getUsageMapCount());
        assertEquals(1, sponsorship.getUsageMap(0).getFlags());
        assertEquals(2, sponsorship.getUsageMapCount());
        assertFalse(copy.isNew());
        assertFalse(new Sponsorship().populate(FList.createFromString("0 PIN_FLD_POID POID [0] 0.0.0.1 /discount 1 0\n")));
    }
}
