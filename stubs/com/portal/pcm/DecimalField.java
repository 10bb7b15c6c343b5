/*
 * Stand-in for the client library's field kind DecimalField (type id 14, text form DECIMAL).
 */
package com.portal.pcm;

public class DecimalField extends Field {

    protected DecimalField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 14;
    }
}
