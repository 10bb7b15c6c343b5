/*
 * Stand-in for the client library's field kind ObjField (type id 12, text form OBJ).
 */
package com.portal.pcm;

public class ObjField extends Field {

    protected ObjField(int number, String name) {
        super(number, name);
    }

    public int getTypeID() {
        return 12;
    }
}
