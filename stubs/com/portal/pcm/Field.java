/*
 * Stand-in for the client library's field descriptor: a field has a number and a name, and its
 * kind (the subclass) gives the type id that FileFormat writes. Written from the callers only.
 */
package com.portal.pcm;

import java.util.HashMap;
import java.util.Map;

public abstract class Field {

    private static final Map<Integer, Field> sByNumber = new HashMap<>();
    private static final Map<String, Field> sByName = new HashMap<>();
    /** Numbers given to the fields a text flist names that have no Fld class. */
    private static int sNextNumber = 100000;

    private final int mNumber;
    private final String mName;

    protected Field(int number, String name) {
        mNumber = number;
        mName = name;
        synchronized (Field.class) {
            sByNumber.put(number, this);
            sByName.put(name, this);
        }
    }

    public abstract int getTypeID();

    public int getNameID() {
        return mNumber;
    }

    /** The PIN_FLD_ name of the text form. */
    public String getName() {
        return mName;
    }

    /**
     * Finds a field by the number that FileFormat stored; the type byte on top is masked off.
     */
    public static synchronized Field fromName(int nameID) {
        Integer number = nameID & 0xFFFFFF;
        if (!sByNumber.containsKey(number)) {
            for (String name : FieldNames.ALL) {
                forName(name);
            }
        }
        return sByNumber.get(number);
    }

    /**
     * Finds a field by its PIN_FLD_ name, loading its Fld class if it has one; null if none.
     */
    static synchronized Field forName(String name) {
        Field f = sByName.get(name);
        if (f == null && name.startsWith("PIN_FLD_")) {
            StringBuilder cls = new StringBuilder("com.portal.pcm.fields.Fld");
            for (String part : name.substring(8).split("_")) {
                if (part.length() > 0) {
                    cls.append(part.charAt(0)).append(part.substring(1).toLowerCase());
                }
            }
            try {
                Class.forName(cls.toString()).getMethod("getInst").invoke(null);
                f = sByName.get(name);
            } catch (ReflectiveOperationException e) {
                f = null;
            }
        }
        return f;
    }

    /** Gives a name that has no Fld class a field of the kind of the text form's type word. */
    static synchronized Field create(String name, String typeWord) {
        int n = sNextNumber++;
        switch (typeWord) {
            case "INT": return new IntField(n, name);
            case "ENUM": return new EnumField(n, name);
            case "STR": return new StrField(n, name);
            case "BUF": return new BufField(n, name);
            case "POID": return new PoidField(n, name);
            case "TSTAMP": return new TStampField(n, name);
            case "ARRAY": return new ArrayField(n, name);
            case "SUBSTRUCT": return new SubStructField(n, name);
            case "DECIMAL": return new DecimalField(n, name);
            default: return null;
        }
    }
}
