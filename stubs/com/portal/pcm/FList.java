/*
 * Stand-in for the client library's field list: fields in the order they were set, each with a
 * value of its kind, a SparseArray for an array and an FList for a substruct. A field set without
 * a value holds nullObj. The text form has one line a field:
 * "<level> <PIN_FLD_NAME> <TYPE> [<elem>] <value>", children of an ARRAY or SUBSTRUCT line one level
 * deeper; "#" lines are comments.
 */
package com.portal.pcm;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FList {

    /** What get(Field) returns for a field that is present with no value. */
    public static final Object nullObj = new Object();

    private static final Pattern LINE =
            Pattern.compile("\\s*(\\d+)\\s+(\\S+)\\s+(\\S+)\\s+\\[([^\\]]*)\\]\\s*(.*)");

    private final LinkedHashMap<Field, Object> mFields = new LinkedHashMap<>();

    public FList() {
    }

    public Enumeration getFields() {
        return Collections.enumeration(new ArrayList<>(mFields.keySet()));
    }

    public boolean hasField(Field f) {
        return mFields.containsKey(f);
    }

    /** The value, nullObj for a field without one, or null for a missing field. */
    public Object get(Field f) {
        return mFields.get(f);
    }

    public Object getField(Field f) {
        return value(f);
    }

    public String get(StrField f) throws EBufException {
        return (String) value(f);
    }

    public Integer get(IntField f) throws EBufException {
        return (Integer) value(f);
    }

    public Integer get(EnumField f) throws EBufException {
        return (Integer) value(f);
    }

    public BigDecimal get(DecimalField f) throws EBufException {
        return (BigDecimal) value(f);
    }

    public Date get(TStampField f) throws EBufException {
        return (Date) value(f);
    }

    public Poid get(PoidField f) throws EBufException {
        return (Poid) value(f);
    }

    public Poid get(ObjField f) throws EBufException {
        return (Poid) value(f);
    }

    public Buffer get(BufField f) throws EBufException {
        return (Buffer) value(f);
    }

    public byte[] get(BinStrField f) throws EBufException {
        return (byte[]) value(f);
    }

    public EBufException get(ErrField f) throws EBufException {
        return (EBufException) value(f);
    }

    public FList get(SubStructField f) throws EBufException {
        return (FList) value(f);
    }

    public SparseArray get(ArrayField f) throws EBufException {
        return (SparseArray) value(f);
    }

    public FList getElement(ArrayField f, int elemId) {
        SparseArray array = (SparseArray) value(f);
        return array == null ? null : array.elementAt(elemId);
    }

    /** Sets the field present with no value. */
    public void set(Field f) {
        mFields.put(f, nullObj);
    }

    public void set(StrField f, String value) {
        setField(f, value);
    }

    public void set(IntField f, int value) {
        setField(f, value);
    }

    public void set(EnumField f, int value) {
        setField(f, value);
    }

    public void set(DecimalField f, BigDecimal value) {
        setField(f, value);
    }

    public void set(TStampField f, Date value) {
        setField(f, value);
    }

    public void set(PoidField f, Poid value) {
        setField(f, value);
    }

    public void set(BufField f, Buffer value) {
        setField(f, value);
    }

    public void set(SubStructField f, FList value) {
        setField(f, value);
    }

    public void set(ArrayField f, SparseArray value) {
        setField(f, value);
    }

    public void setField(Field f, Object value) {
        mFields.put(f, value == null ? nullObj : value);
    }

    public void setElement(ArrayField f, int elemId, FList elem) {
        SparseArray array = (SparseArray) value(f);
        if (array == null) {
            array = new SparseArray();
            mFields.put(f, array);
        }
        array.add(elemId, elem);
    }

    /** Sets an element with no flist; -1 stands for all elements, as in a search's results. */
    public void setElement(ArrayField f, int elemId) {
        setElement(f, elemId, null);
    }

    public FList deepClone() throws EBufException {
        FList copy = new FList();
        for (Map.Entry<Field, Object> e : mFields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof SparseArray) {
                SparseArray array = new SparseArray();
                Enumeration keys = ((SparseArray) v).getKeyEnumerator();
                while (keys.hasMoreElements()) {
                    int id = (Integer) keys.nextElement();
                    FList elem = ((SparseArray) v).elementAt(id);
                    array.add(id, elem == null ? null : elem.deepClone());
                }
                v = array;
            } else if (v instanceof FList) {
                v = ((FList) v).deepClone();
            } else if (v instanceof Date) {
                v = ((Date) v).clone();
            }
            copy.mFields.put(e.getKey(), v);
        }
        return copy;
    }

    private Object value(Field f) {
        Object v = mFields.get(f);
        return v == nullObj ? null : v;
    }

    // ------------------------------------------------------------------ text form

    public String toString() {
        StringBuilder sb = new StringBuilder();
        print(sb, 0);
        return sb.toString();
    }

    private void print(StringBuilder sb, int level) {
        for (Map.Entry<Field, Object> e : mFields.entrySet()) {
            Field f = e.getKey();
            Object v = value(f);
            if (v instanceof SparseArray) {
                SparseArray array = (SparseArray) v;
                Enumeration keys = array.getKeyEnumerator();
                while (keys.hasMoreElements()) {
                    int id = (Integer) keys.nextElement();
                    printNested(sb, level, f, id, array.elementAt(id));
                }
            } else if (f instanceof SubStructField) {
                printNested(sb, level, f, 0, (FList) v);
            } else {
                sb.append(level).append(' ').append(f.getName()).append(' ').append(typeWord(f))
                        .append(" [0] ").append(format(v)).append('\n');
            }
        }
    }

    private static void printNested(StringBuilder sb, int level, Field f, int id, FList elem) {
        int used = elem == null ? 0 : elem.mFields.size();
        sb.append(level).append(' ').append(f.getName()).append(' ').append(typeWord(f))
                .append(" [").append(id == -1 ? "*" : String.valueOf(id)).append("] allocated ")
                .append(used).append(", used ").append(used).append('\n');
        if (elem != null) {
            elem.print(sb, level + 1);
        }
    }

    private static String typeWord(Field f) {
        switch (f.getTypeID()) {
            case 1: return "INT";
            case 3: return "ENUM";
            case 5: return "STR";
            case 6: return "BUF";
            case 7: return "POID";
            case 8: return "TSTAMP";
            case 9: return "ARRAY";
            case 10: return "SUBSTRUCT";
            case 14: return "DECIMAL";
            default: return "UNKNOWN";
        }
    }

    private static String format(Object v) {
        if (v == null) {
            return "NULL";
        } else if (v instanceof String || v instanceof Buffer) {
            return "\"" + v + "\"";
        } else if (v instanceof Poid) {
            Poid p = (Poid) v;
            long db = p.getDb();
            // The revision is always printed as 0 here, where the library's text form prints the
            // poid's own revision.
            return (db >>> 48) + "." + ((db >>> 32) & 0xFFFF) + "." + ((db >>> 16) & 0xFFFF) + "."
                    + (db & 0xFFFF) + " " + p.getType() + " " + p.getId() + " 0";
        } else if (v instanceof Date) {
            return "(" + ((Date) v).getTime() / 1000 + ")";
        }
        return v.toString();
    }

    public static FList createFromString(String text) throws EBufException {
        FList top = new FList();
        List<FList> levels = new ArrayList<>();
        levels.add(top);
        for (String line : text.replace("\0", "").split("\r?\n")) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            Matcher m = LINE.matcher(line);
            if (!m.matches()) {
                throw new EBufException("bad flist line: " + line);
            }
            int level = Integer.parseInt(m.group(1));
            if (level >= levels.size()) {
                throw new EBufException("no parent at level " + level + ": " + line);
            }
            FList parent = levels.get(level);
            Field f = Field.forName(m.group(2));
            if (f == null) {
                f = Field.create(m.group(2), m.group(3));
                if (f == null) {
                    throw new EBufException("unknown type: " + line);
                }
            }
            String value = m.group(5).trim();
            try {
                if (f instanceof ArrayField || f instanceof SubStructField) {
                    FList child = new FList();
                    if (f instanceof ArrayField) {
                        String id = m.group(4).trim();
                        parent.setElement((ArrayField) f, id.equals("*") ? -1 : Integer.parseInt(id), child);
                    } else {
                        parent.set((SubStructField) f, child);
                    }
                    levels.subList(level + 1, levels.size()).clear();
                    levels.add(child);
                } else {
                    parent.setField(f, value.equals("NULL") ? null : parse(f, value));
                }
            } catch (RuntimeException e) {
                throw new EBufException("bad value: " + line);
            }
        }
        return top;
    }

    private static Object parse(Field f, String value) {
        switch (f.getTypeID()) {
            case 1:
            case 3:
                return Integer.valueOf(value);
            case 5:
                return value.substring(value.indexOf('"') + 1, value.lastIndexOf('"'));
            case 6:
                ByteBuffer buf = new ByteBuffer();
                buf.setBytes(value.substring(value.indexOf('"') + 1, value.lastIndexOf('"'))
                        .getBytes(StandardCharsets.UTF_8));
                return buf;
            case 7:
                String[] parts = value.split("\\s+");
                long db = 0;
                for (String part : parts[0].split("\\.")) {
                    db = (db << 16) + Long.parseLong(part);
                }
                return new Poid(db, Long.parseLong(parts[2]), parts[1]);
            case 8:
                return new Date(1000 * Long.parseLong(value.substring(value.indexOf('(') + 1, value.indexOf(')'))));
            case 14:
                return new BigDecimal(value);
            default:
                throw new IllegalArgumentException(value);
        }
    }
}
