/*
 * Stand-in for the client library's field kind TStampField (type id 8, text form TSTAMP).
 */
package com.portal.pcm;

public class TStampField extends Field {

    protected TStampField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 8;
    }
}
