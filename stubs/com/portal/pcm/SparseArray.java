/*
 * Stand-in for the client library's array value: flists by element id, enumerated in id order.
 */
package com.portal.pcm;

import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

public class SparseArray {

    private final TreeMap<Integer, FList> mElements = new TreeMap<>();

    public SparseArray() {
    }

    /** Adds the element after the highest id, at 0 in an empty array. */
    public void add(FList elem) {
        add(mElements.isEmpty() ? 0 : mElements.lastKey() + 1, elem);
    }

    public void add(int elemId, FList elem) {
        mElements.put(elemId, elem);
    }

    public FList elementAt(int elemId) {
        return mElements.get(elemId);
    }

    public FList get(int elemId) {
        return mElements.get(elemId);
    }

    public Enumeration getKeyEnumerator() {
        return Collections.enumeration(mElements.keySet());
    }

    public Enumeration getValueEnumerator() {
        return Collections.enumeration(mElements.values());
    }

    public int getSize() {
        return mElements.size();
    }
}
