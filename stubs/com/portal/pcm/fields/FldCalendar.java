/*
 * Stand-in for the client library's field PIN_FLD_CALENDAR.
 */
package com.portal.pcm.fields;

import com.portal.pcm.IntField;

public class FldCalendar extends IntField {

    private static FldCalendar sInst;

    private FldCalendar() {
        super(19, "PIN_FLD_CALENDAR");
    }

    public static synchronized FldCalendar getInst() {
        if (sInst == null) {
            sInst = new FldCalendar();
        }
        return sInst;
    }
}
