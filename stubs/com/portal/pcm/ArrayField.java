/*
 * Stand-in for the client library's field kind ArrayField (type id 9, text form ARRAY).
 */
package com.portal.pcm;

public class ArrayField extends Field {

    protected ArrayField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 9;
    }
}
