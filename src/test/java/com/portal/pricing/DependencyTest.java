/*
 * Tests how DealDependency and DiscountDependency pick, from a list of Dependency objects, the
 * entries that concern one deal or discount. It checks that their copies rename entries without
 * changing the source. It also checks how a single Dependency is written and read back. The
 * dependency helper builds each entry from FList text with type 2 and dependent and dependee poids
 * of the given class.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDependencies;

import java.util.ArrayList;

import org.junit.Test;

/** Dependencies of deals and discounts. */
public class DependencyTest {

    /**
     * Type 2 comes back as Relationship.TYPE_MUTEX, and the poid class becomes the dependee type
     * read back later.
     */
    private static Dependency dependency(String dependent, String dependee, String type) throws Exception {
        Dependency d = new Dependency();
        assertTrue(d.populate(FList.createFromString(
                "0 PIN_FLD_TYPE ENUM [0] 2\n"
                + "0 PIN_FLD_DEPENDENT_NAME STR [0] \"" + dependent + "\"\n"
                + "0 PIN_FLD_DEPENDEE_NAME STR [0] \"" + dependee + "\"\n"
                + "0 PIN_FLD_DEPENDENT_OBJ POID [0] 0.0.0.1 " + type + " 5 0\n"
                + "0 PIN_FLD_DEPENDEE_OBJ POID [0] 0.0.0.1 " + type + " 6 0\n")));
        return d;
    }

    @Test
    public void aDealsDependenciesAreSelectedRenamedAndWritten() throws Exception {
        ArrayList all = new ArrayList();
        all.add(dependency("Basic", "Modem", "/deal"));
        all.add(dependency("Premium", "Modem", "/deal"));
        all.add(dependency("Basic", "Router", "/deal"));
        Deal basic = new Deal();
        basic.setName("Basic");

        DealDependency dd = new DealDependency();
        // For a deal, only entries naming it as dependent are kept: Basic-Modem and Basic-Router,
        // not Premium-Modem.
        assertTrue(dd.loadDependencies(basic, all));
        assertEquals(2, dd.getDependencyCount());
        assertEquals(Relationship.TYPE_MUTEX, dd.getDependencyByDependee("Router").getType());
        // The copy holds its own entries, so renaming it to Basic Plus and dropping Modem leaves
        // dd's entries still naming Basic.
        DealDependency copy = new DealDependency(dd);
        copy.setDealName("Basic Plus");
        copy.removeDependencyByDependee("Modem");
        assertEquals(1, copy.getDependencyCount());
        assertEquals("Basic Plus", copy.getDependency(0).getDependentName());
        assertEquals("Basic", dd.getDependency(1).getDependentName());

        FList parent = new FList();
        // The entry is written as element 0 of PIN_FLD_DEPENDENCIES; getObj2Name gives the
        // dependee name Router.
        copy.getDependency(0).addFlistElem(parent);
        Dependency read = new Dependency();
        assertTrue(read.populate(parent.getElement(FldDependencies.getInst(), 0)));
        assertEquals("Basic Plus", read.getDependentName());
        assertEquals("Router", read.getObj2Name());
        assertEquals("/deal", read.getDependeeType());
        assertEquals(Relationship.TYPE_MUTEX, read.getType());
        assertFalse(read.isDeleted());
        // A dependency with only a dependent name fails to populate, while a null list loads and
        // leaves the holder neither dirty nor new.
        assertFalse(new Dependency().populate(FList.createFromString("0 PIN_FLD_DEPENDENT_NAME STR [0] \"x\"\n")));
        DealDependency none = new DealDependency();
        assertTrue(none.loadDependencies(basic, null));
        assertFalse(none.isDirty() || none.isNew());
    }

    @Test
    public void aDiscountsDependenciesRefuseItselfAndFollowRenames() throws Exception {
        ArrayList all = new ArrayList();
        all.add(dependency("Loyalty", "Welcome", "/discount"));
        all.add(dependency("Welcome", "Welcome", "/discount"));
        all.add(dependency("Loyalty", "Other", "/discount"));
        Discount welcome = new Discount();
        welcome.setName("Welcome");

        DiscountDependency dd = new DiscountDependency();
        // For a discount the match is on the dependee, so Loyalty-Welcome is kept and
        // Loyalty-Other is not. The Welcome-Welcome entry, which names the discount on both sides,
        // is refused, leaving one entry.
        assertTrue(dd.loadDependencies(welcome, all));
        assertEquals(1, dd.getDependencyCount());
        assertEquals("Loyalty", dd.getDependency(0).getDependentName());
        DiscountDependency copy = new DiscountDependency(dd);
        // Renaming the copy rewrites the dependee name only in its own entry; dd keeps Welcome and
        // still has its entry after the copy removes Loyalty.
        copy.setDiscountName("Hello");
        assertEquals("Hello", copy.getDependency(0).getDependeeName());
        assertEquals("Welcome", dd.getDependency(0).getDependeeName());
        copy.removeDependencyByDependent("Loyalty");
        assertNull(copy.getDependencyByDependent("Loyalty"));
        assertEquals(1, dd.getDependencyCount());
        DiscountDependency none = new DiscountDependency();
        assertTrue(none.loadDependencies(welcome, null));
        assertFalse(none.isDirty() || none.isNew());
    }
}
