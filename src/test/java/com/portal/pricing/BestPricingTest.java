/*
 * Tests that BestPricing resolves its base and alternate deals by name against the PricingCenter
 * deal set. It also checks that conditions and minimum charges are kept, that the written FList
 * reads back to the same text, that duplicate copies deeply, and that dirtiness is tracked through
 * the alternates. The deal helper registers each Deal in the singleton set before populate runs,
 * since only registered names resolve to existing deals. The written helper renders a BestPricing
 * through addFlistElem so two objects can be compared by their FList text.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldBestPricing;

import java.math.BigDecimal;

import org.junit.Test;

/** Best pricing finds its deals by name among the application's deals. */
public class BestPricingTest {

    /**
     * The set belongs to the static singleton, so deals added here stay in it for every later test
     * in the same JVM.
     */
    private static Deal deal(String name) {
        Deal deal = new Deal();
        deal.setName(name);
        PricingCenter.getInstance().getDealSet().add(deal);
        return deal;
    }

    private static String written(BestPricing bp) {
        FList parent = new FList();
        assertTrue(bp.addFlistElem(parent));
        return parent.toString();
    }

    @Test
    public void baseAndAlternateDealsAreFoundAndWrittenBack() throws Exception {
        Deal base = deal("Base");
        Deal alternate = deal("Alternate");
        BestPricing bp = new BestPricing();
        // The second PIN_FLD_DEALS element names a deal absent from the set; populate still
        // succeeds and gives that alternate a new Deal named Not loaded, which is not added to the
        // set.
        assertTrue(bp.populate(FList.createFromString(
                "0 PIN_FLD_DEAL_NAME STR [0] \"Base\"\n"
                + "0 PIN_FLD_APPLY_MODE ENUM [0] 1\n"
                + "0 PIN_FLD_DEALS ARRAY [0] allocated 4, used 4\n"
                + "1 PIN_FLD_DEAL_NAME STR [0] \"Alternate\"\n"
                + "1 PIN_FLD_DEAL_OBJ POID [0] 0.0.0.1 /deal 12 0\n"
                + "1 PIN_FLD_MINIMUM DECIMAL [0] 10\n"
                + "1 PIN_FLD_CONDITIONS ARRAY [0] allocated 3, used 3\n"
                + "2 PIN_FLD_RESOURCE_ID INT [0] 840\n"
                + "2 PIN_FLD_AMOUNT DECIMAL [0] 5\n"
                + "2 PIN_FLD_OPERATOR ENUM [0] 2\n"
                + "0 PIN_FLD_DEALS ARRAY [1] allocated 1, used 1\n"
                + "1 PIN_FLD_DEAL_NAME STR [0] \"Not loaded\"\n")));
        assertSame(base, bp.getBaseDeal());
        // PIN_FLD_APPLY_MODE 1 comes back as getAnalyseSavings() 1; the second test gets 0 when
        // the field is absent.
        assertEquals(1, bp.getAnalyseSavings());
        AlternateDealData first = (AlternateDealData) bp.getBestDealsData().get(0);
        assertSame(alternate, first.getCurrentAlternateDeal());
        assertEquals(new Poid(1, 12, "/deal"), first.getAlternateDealPoid());
        assertEquals(new BigDecimal(10), first.getMinimumCharge());
        AlternateDealCondition cond = (AlternateDealCondition) first.getAlternateDealConditions().get(0);
        assertEquals(840, cond.getResourceId());
        assertEquals(2, cond.getOperator());
        AlternateDealData second = (AlternateDealData) bp.getBestDealsData().get(1);
        assertEquals("Not loaded", second.getCurrentAlternateDeal().getName());
        assertFalse(PricingCenter.getInstance().getDealSet().contains(second.getCurrentAlternateDeal()));

        FList parent = new FList();
        bp.addFlistElem(parent);
        BestPricing read = new BestPricing();
        assertTrue(read.populate(parent.getElement(FldBestPricing.getInst(), 0)));
        assertEquals(written(bp), written(read));
        // The re-read object resolves its alternate by name again, so it points at the same
        // registered Deal.
        assertSame(alternate, ((AlternateDealData) read.getBestDealsData().get(0)).getCurrentAlternateDeal());

        // duplicate shares the Deal objects but copies each AlternateDealData, starts clean and
        // keeps its own list, so removing from the copy leaves bp with its two alternates.
        BestPricing copy = bp.duplicate();
        assertSame(base, copy.getBaseDeal());
        assertEquals(written(bp), written(copy));
        AlternateDealData copied = (AlternateDealData) copy.getBestDealsData().get(0);
        assertNotSame(first, copied);
        assertSame(alternate, copied.getCurrentAlternateDeal());
        assertFalse(copy.isDirty());
        copy.removeAlternateDealData(copied);
        assertEquals(2, bp.getBestDealsData().size());
    }

    @Test
    public void unknownBaseKeepsTheDealAndDirtyAlternatesMakeItDirty() throws Exception {
        Deal base = deal("Kept");
        BestPricing bp = new BestPricing();
        bp.setBaseDeal(base);
        // A base name not in the set keeps the Deal set beforehand instead of replacing it.
        assertTrue(bp.populate(FList.createFromString("0 PIN_FLD_DEAL_NAME STR [0] \"Nobody\"\n")));
        assertSame(base, bp.getBaseDeal());
        assertEquals(0, bp.getAnalyseSavings());
        AlternateDealData data = new AlternateDealData();
        bp.getBestDealsData().add(data);
        // Adding an alternate to the list does not mark dirty, but changing a field of that
        // alternate does, so isDirty looks through the alternates.
        assertFalse(bp.isDirty());
        data.setMinimumCharge(BigDecimal.ONE);
        assertTrue(bp.isDirty());

        AlternateDealCondition cond = new AlternateDealCondition();
        cond.setAmount(BigDecimal.TEN);
        // The duplicate keeps the amount, its operator stays at the default -1, and it counts as
        // new.
        AlternateDealCondition dup = cond.duplicate();
        assertEquals(BigDecimal.TEN, dup.getAmount());
        assertEquals(-1, dup.getOperator());
        assertTrue(dup.isNew());
    }
}
