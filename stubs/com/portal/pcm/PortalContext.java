/*
 * Stand-in for the connection to the billing server: a plain in-memory object store behind the
 * opcodes the pricing code sends (1 create, 4 read fields, 7 and 25 search, 578 store a class
 * description), logged in as a /service/pricing_admin object of an /account of its own.
 */
package com.portal.pcm;

import com.portal.pcm.fields.FldAccountObj;
import com.portal.pcm.fields.FldArgs;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldResults;
import com.portal.pcm.fields.FldTemplate;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalContext {

    private static final Pattern SEARCH = Pattern.compile("select X from (\\S+) where .*", Pattern.DOTALL);

    private final Map<Poid, FList> mObjects = new LinkedHashMap<>();
    private final List<FList> mClassDescriptions = new ArrayList<>();
    private long mNextId = 1;
    private final Poid mUserID;

    /**
     * Stores an /account and a /service/pricing_admin object in memory and takes the latter as the
     * user, where the real class gets its user from a login to the server.
     */
    public PortalContext() {
        FList user = new FList();
        user.set(FldAccountObj.getInst(), store("/account", new FList()));
        mUserID = store("/service/pricing_admin", user);
    }

    public Poid getUserID() {
        return mUserID;
    }

    public long getCurrentDB() {
        // Always 1 in this stub, where the real class gives the database of its connection.
        return 1L;
    }

    /**
     * The flags are ignored and only these opcodes are served, from memory; the real class sends
     * any opcode on to the server.
     */
    public synchronized FList opcode(int opcode, int flags, FList in) throws EBufException {
        switch (opcode) {
            case 1:
                return create(in);
            case 4:
                return read(in);
            case 7:
            case 25:
                return search(in);
            case 578:
                mClassDescriptions.add(in.deepClone());
                return in;
            default:
                throw new EBufException("opcode " + opcode + " is not served");
        }
    }

    private FList create(FList in) throws EBufException {
        Poid type = in.get(FldPoid.getInst());
        if (type == null) {
            throw new EBufException("create: no PIN_FLD_POID");
        }
        FList out = new FList();
        out.set(FldPoid.getInst(), store(type.getType(), in.deepClone()));
        return out;
    }

    private Poid store(String type, FList obj) {
        Poid poid = new Poid(getCurrentDB(), mNextId++, type);
        obj.set(FldPoid.getInst(), poid);
        mObjects.put(poid, obj);
        return poid;
    }

    private FList read(FList in) throws EBufException {
        FList obj = mObjects.get(in.get(FldPoid.getInst()));
        if (obj == null) {
            throw new EBufException("read: no object " + in.get(FldPoid.getInst()));
        }
        return pick(obj, in);
    }

    /** The fields of the template, with the object's values. */
    private static FList pick(FList obj, FList template) throws EBufException {
        FList copy = obj.deepClone();
        FList out = new FList();
        out.setField(FldPoid.getInst(), copy.get(FldPoid.getInst()));
        Enumeration fields = template.getFields();
        while (fields.hasMoreElements()) {
            Field f = (Field) fields.nextElement();
            if (copy.hasField(f)) {
                out.setField(f, copy.get(f));
            }
        }
        return out;
    }

    private FList search(FList in) throws EBufException {
        // Only the class after "from" is read from the template; the where text is ignored and
        // element 1 of PIN_FLD_ARGS is matched field by field instead, unlike the server, which
        // evaluates the where clause.
        Matcher m = SEARCH.matcher(String.valueOf(in.get(FldTemplate.getInst())));
        if (!m.matches()) {
            throw new EBufException("search: template not served: " + in.get(FldTemplate.getInst()));
        }
        FList args = in.getElement(FldArgs.getInst(), 1);
        FList template = null;
        SparseArray results = in.get(FldResults.getInst());
        if (results != null && results.getValueEnumerator().hasMoreElements()) {
            template = (FList) results.getValueEnumerator().nextElement();
        }
        SparseArray found = new SparseArray();
        for (FList obj : mObjects.values()) {
            Poid poid = obj.get(FldPoid.getInst());
            if (poid.getType().equals(m.group(1)) && (args == null || matches(args, obj))) {
                FList hit = template == null ? obj.deepClone() : pick(obj, template);
                if (args != null) {
                    keepMatched(args, hit);
                }
                found.add(hit);
            }
        }
        FList out = new FList();
        out.set(FldPoid.getInst(), in.get(FldPoid.getInst()));
        out.set(FldResults.getInst(), found);
        return out;
    }

    /**
     * Each field of the pattern equals the object's; a poid of id -1 matches its class, and an
     * array element matches an element of the object's array that holds equal fields.
     */
    private static boolean matches(FList pattern, FList obj) {
        Enumeration fields = pattern.getFields();
        while (fields.hasMoreElements()) {
            Field f = (Field) fields.nextElement();
            Object want = pattern.get(f);
            Object have = obj.get(f);
            if (want instanceof SparseArray) {
                Enumeration elems = ((SparseArray) want).getValueEnumerator();
                while (elems.hasMoreElements()) {
                    if (!(have instanceof SparseArray) || !matchesOne((FList) elems.nextElement(), (SparseArray) have)) {
                        return false;
                    }
                }
            } else if (want instanceof Poid && ((Poid) want).getId() == -1L) {
                if (!(have instanceof Poid) || !((Poid) have).getType().equals(((Poid) want).getType())) {
                    return false;
                }
            } else if (!Objects.equals(want, have)) {
                return false;
            }
        }
        return true;
    }

    /** Of each array that the pattern matched by element, only the elements that matched stay. */
    private static void keepMatched(FList pattern, FList hit) {
        Enumeration fields = pattern.getFields();
        while (fields.hasMoreElements()) {
            Field f = (Field) fields.nextElement();
            if (pattern.get(f) instanceof SparseArray && hit.get(f) instanceof SparseArray) {
                SparseArray have = (SparseArray) hit.get(f);
                SparseArray kept = new SparseArray();
                Enumeration ids = have.getKeyEnumerator();
                while (ids.hasMoreElements()) {
                    int id = (Integer) ids.nextElement();
                    SparseArray one = new SparseArray();
                    one.add(have.elementAt(id));
                    Enumeration want = ((SparseArray) pattern.get(f)).getValueEnumerator();
                    while (want.hasMoreElements()) {
                        if (matchesOne((FList) want.nextElement(), one)) {
                            kept.add(id, have.elementAt(id));
                            break;
                        }
                    }
                }
                hit.setField(f, kept);
            }
        }
    }

    private static boolean matchesOne(FList pattern, SparseArray elems) {
        Enumeration e = elems.getValueEnumerator();
        while (e.hasMoreElements()) {
            FList elem = (FList) e.nextElement();
            if (elem != null && (pattern == null || matches(pattern, elem))) {
                return true;
            }
        }
        return false;
    }
}
