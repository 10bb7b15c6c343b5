/*
 * These tests drive SystemFilterSet through its whole life: it is read from an flist, edited, and
 * then turned into create, update and delete flists, and the tests also cover clone and duplicate.
 * SET is the shared fixture. createFromString parses it into an flist, and populate reads that
 * flist. flagsByName turns an array in an output flist into a map, so each test can check which
 * element id every row was written under and which PIN_FLD_FLAGS value it carries.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.portal.app.pc.systemfilterset.SystemFilterSetUtils;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldDataArray;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldProductObj;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldProgramName;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import org.junit.Test;

/** System filter sets and the FLists that create, update and delete them. */
public class SystemFilterSetTest {

    /**
     * The fixture is filter set 77 in database 0.0.0.1. It has product 10 at element 1, with
     * valid-from and valid-to in seconds, and product 11 at element 0. It has discount 20, and two
     * EDR entries: DETAIL.ZONE at element 2 and DETAIL.APN at element 1. The later tests rely on
     * these element ids.
     */
    static final String SET =
            "0 PIN_FLD_POID POID [0] 0.0.0.1 /filter_set/product 77 0\n"
            + "0 PIN_FLD_NAME STR [0] \"Roaming\"\n"
            + "0 PIN_FLD_DESCR STR [0] \"Roaming filter\"\n"
            + "0 PIN_FLD_PRODUCTS ARRAY [1] allocated 3, used 3\n"
            + "1 PIN_FLD_PRODUCT_OBJ POID [0] 0.0.0.1 /product 10 0\n"
            + "1 PIN_FLD_VALID_FROM TSTAMP [0] (1000)\n"
            + "1 PIN_FLD_VALID_TO TSTAMP [0] (2000)\n"
            + "0 PIN_FLD_PRODUCTS ARRAY [0] allocated 1, used 1\n"
            + "1 PIN_FLD_PRODUCT_OBJ POID [0] 0.0.0.1 /product 11 0\n"
            + "0 PIN_FLD_DISCOUNTS ARRAY [0] allocated 1, used 1\n"
            + "1 PIN_FLD_DISCOUNT_OBJ POID [0] 0.0.0.1 /discount 20 0\n"
            + "0 PIN_FLD_DATA_ARRAY ARRAY [2] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"DETAIL.ZONE\"\n"
            + "1 PIN_FLD_VALUE STR [0] \"EU\"\n"
            + "0 PIN_FLD_DATA_ARRAY ARRAY [1] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"DETAIL.APN\"\n"
            + "1 PIN_FLD_VALUE STR [0] \"internet\"\n";

    /**
     * Keys are "<key field value>@<element id>". Element ids in one array are distinct, so rows
     * never overwrite each other. An element with no PIN_FLD_FLAGS maps to null.
     */
    private static HashMap<String, Integer> flagsByName(FList list, com.portal.pcm.ArrayField array,
            com.portal.pcm.Field key) throws Exception {
        HashMap<String, Integer> flags = new HashMap<>();
        Enumeration ids = list.get(array).getKeyEnumerator();
        while (ids.hasMoreElements()) {
            int id = (Integer) ids.nextElement();
            FList elem = list.getElement(array, id);
            flags.put(elem.get(key) + "@" + id, elem.get(FldFlags.getInst()));
        }
        return flags;
    }

    @Test
    public void editsBecomeInsertsUpdatesAndDeletes() throws Exception {
        SystemFilterSet set = new SystemFilterSet();
        // A set read from an flist that has a poid, with no edits yet, is expected to give neither
        // a create flist nor an update flist.
        set.populate(FList.createFromString(SET));
        assertEquals("Roaming", set.getFilterSetName());
        assertEquals(SystemFilterSetUtils.PROGRAM_NAME, set.getProgramName());
        assertEquals(new Poid(1, 77, "/filter_set/product"), set.getFilterSetId());
        assertEquals(2, set.getProductList().size());
        assertEquals("EU", set.getEdrFieldValue("DETAIL.ZONE"));
        assertNull(set.getCreateFList());
        assertNull(set.getUpdateFList());

        Poid kept = new Poid(1, 10, "/product");
        ((SystemFilterSet.ProductDiscount) set.getProductList().get(kept)).setValidTo(new Date(3000000));
        set.removeFromProductList(new Poid(1, 11, "/product"));
        set.addToProductList(new Poid(1, 12, "/product"), new Date(0), new Date(0));
        set.addEdrFieldValue("DETAIL.ZONE", "WORLD");
        set.removeEdrField("DETAIL.APN");
        set.addEdrFieldValue("DETAIL.TYPE", "DATA");
        set.setFilterSetName("Roaming EU");

        // Per the assertions, flag 0 marks a kept or changed row, 1 an added row and 2 a removed
        // row. Removed rows keep their old element id. Added rows take one past the highest id in
        // their array: products go from 1 to 2, and EDR entries go from 2 to 3.
        FList update = set.getUpdateFList();
        assertEquals("Roaming EU", update.get(FldName.getInst()));
        assertEquals(set.getFilterSetId(), update.get(FldPoid.getInst()));
        assertEquals(SystemFilterSetUtils.PROGRAM_NAME, update.get(FldProgramName.getInst()));
        HashMap<String, Integer> products = flagsByName(update, FldProducts.getInst(), FldProductObj.getInst());
        assertEquals(3, products.size());
        assertEquals(Integer.valueOf(0), products.get(kept + "@1"));
        assertEquals(Integer.valueOf(2), products.get(new Poid(1, 11, "/product") + "@0"));
        assertEquals(Integer.valueOf(1), products.get(new Poid(1, 12, "/product") + "@2"));
        HashMap<String, Integer> edr = flagsByName(update, FldDataArray.getInst(), FldName.getInst());
        assertEquals(Integer.valueOf(0), edr.get("DETAIL.ZONE@2"));
        assertEquals(Integer.valueOf(2), edr.get("DETAIL.APN@1"));
        assertEquals(Integer.valueOf(1), edr.get("DETAIL.TYPE@3"));
        assertEquals(3, edr.size());
        // The discounts were not edited, so the update flist is expected to leave
        // PIN_FLD_DISCOUNTS out entirely.
        assertFalse(update.hasField(FldDiscounts.getInst()));

        // The delete flist stays null until setDeleted(true). After that it carries the set's
        // poid.
        assertNull(set.getDeleteFList());
        set.setDeleted(true);
        assertEquals(set.getFilterSetId(), set.getDeleteFList().get(FldPoid.getInst()));
    }

    @Test
    public void aNewSetIsCreatedWithTheApplicationsNameAndDb() throws Exception {
        SystemFilterSet set = new SystemFilterSet();
        set.setFilterSetName("Premium");
        set.addToDiscountList(new Poid(1, 20, "/discount"), new Date(0), new Date(1000));
        set.addEdrFieldValue("DETAIL.ZONE", "EU");
        // An EDR field whose name is only blank is expected to be dropped, which is why the data
        // array below holds one element, not two.
        set.addEdrFieldValue(" ", "ignored");
        FList create = set.getCreateFList();
        assertEquals(new Poid(SystemFilterSetUtils.getInstance().getDatabaseId(), -1, "/filter_set/product"),
                create.get(FldPoid.getInst()));
        assertEquals(SystemFilterSetUtils.PROGRAM_NAME, create.get(FldProgramName.getInst()));
        assertEquals(1, create.get(FldDiscounts.getInst()).getSize());
        assertEquals(1, create.get(FldDataArray.getInst()).getSize());
        // No products were added, so the create flist has no PIN_FLD_PRODUCTS array.
        assertFalse(create.hasField(FldProducts.getInst()));
    }

    @Test
    public void copiesKeepTheContentWithoutTheId() throws Exception {
        SystemFilterSet set = new SystemFilterSet();
        set.populate(FList.createFromString(SET));
        // clone is expected to drop the poid, keep an equal product list and start out dirty, so
        // saving it creates a new set.
        SystemFilterSet clone = (SystemFilterSet) set.clone();
        assertNull(clone.getFilterSetId());
        assertEquals(set.getProductList(), clone.getProductList());
        assertTrue(clone.isDirty());

        SystemFilterSet copy = SystemFilterSet.duplicate(set);
        assertNull(copy.getFilterSetId());
        assertEquals("internet", copy.getEdrFieldValue("DETAIL.APN"));
        FList create = copy.getCreateFList();
        assertEquals("Roaming", create.get(FldName.getInst()));
        assertEquals(2, create.get(FldDataArray.getInst()).getSize());
        // After duplicate, the copy's update flist marks every EDR entry with flag 1 (added),
        // because none of them exists yet on the copy.
        HashMap<String, Integer> edr = flagsByName(copy.getUpdateFList(), FldDataArray.getInst(), FldName.getInst());
        assertTrue(edr.values().stream().allMatch(flag -> flag == 1));
        copy.removeFromDiscountList(new Poid(1, 20, "/discount"));
        // Removing a discount from the copy must leave the original's discount list at one entry,
        // so the two objects do not share lists.
        assertEquals(1, set.getDiscountList().size());
    }
}
