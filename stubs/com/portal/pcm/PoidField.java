/*
 * Stand-in for the client library's field kind PoidField (type id 7, text form POID).
 */
package com.portal.pcm;

public class PoidField extends Field {

    protected PoidField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 7;
    }
}
