/*
 * Stand-in for the client library's field kind StrField (type id 5, text form STR).
 */
package com.portal.pcm;

public class StrField extends Field {

    protected StrField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 5;
    }
}
