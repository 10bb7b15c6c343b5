/*
 * Stand-in for the client library's field kind SubStructField (type id 10, text form SUBSTRUCT).
 */
package com.portal.pcm;

public class SubStructField extends Field {

    protected SubStructField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 10;
    }
}
