/*
 * Stand-in for the client library's object id: database number, object id and class type.
 */
package com.portal.pcm;

import java.io.Serializable;
import java.util.Objects;

/**
 * Keeps no revision, which the library's Poid carries, so FList writes 0 in its place.
 */
public class Poid implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long mDb;
    private final long mId;
    private final String mType;

    public Poid(long db, long id, String type) {
        mDb = db;
        mId = id;
        mType = type;
    }

    public long getDb() {
        return mDb;
    }

    public long getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Poid)) {
            return false;
        }
        Poid p = (Poid) o;
        return mDb == p.mDb && mId == p.mId && Objects.equals(mType, p.mType);
    }

    public int hashCode() {
        return Objects.hash(mDb, mId, mType);
    }
}
