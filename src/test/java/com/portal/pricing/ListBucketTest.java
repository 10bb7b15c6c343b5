/*
 * Loads one flist of reference lists into a ListBucket and checks lookups by id, name and type,
 * the parent chains of services and events, and values that come from no input. Each list is then
 * written back through its own writer into one flist, and loading that output twice must give the
 * same text. Other tests cover removal, adding, refresh from another bucket driven by a plan or
 * product, the copy methods, refusal of entries without a name, and account attributes under the
 * accounts array.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldAccounts;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldZonemaps;

import org.junit.Test;

/** Reference lists and account attributes. */
public class ListBucketTest {

    /**
     * Fixture for every list the bucket loads. The Euro balance has status 0, and the test expects
     * no resource for 978; /service/fax has an event map but no service entry and yields no
     * service; the RATES element under PRODUCTS supplies a rate type; nested object elements under
     * ACCOUNTS become a dotted attribute path.
     */
    static final String LISTS =
            "0 PIN_FLD_BILL_OFFSET INT [0] 3\n"
            + "0 PIN_FLD_BALANCES ARRAY [840] allocated 4, used 4\n"
            + "1 PIN_FLD_NAME STR [0] \"US Dollar\"\n"
            + "1 PIN_FLD_ROUNDING INT [0] 2\n"
            + "1 PIN_FLD_STATUS ENUM [0] 1\n"
            + "1 PIN_FLD_CONSUMPTION_RULE ENUM [0] 1\n"
            + "0 PIN_FLD_BALANCES ARRAY [978] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"Euro\"\n"
            + "1 PIN_FLD_STATUS ENUM [0] 0\n"
            + "0 PIN_FLD_GL_IDS ARRAY [102] allocated 1, used 1\n"
            + "1 PIN_FLD_DESCR STR [0] \"Usage revenue\"\n"
            + "0 PIN_FLD_PROD_PROVISIONING_TAGS ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_TYPE_STR STR [0] \"/service/ip\"\n"
            + "1 PIN_FLD_PROVISIONING_TAG STR [0] \"ip\"\n"
            + "0 PIN_FLD_TAXES ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_SUPPLIER_NAME STR [0] \"Acme tax\"\n"
            + "1 PIN_FLD_TAX_SUPPLIER INT [0] 7\n"
            + "0 PIN_FLD_SERVICES ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"/service/ip\"\n"
            + "1 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_LOGIN\"\n"
            + "0 PIN_FLD_SERVICES ARRAY [1] allocated 1, used 1\n"
            + "1 PIN_FLD_NAME STR [0] \"/service/ip/gprs\"\n"
            + "0 PIN_FLD_EVENT_MAP ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_PERMITTED STR [0] \"/service/ip\"\n"
            + "1 PIN_FLD_EVENTS ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
            + "2 PIN_FLD_EVENT_DESCR STR [0] \"Session\"\n"
            + "0 PIN_FLD_EVENT_MAP ARRAY [1] allocated 2, used 2\n"
            + "1 PIN_FLD_PERMITTED STR [0] \"/account\"\n"
            + "1 PIN_FLD_EVENTS ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_EVENT_TYPE STR [0] \"/event/billing\"\n"
            + "2 PIN_FLD_EVENT_DESCR STR [0] \"Billing\"\n"
            + "0 PIN_FLD_EVENT_MAP ARRAY [2] allocated 2, used 2\n"
            + "1 PIN_FLD_PERMITTED STR [0] \"/service/fax\"\n"
            + "1 PIN_FLD_EVENTS ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_EVENT_TYPE STR [0] \"/event/fax\"\n"
            + "0 PIN_FLD_EVENTS ARRAY [0] allocated 1, used 1\n"
            + "1 PIN_FLD_NAME STR [0] \"/event\"\n"
            + "0 PIN_FLD_EVENTS ARRAY [1] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"/event/session\"\n"
            + "1 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_BYTES\"\n"
            + "0 PIN_FLD_RUM_MAP ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
            + "1 PIN_FLD_CANDIDATE_RUMS ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_RUM_NAME STR [0] \"Duration\"\n"
            + "0 PIN_FLD_RUM_MAP ARRAY [1] allocated 2, used 2\n"
            + "1 PIN_FLD_EVENT_TYPE STR [0] \"/event/session/telco\"\n"
            + "1 PIN_FLD_CANDIDATE_RUMS ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_RUM_NAME STR [0] \"Volume\"\n"
            + "0 PIN_FLD_ZONEMAPS ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_NAME STR [0] \"zones\"\n"
            + "1 PIN_FLD_ZONEMAP_INFO SUBSTRUCT [0] allocated 1, used 1\n"
            + "2 PIN_FLD_ZONEMAP_ZONES ARRAY [0] allocated 1, used 1\n"
            + "3 PIN_FLD_NAME STR [0] \"EU\"\n"
            + "0 PIN_FLD_ZONEMAPS ARRAY [1] allocated 1, used 1\n"
            + "1 PIN_FLD_NAME STR [0] \"other\"\n"
            + "0 PIN_FLD_TRANSITIONS ARRAY [0] allocated 2, used 2\n"
            + "1 PIN_FLD_TYPE ENUM [0] 3\n"
            + "1 PIN_FLD_TYPE_STR STR [0] \"upgrade\"\n"
            + "0 PIN_FLD_TRANSITIONS ARRAY [1] allocated 2, used 2\n"
            + "1 PIN_FLD_TYPE ENUM [0] 1\n"
            + "1 PIN_FLD_TO_NAME STR [0] \"Gold\"\n"
            + "0 PIN_FLD_IMPACT_CATEGORIES ARRAY [0] allocated 3, used 3\n"
            + "1 PIN_FLD_IMPACT_CATEGORY STR [0] \"peak\"\n"
            + "1 PIN_FLD_SERVICE_TYPE STR [0] \"/service/ip\"\n"
            + "1 PIN_FLD_RATE_CATEGORY STR [0] \"peak\"\n"
            + "0 PIN_FLD_PRODUCTS ARRAY [0] allocated 1, used 1\n"
            + "1 PIN_FLD_RATES ARRAY [0] allocated 1, used 1\n"
            + "2 PIN_FLD_NAME STR [0] \"cycle_forward_weekly\"\n"
            + "0 PIN_FLD_ACCOUNTS ARRAY [0] allocated 1, used 1\n"
            + "1 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 2, used 2\n"
            + "2 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_NAMEINFO\"\n"
            + "2 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 1, used 1\n"
            + "3 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_FIRST_NAME\"\n"
            + "1 PIN_FLD_OBJ_ELEM ARRAY [1] allocated 1, used 1\n"
            + "2 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_CURRENCY\"\n";

    /**
     * populate must accept the fixture, so every test starts from a fully loaded bucket.
     */
    static ListBucket bucket() throws Exception {
        ListBucket lb = new ListBucket();
        assertTrue(lb.populate(FList.createFromString(LISTS)));
        return lb;
    }

    /**
     * Calls every list writer on one flist; each must return true, and the combined result is what
     * the round trip loads.
     */
    static FList writeAll(ListBucket lb) {
        FList out = new FList();
        assertTrue(lb.getResourceFlist(out));
        assertTrue(lb.getGlidFlist(out));
        assertTrue(lb.getProvisioningFlist(out));
        assertTrue(lb.getSupplierIDFlist(out));
        assertTrue(lb.getSrvcFlist(out));
        assertTrue(lb.getEventDataFlist(out));
        assertTrue(lb.getZoneMapFlist(out));
        assertTrue(lb.getTransitionTypeFlist(out));
        assertTrue(lb.getImpCategoryFlist(out));
        assertTrue(lb.getAccountFlist(out));
        assertTrue(lb.getMidnightOffsetFlist(out));
        return out;
    }

    @Test
    public void referenceListsAreLoadedQueriedAndWrittenBack() throws Exception {
        ListBucket lb = bucket();
        assertEquals(3, lb.getMidnightOffset());
        assertEquals("US Dollar", lb.getResourceById(840).getName());
        assertNull(lb.getResourceById(978));
        // The consumption rule comes from the resource's own element, here 1 for 840.
        assertEquals(Integer.valueOf(1), lb.getAssociatedConRule(840));
        assertEquals("Usage revenue", lb.getGlidById(102).getDescr());
        assertEquals("/service/ip", lb.getProvisioningByName("ip").getServiceType());
        assertEquals("Acme tax", lb.getSupplierName(7));
        // An unknown supplier id gives an empty string, not null.
        assertEquals("", lb.getSupplierName(8));
        // The fixture has no unit list, so unit 3 and its string come from the bucket itself; the
        // default impact category and default consumption rule 6 below likewise have no input.
        assertEquals("Hour", lb.getUnitById(3).getUnitStr());
        assertEquals("upgrade", lb.getTransitionTypeById(3).getTransitionType());
        assertEquals(1, lb.getTransitionsCount());
        assertEquals(1, lb.getZoneMap("zones").getTreeArray().size());
        assertTrue(lb.getImpCategory("peak", "/service/ip", "peak") != null);
        assertTrue(lb.getImpCategory("default", "", "default") != null);
        // The rate type taken from PRODUCTS is placed last among the rate types.
        assertEquals("cycle_forward_weekly", lb.getRateTypeAt(lb.getRateTypeCount() - 1));
        assertEquals(6, lb.getDefaultConsumptionRule());

        Service gprs = lb.getService("/service/ip/gprs");
        // A service's parent is found by its type path: /service/ip/gprs leads to /service/ip,
        // whose event map gives the session description and whose service entry gives the login
        // attribute.
        Service ip = lb.getParentService(gprs);
        assertEquals("/service/ip", ip.getName());
        assertEquals("Session", ip.getEventDescription("/event/session"));
        assertEquals("PIN_FLD_LOGIN", ip.getAttribute(0));
        // /account is found as a service although, like /service/fax, it appears only in an event
        // map; /service/fax is not found.
        assertEquals("/account", lb.getParentService(ip).getName());
        assertEquals("Billing", lb.getService("/account").getEventDescription("/event/billing"));
        assertNull(lb.getService("/service/fax"));
        EventData session = lb.getEventData("/event/session");
        assertEquals("Duration", session.getRum(0));
        assertEquals("PIN_FLD_BYTES", session.getAttribute(0));
        // Event data follow the same path rule: /event/session's parent is /event, and each event
        // type gets the RUMs of its own RUM map element.
        assertEquals("/event", lb.getParentEventData(session).getName());
        assertEquals("Volume", lb.getEventData("/event/session/telco").getRum(0));

        ListBucket read = new ListBucket();
        // Writing, loading and writing again must give the same text, so a load of the written
        // form loses nothing the writers emit.
        assertTrue(read.populate(writeAll(lb)));
        ListBucket again = new ListBucket();
        assertTrue(again.populate(writeAll(read)));
        assertEquals(writeAll(read).toString(), writeAll(again).toString());
        assertEquals("US Dollar", read.getResourceById(840).getName());
        // Supplier ids read back by position give the supplier name.
        assertEquals("Acme tax", read.getSupplierIdAt(0));
        assertEquals(3, read.getMidnightOffset());
        assertEquals("upgrade", read.getTransitionTypeById(3).getTransitionType());
        assertEquals(1, read.getZoneMap("zones").getTreeArray().size());
        assertEquals("Session", read.getService("/service/ip").getEventDescription("/event/session"));
        assertEquals("Volume", read.getEventData("/event/session/telco").getRum(0));
        assertEquals("PIN_FLD_NAMEINFO.PIN_FLD_FIRST_NAME", read.getAccount().getAttribute(0));
    }

    @Test
    public void editsAndCopiesShowInWhatIsWritten() throws Exception {
        ListBucket lb = bucket();
        // Removing position 0 drops "zones", and the writer numbers the rest from element 0,
        // leaving no element 1.
        lb.removeZoneMap(0);
        FList zones = new FList();
        lb.getZoneMapFlist(zones);
        assertEquals("other", zones.getElement(FldZonemaps.getInst(), 0).get(FldName.getInst()));
        assertNull(zones.getElement(FldZonemaps.getInst(), 1));
        // A zone map whose name is already present is not added again.
        lb.addZoneMap("other", new FList());
        assertEquals(1, lb.getZoneMapCount());
        // Resources and G/L ids are also removed by position; neither removed entry is written
        // afterwards.
        lb.removeResource(0);
        lb.removeGlid(0);
        assertFalse(writeAll(lb).toString().contains("US Dollar"));
        assertFalse(writeAll(lb).toString().contains("Usage revenue"));

        ListBucket source = bucket();
        ListBucket target = new ListBucket();
        Plan plan = new Plan();
        plan.addLimit(840, null, java.math.BigDecimal.TEN, 0);
        plan.addLimit(999, null, java.math.BigDecimal.TEN, 0);
        // refresh copies from the source only resources that the plan's limits name and the source
        // holds, so 999 stays absent.
        target.refresh(plan, source);
        assertEquals("US Dollar", target.getResourceById(840).getName());
        assertNull(target.getResourceById(999));
        Product product = new Product();
        product.setProvisionTag("ip");
        // For a product, refresh copies the provisioning entry named by its tag.
        target.refresh(product, source);
        assertEquals("/service/ip", target.getProvisioningByName("ip").getServiceType());
        // copyGlid returns true only when it adds; a repeat of the same id and a null argument
        // both return false, as does copying resource 840, which refresh already added.
        assertTrue(target.copyGlid(source.getGlidById(102)));
        assertFalse(target.copyGlid(source.getGlidById(102)));
        assertFalse(target.copyGlid(null));
        assertFalse(target.copyResource(source.getResourceById(840)));
    }

    @Test
    public void missingNamesAreRefused() throws Exception {
        ListBucket lb = new ListBucket();
        // Each entry below lacks its name (tax supplier name, service name, zone map name), and
        // populate returns false for each, as it does for null.
        assertFalse(lb.populate(FList.createFromString(
                "0 PIN_FLD_TAXES ARRAY [0] allocated 1, used 1\n1 PIN_FLD_TAX_SUPPLIER INT [0] 7\n")));
        assertFalse(lb.populate(FList.createFromString(
                "0 PIN_FLD_SERVICES ARRAY [0] allocated 1, used 1\n1 PIN_FLD_STATUS ENUM [0] 1\n")));
        assertFalse(lb.populate(FList.createFromString(
                "0 PIN_FLD_ZONEMAPS ARRAY [0] allocated 1, used 1\n1 PIN_FLD_STATUS ENUM [0] 1\n")));
        assertFalse(lb.populate(null));
        // /service and /account both have no parent service.
        assertNull(lb.getParentService(new Service("/service")));
        assertNull(lb.getParentService(new Service("/account")));
    }

    @Test
    public void accountAttributesAreReadAndWrittenUnderAccounts() throws Exception {
        Account account = new Account();
        // Attributes come from the first ACCOUNTS element; a nested object element becomes a
        // dotted path, and a position past the end gives null.
        account.addAccountAttrs(FList.createFromString(LISTS).getElement(FldAccounts.getInst(), 0));
        assertEquals(2, account.getAttributeCount());
        assertEquals("PIN_FLD_NAMEINFO.PIN_FLD_FIRST_NAME", account.getAttribute(0));
        assertEquals("PIN_FLD_CURRENCY", account.getAttribute(1));
        assertNull(account.getAttribute(2));

        FList parent = new FList();
        // The element is written at index 4 of the accounts array, named /account, and reloading
        // it gives back the dotted path.
        assertTrue(account.addFlistAccountElem(parent, 4));
        FList written = parent.getElement(FldAccounts.getInst(), 4);
        assertEquals("/account", written.get(FldName.getInst()));
        Account read = new Account();
        read.addAccountAttrs(written);
        assertEquals("PIN_FLD_NAMEINFO.PIN_FLD_FIRST_NAME", read.getAttribute(0));
        // A null parent makes the write return false.
        assertFalse(account.addFlistAccountElem(null, 0));
    }
}
