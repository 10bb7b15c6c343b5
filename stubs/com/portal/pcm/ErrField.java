/*
 * Stand-in for the client library's field kind ErrField (type id 11, text form ERR).
 */
package com.portal.pcm;

public class ErrField extends Field {

    protected ErrField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 11;
    }
}
