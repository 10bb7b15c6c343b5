/*
 * Tests Deal loading from FList text, writing it, reading the written FList back, and copying with
 * populate(Deal). It checks that edits to the copy leave the source alone. It also covers
 * validity, type checks, flag queries, the deleted mark, and the DealCycleData static checks and
 * reset. DEAL carries two products and two discounts with offsets and units so each loaded value
 * can be checked. written compares deals by the text that addFListElem produces.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDeals;

import java.math.BigDecimal;

import org.junit.Test;

/** Deals with their products and discounts. */
public class DealTest {

    /**
     * The -1 cycle start offset of the first product and the -1 usage start offset of the first
     * discount are read as first-usage starts, so getCycleFirstUsage and getUsageFirstUsage give
     * 1; the other offsets come back as BigDecimal values.
     */
    static final String DEAL =
            "0 PIN_FLD_POID POID [0] 0.0.0.1 /deal/ip 42 0\n"
            + "0 PIN_FLD_NAME STR [0] \"Internet Basic\"\n"
            + "0 PIN_FLD_DESCR STR [0] \"Monthly access\"\n"
            + "0 PIN_FLD_PERMITTED STR [0] \"/service/ip\"\n"
            + "0 PIN_FLD_FLAGS INT [0] 4194304\n"
            + "0 PIN_FLD_START_T TSTAMP [0] (1700000000)\n"
            + "0 PIN_FLD_PRODUCTS ARRAY [0] allocated 6, used 6\n"
            + "1 PIN_FLD_PRODUCT_OBJ POID [0] 0.0.0.1 /product/ip 7 0\n"
            + "1 PIN_FLD_PROD_NAME STR [0] \"Access\"\n"
            + "1 PIN_FLD_QUANTITY DECIMAL [0] 2\n"
            + "1 PIN_FLD_CYCLE_START_OFFSET INT [0] -1\n"
            + "1 PIN_FLD_CYCLE_END_OFFSET INT [0] 3\n"
            + "1 PIN_FLD_CYCLE_END_UNIT INT [0] 2\n"
            + "0 PIN_FLD_PRODUCTS ARRAY [1] allocated 4, used 4\n"
            + "1 PIN_FLD_PROD_NAME STR [0] \"Fee\"\n"
            + "1 PIN_FLD_PURCHASE_START_OFFSET INT [0] 5\n"
            + "1 PIN_FLD_PURCHASE_START_UNIT INT [0] 1\n"
            + "1 PIN_FLD_USAGE_DISCOUNT DECIMAL [0] 0.5\n"
            + "0 PIN_FLD_DISCOUNTS ARRAY [0] allocated 4, used 4\n"
            + "1 PIN_FLD_PRODUCT_OBJ POID [0] 0.0.0.1 /discount 9 0\n"
            + "1 PIN_FLD_DISC_NAME STR [0] \"Loyalty\"\n"
            + "1 PIN_FLD_QUANTITY DECIMAL [0] 1\n"
            + "1 PIN_FLD_USAGE_START_OFFSET INT [0] -1\n"
            + "0 PIN_FLD_DISCOUNTS ARRAY [1] allocated 3, used 3\n"
            + "1 PIN_FLD_DISC_NAME STR [0] \"Welcome\"\n"
            + "1 PIN_FLD_PURCHASE_END_OFFSET INT [0] 30\n"
            + "1 PIN_FLD_PURCHASE_END_UNIT INT [0] 1\n";

    static String written(Deal deal) {
        FList parent = new FList();
        assertTrue(deal.addFListElem(parent));
        return parent.toString();
    }

    @Test
    public void aDealIsLoadedWrittenReadBackAndCopied() throws Exception {
        Deal deal = new Deal();
        // The deal type is the poid's type, /deal/ip, and a freshly loaded deal is not dirty.
        assertTrue(deal.populate(FList.createFromString(DEAL)));
        assertEquals("/deal/ip", deal.getDealType());
        assertEquals("Internet Basic", deal.getName());
        assertEquals(2, deal.getDealProductCount());
        assertEquals(2, deal.getDealDiscountCount());
        DealProduct access = deal.getDealProduct(0);
        assertEquals("/product/ip", access.getProductType());
        assertEquals(1, access.getCycleFirstUsage());
        assertEquals(new BigDecimal(3), access.getCycleEndOffset());
        assertEquals(2, access.getCycleEndUnit());
        assertEquals(new BigDecimal(5), deal.getDealProduct(1).getPurchaseStartOffset());
        assertEquals(new BigDecimal("0.5"), deal.getDealProduct(1).getUsageDiscount());
        assertEquals(1, deal.getDealDiscount(0).getUsageFirstUsage());
        assertEquals(new BigDecimal(30), deal.getDealDiscount(1).getPurchaseEndOffset());
        assertFalse(deal.isDirty());

        FList parent = new FList();
        deal.addFListElem(parent);
        Deal read = new Deal();
        // addFListElem places the deal at element 0 of PIN_FLD_DEALS, so a second Deal populates
        // from that element, and the first-usage start survives the trip.
        assertTrue(read.populate(parent.getElement(FldDeals.getInst(), 0)));
        assertEquals(written(deal), written(read));
        assertEquals(1, read.getDealProduct(0).getCycleFirstUsage());

        Deal copy = new Deal();
        // The copy is a separate object. After product 0 is removed, Fee moves to index 0.
        // Removing Welcome leaves Loyalty, so the added Extra sits at index 1. The source keeps
        // its 2 products.
        assertTrue(copy.populate(deal));
        assertEquals(written(deal), written(copy));
        copy.removeDealProduct(0);
        copy.removeDealDiscount(copy.getDealDiscount(1));
        DealDiscount extra = new DealDiscount();
        extra.setDiscountName("Extra");
        copy.addDealDiscount(extra);
        assertEquals(1, copy.getDealProductCount());
        assertEquals("Fee", copy.getDealProduct(0).getProductName());
        assertEquals("Extra", copy.getDealDiscount(1).getDiscountName());
        assertEquals(2, deal.getDealProductCount());
        assertTrue(copy.isDirty());
    }

    @Test
    public void validityTypesAndFlags() throws Exception {
        Deal deal = new Deal();
        deal.populate(FList.createFromString(DEAL));
        assertTrue(deal.isValid());
        assertTrue(deal.isBillOnDemand());
        assertFalse(deal.isAlignResource());
        // After setFlag(0x800000) the bill on demand and align resource queries swap their
        // answers; below, an empty name makes the deal invalid and isValidType refuses /plan and
        // null.
        deal.setFlag(0x800000);
        assertFalse(deal.isBillOnDemand());
        assertTrue(deal.isAlignResource());
        deal.setName("");
        assertFalse(deal.isValid());
        assertFalse(deal.isValidType("/plan"));
        assertFalse(deal.isValidType(null));

        // populate returns false for a poid that is not a deal, and for a product whose product
        // object is a /deal poid.
        assertFalse(new Deal().populate(FList.createFromString("0 PIN_FLD_POID POID [0] 0.0.0.1 /plan 1 0\n")));
        assertFalse(new Deal().populate(FList.createFromString(
                "0 PIN_FLD_PRODUCTS ARRAY [0] allocated 1, used 1\n"
                + "1 PIN_FLD_PRODUCT_OBJ POID [0] 0.0.0.1 /deal 7 0\n")));
        // The deleted mark is written by addFListElem and restored by populate, even for a deal
        // with no other fields set.
        Deal deleted = new Deal();
        deleted.setDeleted(true);
        Deal read = new Deal();
        FList parent = new FList();
        deleted.addFListElem(parent);
        read.populate(parent.getElement(FldDeals.getInst(), 0));
        assertTrue(read.isDeleted());
    }

    @Test
    public void cycleChecks() {
        // A start of 5 with an end of 3 is refused, while an end of 0, or 3 then 5, is accepted.
        assertFalse(DealCycleData.isValidCycleTime(5, 3));
        assertTrue(DealCycleData.isValidCycleTime(5, 0));
        assertTrue(DealCycleData.isValidCycleTime(3, 5));
        // With first argument 3 and second 2, the result follows the third argument: 1 when it is
        // 1, 2 when it is 0; a second argument of 0 or a null first argument gives 0.
        assertEquals(1, DealCycleData.isValidCyclePeriod(new BigDecimal(3), 2, 1));
        assertEquals(0, DealCycleData.isValidCyclePeriod(new BigDecimal(3), 0, 0));
        assertEquals(0, DealCycleData.isValidCyclePeriod(null, 2, 0));
        assertEquals(2, DealCycleData.isValidCyclePeriod(new BigDecimal(3), 2, 0));
        DealCycleData data = new DealCycleData();
        data.setStartDirty(true);
        data.setStartUnit(2);
        // reset clears the start dirty mark and the start unit, and puts the end offset back to
        // Constants.BIG_DECIMAL_DEFAULT.
        data.reset();
        assertFalse(data.isStartDirty());
        assertEquals(0, data.getStartUnit());
        assertEquals(Constants.BIG_DECIMAL_DEFAULT, data.getEndOffset());
    }
}
