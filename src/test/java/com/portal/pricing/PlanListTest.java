/*
 * Checks that a PlanList loads its members from an FList, copies into a list whose edits stay
 * separate from the source, and writes into a parent FList that reads back the same. It also
 * checks that bad POID types, non-plan members and unnamed lists or members are reported.
 * written() fails the test when addFlistElem returns false.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldPlanLists;

import org.junit.Test;

/** Plan lists and their members. */
public class PlanListTest {

    /**
     * Lists are compared by the text of the parent FList they write into, so two lists match only
     * when every written field matches.
     */
    private static String written(PlanList list) {
        FList parent = new FList();
        assertTrue(list.addFlistElem(parent));
        return parent.toString();
    }

    @Test
    public void membersAndNamesSurviveAWriteAndALoad() throws Exception {
        PlanList list = new PlanList();
        // The two PLAN elements carry ids 0 and 3, yet getMemberAt(1) returns Silver, so members
        // are numbered by position and not by element id.
        assertTrue(list.populate(FList.createFromString(
                "0 PIN_FLD_POID POID [0] 0.0.0.1 /group/plan_list 5 0\n"
                + "0 PIN_FLD_NAME STR [0] \"CSR list - default\"\n"
                + "0 PIN_FLD_TYPE_STR STR [0] \"CSR\"\n"
                + "0 PIN_FLD_STATUS ENUM [0] 10100\n"
                + "0 PIN_FLD_PLAN ARRAY [0] allocated 2, used 2\n"
                + "1 PIN_FLD_PLAN_OBJ POID [0] 0.0.0.1 /plan 7 0\n"
                + "1 PIN_FLD_NAME STR [0] \"Gold\"\n"
                + "0 PIN_FLD_PLAN ARRAY [3] allocated 1, used 1\n"
                + "1 PIN_FLD_NAME STR [0] \"Silver\"\n")));
        assertEquals(2, list.getMembersCount());
        assertEquals("Silver", list.getMemberAt(1).getName());
        assertEquals("CSR", list.getType());
        assertTrue(list.isValid());

        PlanList copy = new PlanList();
        assertTrue(copy.populate(list));
        // A name already present, Gold, is refused and Bronze is added. Removing member 0 from the
        // copy leaves the source with its 2 members.
        assertFalse(copy.addMember("Gold"));
        assertTrue(copy.addMember("Bronze"));
        copy.removeMember(0);
        assertEquals(2, list.getMembersCount());

        FList parent = new FList();
        list.addFlistElem(parent);
        copy.addFlistElem(parent);
        PlanList read = new PlanList();
        // list is written first and copy second, so element 1 holds the edited copy. Its name
        // reads back as CSR list, and its members as Silver then Bronze.
        assertTrue(read.populate(parent.getElement(FldPlanLists.getInst(), 1)));
        assertEquals("CSR list", read.getName());
        assertEquals(2, read.getMembersCount());
        assertEquals("Silver", read.getMemberAt(0).getName());
        assertEquals("Bronze", read.getMemberAt(1).getName());
        assertEquals(written(copy), written(read));
    }

    @Test
    public void invalidListsAndMembersAreReported() throws Exception {
        // A POID of type /plan is not taken as a plan list, and a member whose PIN_FLD_PLAN_OBJ is
        // a /deal is refused.
        assertFalse(new PlanList().populate(FList.createFromString("0 PIN_FLD_POID POID [0] 0.0.0.1 /plan 5 0\n")));
        assertFalse(new PlanList().populate(FList.createFromString(
                "0 PIN_FLD_PLAN ARRAY [0] allocated 1, used 1\n"
                + "1 PIN_FLD_PLAN_OBJ POID [0] 0.0.0.1 /deal 7 0\n")));
        PlanList list = new PlanList();
        list.setName("Named");
        assertTrue(list.isValid());
        // A member with no name makes the list invalid, and once it is removed an empty list name
        // does too.
        list.addMember(new PlanListMember());
        assertFalse(list.isValid());
        list.removeMember(0);
        list.setName("");
        assertFalse(list.isValid());
    }
}
