/*
 * Stand-in for the client library's field kind EnumField (type id 3, text form ENUM).
 */
package com.portal.pcm;

public class EnumField extends Field {

    protected EnumField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 3;
    }
}
