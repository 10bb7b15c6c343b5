/*
 * Stand-in for the client library's field kind IntField (type id 1, text form INT).
 */
package com.portal.pcm;

public class IntField extends Field {

    protected IntField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 1;
    }
}
