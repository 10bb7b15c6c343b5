/*
 * Stand-in for the client library's field kind BinStrField (type id 13, text form BINSTR).
 */
package com.portal.pcm;

public class BinStrField extends Field {

    protected BinStrField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 13;
    }
}
