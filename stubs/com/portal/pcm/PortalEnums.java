/*
 * Stand-in for the client library's enumerations: the consumption rules that ListBucket reads by
 * reflection (0 is no rule; the names are this replacement's own).
 */
package com.portal.pcm;

public class PortalEnums {

    public static class PinConsumptionRule {
        public static final int NONE = 0;
        public static final int EARLIEST_START = 1;
        public static final int LATEST_START = 2;
        public static final int EARLIEST_EXPIRATION = 3;
        public static final int LATEST_EXPIRATION = 4;
        public static final int EARLIEST_START_LATEST_EXPIRATION = 5;
        public static final int EARLIEST_START_EARLIEST_EXPIRATION = 6;
        public static final int LATEST_START_EARLIEST_EXPIRATION = 7;
        public static final int LATEST_START_LATEST_EXPIRATION = 8;
    }
}
