package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldZonemapDataData;
import com.portal.pcm.fields.FldZonemapDataSet;
import com.portal.pcm.fields.FldZonemapInfo;
import com.portal.pcm.fields.FldZonemapZones;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * The ZoneMap class is used to encapsulate zone map information as a tree.
 */
public class ZoneMap {
    /**
     * Zone map flattened breadth-first into mParentTreeItem; a node's index in that list is its
     * node number.
     */
    private String mName;
    /**
     * Next free node number; it equals the count of nodes appended so far.
     */
    private int mNode;
    private ArrayList mParentTreeItem = new ArrayList();
    /**
     * Level buffers: the first holds the level being expanded, the second collects the next
     * level's nodes.
     */
    private SubZoneMap mCurrentLevel = new SubZoneMap();
    private SubZoneMap mNextLevel = new SubZoneMap();
    /**
     * Separator between ancestor names in a node's lineage string.
     */
    private static final String LINEAGE_DELIMITER = ";";

    /**
     *
     * The SubZoneMap class holds the flists, node indices and data strings of
     * one level of the zone map tree.
     */
    class SubZoneMap {
        private ArrayList mParentSubFlist = new ArrayList();
        private ArrayList mParentNode = new ArrayList();
        private ArrayList mParentDataStr = new ArrayList();

        void removeAll() {
            mParentSubFlist.clear();
            mParentNode.clear();
            mParentDataStr.clear();
        }
    }

    /**
     * Constructs a zone map with name.
     *
     * @param aName
     * @param data
     */
    public ZoneMap(String aName, FList data) {
        mName = aName;
        // An empty or malformed FList leaves the tree empty; the result of fillZoneMap is not
        // reported.
        fillZoneMap(data);
    }

    /**
     * Constructs an empty zone map.
     */
    public ZoneMap() {
    }

    /**
     * Returns the zone map name.
     *
     * @return The zone map name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the zone map name
     *
     * @param aName
     */
    public void setName(String aName) {
        mName = aName;
    }

    /**
     * Returns the array list.
     *
     * @return The array list.
     */
    public ArrayList getTreeArray() {
        // Returns the live list of HierArrayTag nodes in breadth-first order.
        return mParentTreeItem;
    }

    /**
     * Fill the zone map array.
     *
     * @param data
     *
     * @return true if success, otherwise false.
     */
    protected boolean fillZoneMap(FList data) {
        // Sanity Check
        if (data == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                        "fillZoneMap(FList input):Null input flist");
            }

            return false;
        }

        FList zoneInfo = PricingUtils.getSubStructFromFlist(data, FldZonemapInfo
                .getInst());
        if (zoneInfo == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                        "fillZoneMap(FList input):No zone map info");
            }

            return false;
        }

        int nParentNode = 0;
        Enumeration zones = PricingUtils.getArrayFromFlist(zoneInfo,
                FldZonemapZones.getInst(), Constants.EMPTY_ARRAY)
                .getValueEnumerator();
        FldName fldName = FldName.getInst();
        FList parent;

        // Top-level zones become root nodes 0..k-1, and their lineage string is just their own
        // name.
        while (zones.hasMoreElements()) {
            parent = (FList) zones.nextElement();
            String theData = PricingUtils.getStrFromFlist(parent, fldName, "");
            HierArrayTag rootNode = new HierArrayTag(theData, 0, 0);

            mParentTreeItem.add(rootNode);

            mCurrentLevel.mParentSubFlist.add(parent);
            mCurrentLevel.mParentNode.add(new Integer(mNode));
            mCurrentLevel.mParentDataStr.add(theData);
            mNode++;
        }

        // Expands all remaining levels; recursion depth equals the tree depth.
        traverseZoneMap(nParentNode);

        if (DefaultLog.doLog(8)) {
            this.dumpArrayList();
        }

        return true;
    }

    /**
     * Traverse the zone map array.
     *
     * @param nParentNode
     */
    protected void traverseZoneMap(int nParentNode) {
        int firstKid;
        int kidCount;
        String parentDataStr;
        kidCount = mCurrentLevel.mParentSubFlist.size();
        nParentNode++;

        FldZonemapZones fldZones = FldZonemapZones.getInst();
        FldZonemapDataSet fldDataSet = FldZonemapDataSet.getInst();
        Enumeration zoneEnum;
        Enumeration dataSetEnum;

        FList inChild;

        StringBuffer buf = new StringBuffer();
        FldName fldName = FldName.getInst();
        for (int i = 0; i < kidCount; ++i) {
            FList parentFlist = (FList) mCurrentLevel.mParentSubFlist.get(i);
            int parentNode = ((Integer) mCurrentLevel.mParentNode.get(i))
                    .intValue();
            parentDataStr = (String) mCurrentLevel.mParentDataStr.get(i);
            // Children of one parent are appended consecutively, so they occupy the contiguous
            // range firstKid..mNode-1.
            firstKid = mNode;
            boolean addedKid = false;
            SparseArray zones = PricingUtils.getArrayFromFlist(parentFlist, fldZones,
                    Constants.EMPTY_ARRAY);
            SparseArray dataSets = PricingUtils.getArrayFromFlist(parentFlist, fldDataSet,
                    Constants.EMPTY_ARRAY);
            boolean hasZone = false;

            if ((zones != null) || (dataSets != null)) {
                zoneEnum = dataSetEnum = null;

                if (zones != null) {
                    zoneEnum = zones.getValueEnumerator();
                }

                if (dataSets != null) {
                    dataSetEnum = dataSets.getValueEnumerator();
                }

                // Nested zones are consumed before data-set entries; hasZone turns false once the
                // zone enumeration is exhausted, which switches the loop to the data sets.
                while (((zoneEnum != null) && (hasZone = zoneEnum.hasMoreElements()))
                        || ((dataSetEnum != null) && dataSetEnum.hasMoreElements())) {
                    if (hasZone) {
                        inChild = (FList) zoneEnum.nextElement();
                    } else {
                        inChild = (FList) dataSetEnum.nextElement();
                    }

                    addedKid = true;

                    String childLabel = PricingUtils.getStrFromFlist(inChild, fldName,
                            "");

                    // Data-set entries may have no name, so their data string labels them instead.
                    if (childLabel.length() == 0) {
                        childLabel = PricingUtils.getStrFromFlist(inChild,
                                FldZonemapDataData.getInst(), "");
                    }

                    buf.setLength(0);
                    // Lineage string is parent lineage plus ';' plus child label. Example: root
                    // "A" with zone "B" holding data "C" gives "A;B" and "A;B;C".
                    buf.append(parentDataStr).append(LINEAGE_DELIMITER).append(childLabel);

                    HierArrayTag kidNode = new HierArrayTag(buf.toString(), 0, 0);

                    getTreeArray().add(kidNode);

                    mNextLevel.mParentSubFlist.add(inChild);
                    mNextLevel.mParentNode.add(new Integer(mNode));
                    mNextLevel.mParentDataStr.add(buf.toString());

                    mNode++;
                }
            }

            // Leaves keep the kid range given at construction. Example: roots A(0) and B(1), A
            // with kids at 2 and 3, B with a kid at 4, gives A 2..3 and B 4..4.
            if (addedKid) {
                HierArrayTag pParent = (HierArrayTag) getTreeArray().get(
                        parentNode);

                pParent.mKidStart = firstKid;
                pParent.mKidEnd = mNode - 1;
            }
        }

        mCurrentLevel.removeAll();
        // Promote the next level; a new buffer is needed because mCurrentLevel now refers to the
        // old second buffer.
        mCurrentLevel = mNextLevel;
        mNextLevel = new SubZoneMap();

        // Recursion stops at the first level that produced no children.
        if (mCurrentLevel.mParentSubFlist.size() > 0) {
            traverseZoneMap(nParentNode);
        }
    }

    /**
     * Walks the array content.
     */
    private void dumpArrayList() {
        int tally = this.getTreeArray().size();

        for (int i = 0; i < tally; i++) {
            HierArrayTag pTag = (HierArrayTag) this.getTreeArray().get(i);
        }
    }
}
