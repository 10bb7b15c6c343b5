/*
 * Builds event data, RUM maps and a zone map from flist text and checks what they answer. Event
 * data and RUM maps are then written into element 5 or 3 of a fresh parent flist and loaded from
 * that element into new objects, which must give the same values. The zone map case checks how
 * nested zones and data sets flatten into one ordered list of tags.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldEvents;
import com.portal.pcm.fields.FldRumMap;

import java.util.Arrays;

import org.junit.Test;

/** Events and RUM maps, and the zone map tree. */
public class EventRumZoneTest {

    @Test
    public void rumsAndAttributesOfAnEventSurviveAWriteAndALoad() throws Exception {
        EventData event = new EventData();
        // The two candidate RUM elements sit at array indices 0 and 3, yet the count is 2 and
        // "Duration" reads back at position 1, so RUMs are kept by order of arrival, not by array
        // index; the unit 4 comes from the first element.
        event.addEventRums(FList.createFromString(
                "0 PIN_FLD_EVENT_TYPE STR [0] \"/event/billing/cycle/fee\"\n"
                + "0 PIN_FLD_CANDIDATE_RUMS ARRAY [0] allocated 2, used 2\n"
                + "1 PIN_FLD_RUM_NAME STR [0] \"Occurrence\"\n"
                + "1 PIN_FLD_UNIT INT [0] 4\n"
                + "0 PIN_FLD_CANDIDATE_RUMS ARRAY [3] allocated 1, used 1\n"
                + "1 PIN_FLD_RUM_NAME STR [0] \"Duration\"\n"));
        // Nested object elements flatten into dotted paths: TELCO_INFO holding ORIGIN becomes
        // "PIN_FLD_TELCO_INFO.PIN_FLD_ORIGIN" at attribute position 1.
        event.addEventAttrs(FList.createFromString(
                "0 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 1, used 1\n"
                + "1 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_CALL_TYPE\"\n"
                + "0 PIN_FLD_OBJ_ELEM ARRAY [1] allocated 2, used 2\n"
                + "1 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_TELCO_INFO\"\n"
                + "1 PIN_FLD_OBJ_ELEM ARRAY [0] allocated 1, used 1\n"
                + "2 PIN_FLD_FIELD_NAME STR [0] \"PIN_FLD_ORIGIN\"\n"));
        assertEquals("/event/billing/cycle/fee", event.getName());
        assertEquals(Integer.valueOf(4), event.getPinFieldUnit());
        assertEquals(2, event.getRumCount());
        assertEquals("PIN_FLD_TELCO_INFO.PIN_FLD_ORIGIN", event.getAttribute(1));
        assertFalse(event.isPipeLineEvent());

        FList parent = new FList();
        // RUMs go under the RUM map array and attributes under the events array, both at element
        // 5, so each is loaded back from its own array.
        assertTrue(event.addFlistRumElem(parent, 5));
        assertTrue(event.addFlistEventElem(parent, 5));
        EventData read = new EventData();
        read.addEventRums(parent.getElement(FldRumMap.getInst(), 5));
        FList attrs = parent.getElement(FldEvents.getInst(), 5);
        read.addEventAttrs(attrs);
        assertEquals("/event/billing/cycle/fee", read.getName());
        assertEquals("Duration", read.getRum(1));
        assertEquals(2, read.getAttributeCount());
        assertEquals("PIN_FLD_TELCO_INFO.PIN_FLD_ORIGIN", read.getAttribute(1));
        // A type under /event/delayed is reported as a pipeline event, unlike the billing fee type
        // above.
        assertTrue(new EventData("/event/delayed/session").isPipeLineEvent());
    }

    @Test
    public void rumMapsSurviveAWriteAndALoad() throws Exception {
        RumMap map = new RumMap();
        // A map loaded from stored text is neither new nor dirty, and list indices 2 and 7 are not
        // kept, since the appended RUM reads back at position 2.
        map.getRUMMapFromFList(FList.createFromString(
                "0 PIN_FLD_EVENT_TYPE STR [0] \"/event/session\"\n"
                + "0 PIN_FLD_RUM_LIST ARRAY [2] allocated 1, used 1\n"
                + "1 PIN_FLD_RUM_NAME STR [0] \"Duration\"\n"
                + "0 PIN_FLD_RUM_LIST ARRAY [7] allocated 1, used 1\n"
                + "1 PIN_FLD_RUM_NAME STR [0] \"Volume\"\n"));
        assertFalse(map.isNew());
        assertFalse(map.isDirty());
        // Adding a name already in the list is refused.
        assertFalse(map.addRum("Volume"));
        assertTrue(map.addRum("Occurrence"));
        FList parent = new FList();
        map.addRUMMapToFlist(parent, 3);
        RumMap read = new RumMap();
        read.getRUMMapFromFList(parent.getElement(FldRumMap.getInst(), 3));
        assertEquals(map, read);
        assertEquals("Occurrence", read.getRum(2));
        // The copy has its own list: removing from it leaves read with three RUMs.
        RumMap copy = new RumMap(read);
        copy.removeRum("Duration");
        assertFalse(copy.equals(read));
        assertEquals(3, read.rumListSize());

        RumMap empty = new RumMap();
        // With no event type or RUM list the map stays new, and writing it reports success but
        // adds no element at index 4.
        empty.getRUMMapFromFList(FList.createFromString("0 PIN_FLD_NAME STR [0] \"x\"\n"));
        assertTrue(empty.isNew());
        assertTrue(empty.addRUMMapToFlist(parent, 4));
        assertEquals(null, parent.getElement(FldRumMap.getInst(), 4));
    }

    @Test
    public void aZoneMapBecomesATreeOfItsZones() throws Exception {
        // Zones become tags in breadth-first order, named by their path joined with ';', and a
        // data set value becomes a child too ("A;B;C"). The two numbers are the first and last
        // list positions of a tag's children: A's children sit at 2 and 3, A;B's child at 4, and
        // leaves carry 0, 0.
        ZoneMap zones = new ZoneMap("zones", FList.createFromString(
                "0 PIN_FLD_ZONEMAP_INFO SUBSTRUCT [0] allocated 1, used 1\n"
                + "1 PIN_FLD_ZONEMAP_ZONES ARRAY [0] allocated 2, used 2\n"
                + "2 PIN_FLD_NAME STR [0] \"A\"\n"
                + "2 PIN_FLD_ZONEMAP_ZONES ARRAY [0] allocated 2, used 2\n"
                + "3 PIN_FLD_NAME STR [0] \"B\"\n"
                + "3 PIN_FLD_ZONEMAP_DATA_SET ARRAY [0] allocated 1, used 1\n"
                + "4 PIN_FLD_ZONEMAP_DATA_DATA STR [0] \"C\"\n"
                + "2 PIN_FLD_ZONEMAP_ZONES ARRAY [1] allocated 1, used 1\n"
                + "3 PIN_FLD_NAME STR [0] \"B2\"\n"
                + "1 PIN_FLD_ZONEMAP_ZONES ARRAY [1] allocated 1, used 1\n"
                + "2 PIN_FLD_NAME STR [0] \"X\"\n"));
        assertEquals("zones", zones.getName());
        assertEquals(Arrays.asList(
                new HierArrayTag("A", 2, 3),
                new HierArrayTag("X", 0, 0),
                new HierArrayTag("A;B", 4, 4),
                new HierArrayTag("A;B2", 0, 0),
                new HierArrayTag("A;B;C", 0, 0)), zones.getTreeArray());
        assertTrue(new ZoneMap("empty", new FList()).getTreeArray().isEmpty());
    }
}
