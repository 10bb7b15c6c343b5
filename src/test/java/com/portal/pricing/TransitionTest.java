/*
 * These tests cover Transition, which reads itself from an flist and writes itself back as an
 * element of PIN_FLD_TRANSITIONS. They also cover PlanTransition and DealTransition, which pick
 * from a full list only the transitions whose source name matches a plan or deal, copy themselves
 * independently, and rename that source. The transition helper builds each input from flist text,
 * and written serialises a transition so two of them can be compared by text. TransitionType is
 * checked separately, with a round trip and a null flist.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldFromName;
import com.portal.pcm.fields.FldToName;
import com.portal.pcm.fields.FldTransitions;

import java.util.ArrayList;

import org.junit.Test;

/** Transitions of plans and deals, and transition types. */
public class TransitionTest {

    /**
     * Every helper transition has PIN_FLD_TYPE 3. The later read-back expects that to be
     * Relationship.TYPE_UPGRADE. Both poids have id -1 and the given type, and permitted is
     * /service/ip. feeFlag goes straight into PIN_FLD_FEE_FLAG.
     */
    private static Transition transition(String from, String to, String type, int feeFlag) throws Exception {
        Transition t = new Transition();
        assertTrue(t.populate(FList.createFromString(
                "0 PIN_FLD_TYPE ENUM [0] 3\n"
                + "0 PIN_FLD_FROM_NAME STR [0] \"" + from + "\"\n"
                + "0 PIN_FLD_TO_NAME STR [0] \"" + to + "\"\n"
                + "0 PIN_FLD_FROM_OBJ POID [0] 0.0.0.1 " + type + " -1 0\n"
                + "0 PIN_FLD_TO_OBJ POID [0] 0.0.0.1 " + type + " -1 0\n"
                + "0 PIN_FLD_PERMITTED STR [0] \"/service/ip\"\n"
                + "0 PIN_FLD_FEE_FLAG INT [0] " + feeFlag + "\n")));
        return t;
    }

    /**
     * Each call writes into a fresh parent, so the text holds only this one transition and two
     * transitions can be compared as strings.
     */
    private static String written(Transition t) {
        FList parent = new FList();
        assertTrue(t.addFlistElem(parent));
        return parent.toString();
    }

    @Test
    public void aPlansTransitionsAreSelectedEditedAndWritten() throws Exception {
        ArrayList all = new ArrayList();
        all.add(transition("Silver", "Gold", "/plan", 0));
        all.add(transition("Gold", "Platinum", "/plan", 2));
        all.add(transition("Gold", "Silver", "/plan", 1));
        all.add(transition("Bronze", "Silver", "/plan", 0));
        Plan gold = new Plan();
        gold.setName("Gold");
        Plan platinum = new Plan();
        platinum.setName("Platinum");

        PlanTransition pt = new PlanTransition();
        // Only the two transitions whose from name is Gold are kept, in list order. That puts Gold
        // to Platinum (fee flag 2) at index 0 and Gold to Silver (fee flag 1) at index 1.
        assertTrue(pt.loadTransitions(gold, all));
        assertEquals(2, pt.getTransitionCount());
        assertEquals("Platinum", pt.getTransition(0).getToName());
        // Fee flag 2 is expected to mean purchase fees but no cancel fees.
        assertFalse(pt.getTransition(0).hasCancelFees());
        assertTrue(pt.getTransition(0).hasPurchaseFees());
        // containsPlan matches on the target name, so Platinum is found while Gold, the source, is
        // not.
        assertTrue(pt.containsPlan(platinum));
        assertFalse(pt.containsPlan(gold));
        assertFalse(pt.isDirty());

        // The copy constructor must not share the transition list. Removing from the copy and
        // renaming it leaves pt with two transitions, still named Gold.
        PlanTransition copy = new PlanTransition(pt);
        copy.removeTransition(0);
        copy.setPlanName("Gold Plus");
        assertEquals(1, copy.getTransitionCount());
        assertEquals("Gold", pt.getTransition(1).getFromName());
        // setPlanName rewrites the from name of each held transition. The two elements written
        // next are expected under ids 0 and 1, in call order, with from name "Gold Plus".
        pt.setPlanName("Gold Plus");
        FList parent = new FList();
        assertTrue(pt.getTransition(0).addFlistElem(parent));
        assertTrue(pt.getTransition(1).addFlistElem(parent));
        assertEquals("Gold Plus", parent.getElement(FldTransitions.getInst(), 0).get(FldFromName.getInst()));
        assertEquals("Platinum", parent.getElement(FldTransitions.getInst(), 0).get(FldToName.getInst()));
        assertEquals("Silver", parent.getElement(FldTransitions.getInst(), 1).get(FldToName.getInst()));

        Transition read = new Transition();
        assertTrue(read.populate(parent.getElement(FldTransitions.getInst(), 1)));
        // Reading back a written transition must reproduce exactly the same text.
        assertEquals(written(pt.getTransition(1)), written(read));
        assertEquals(Relationship.TYPE_UPGRADE, read.getType());
        // This is the fee-flag-1 transition, which has no purchase fees.
        assertFalse(read.hasPurchaseFees());
        // populate returns false for an flist that holds only a from name.
        assertFalse(new Transition().populate(FList.createFromString("0 PIN_FLD_FROM_NAME STR [0] \"x\"\n")));
    }

    @Test
    public void aDealsTransitionsAreSelectedAndRemovedByTarget() throws Exception {
        ArrayList all = new ArrayList();
        all.add(transition("Starter", "Premium", "/deal", 0));
        all.add(transition("Premium", "Starter", "/deal", 0));
        all.add(transition("Premium", "Business", "/deal", 0));
        Deal premium = new Deal();
        premium.setName("Premium");
        premium.setPermitted("/service/ip");

        DealTransition dt = new DealTransition();
        // Premium's two outgoing transitions are selected. The service type is expected to come
        // from the deal's permitted value.
        assertTrue(dt.loadTransitions(premium, all));
        assertEquals(2, dt.getTransitionCount());
        assertEquals("/service/ip", dt.getServiceType());
        DealTransition copy = new DealTransition(dt);
        // removeTransitionByTo removes by target name, leaving only Premium to Business. The
        // original dt still holds both transitions.
        copy.removeTransitionByTo("Starter");
        copy.setDealName("Premium Plus");
        assertEquals(1, copy.getTransitionCount());
        assertEquals("Premium Plus", copy.getTransition(0).getFromName());
        assertEquals("Business", copy.getTransition(0).getToName());
        assertEquals(2, dt.getTransitionCount());
    }

    @Test
    public void transitionTypesAreWrittenAndReadBack() throws Exception {
        TransitionType type = new TransitionType();
        assertTrue(type.populate(FList.createFromString(
                "0 PIN_FLD_TYPE ENUM [0] 4\n0 PIN_FLD_TYPE_STR STR [0] \"downgrade\"\n")));
        FList parent = new FList();
        // addFlistElem writes the type as element 0 of PIN_FLD_TRANSITIONS, the same array that
        // Transition uses.
        type.addFlistElem(parent);
        TransitionType read = new TransitionType();
        assertTrue(read.populate(parent.getElement(FldTransitions.getInst(), 0)));
        assertEquals(4, read.getTransitionID());
        assertEquals("downgrade", read.toString());
        // A null flist makes populate return false and reset the transition id to 0.
        assertFalse(read.populate((FList) null));
        assertEquals(0, read.getTransitionID());
    }
}
