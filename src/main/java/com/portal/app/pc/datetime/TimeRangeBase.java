package com.portal.app.pc.datetime;

/**
 * The application's type for a range of time within a day; TimeOfDayRange is one.
 */
public interface TimeRangeBase {
}
