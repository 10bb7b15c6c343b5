/*
 * Stand-in for the client library's field kind BufField (type id 6, text form BUF).
 */
package com.portal.pcm;

public class BufField extends Field {

    protected BufField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 6;
    }
}
