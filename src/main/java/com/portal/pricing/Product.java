package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldOwnMax;
import com.portal.pcm.fields.FldOwnMin;
import com.portal.pcm.fields.FldPartial;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldPipelineRateplans;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPriority;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldProvisioningTag;
import com.portal.pcm.fields.FldPurchaseMax;
import com.portal.pcm.fields.FldPurchaseMin;
import com.portal.pcm.fields.FldRatePlanName;
import com.portal.pcm.fields.FldRatePlans;
import com.portal.pcm.fields.FldRollovers;
import com.portal.pcm.fields.FldRumMap;
import com.portal.pcm.fields.FldStartT;
import com.portal.pcm.fields.FldSupplierName;
import com.portal.pcm.fields.FldTaxSupplier;
import com.portal.pcm.fields.FldType;
import com.portal.pcm.fields.FldUsageMap;
import com.portal.pcm.fields.FldValueRanges;
import com.portal.pcm.fields.FldZonemapName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * Every setter and add or delete call marks the product dirty. populate and Duplicate clear both
 * the dirty and new flags when they finish.
 */
public class Product extends PricingPersistence {
    private String mProdTypeStrVal = null;
    private String mName = null;
    private String mDesc = null;
    private String mSupplierID = null;
    private String mPermitted = null;
    private String mProvisionTag = null;
    private String mZoneMapName = null;
    private Date mStartDate = null;
    private Date mEndDate = null;
    private Date mCreatedDate = null;
    private Date mModifiedDate = null;
    private int mType = 0;
    private BigDecimal mPriority = null;
    private BigDecimal mPurchaseMin = null;
    private BigDecimal mPurchaseMax = null;
    private BigDecimal mOwnMin = null;
    private BigDecimal mOwnMax = null;
    private boolean mPartialPermitted = false;
    private boolean mDeleted = false;
    private ArrayList mUsageMap = null;
    private ArrayList mRumMap = null;
    /**
     * A value of -1 means no usage map is selected. Deleting usage maps leaves this value
     * unchanged.
     */
    private int mSelectedIndex = -1;
    /**
     * This is passed on to the RatePlan and PipelineRatePlan objects built in populate. It is
     * false unless the one-argument constructor sets it.
     */
    private boolean mIsAdvancedCustomization;

    /**
     * Default constructor. Defaults for :
     * All text vars(above) to empty string
     * Partial Permitted to false
     * Deleted to false
     * All date vars(above) to the Epoch date
     * Enumerated product type to 602
     * SelectedIndex to -1, to indicate that no usage map has been selected
     * UsageMap and RUM map lists present and empty
     * Also, the new flag is set to true
     */
    public Product() {
        // Text fields start empty so that getName's trim does not meet null on a new object. The
        // BigDecimal fields stay null.
        mProdTypeStrVal = "";
        mName = "";
        mDesc = "";
        mSupplierID = "";
        mPermitted = "";
        mProvisionTag = "";
        mZoneMapName = "";
        mType = 602;
        mPartialPermitted = false;
        mDeleted = false;
        mSelectedIndex = -1;
        mStartDate = PricingUtils.getEpochDate();
        mCreatedDate = PricingUtils.getEpochDate();
        mEndDate = PricingUtils.getEpochDate();
        mModifiedDate = PricingUtils.getEpochDate();
        mUsageMap = new ArrayList();
        mRumMap = new ArrayList();
        // The fields are assigned directly, so the dirty flag is untouched and only the new flag
        // is set.
        setNew(true);
    }

    public Product(boolean isAdvancedCustomization) {
        this();
        mIsAdvancedCustomization = isAdvancedCustomization;
    }

    /**
     * This constructor performs a deep copy on the old product object.
     *
     * @param product Old Product object to be copied
     */
    public Product(Product product) {
        // this() is not called. Duplicate assigns both lists before anything reads them.
        Duplicate(product);
        setNew(false);
    }

    /**
     * Duplicate creates a deep copy of the Product object that it is being made
     * Deep copy means that the UsageMap and RUMMap entries that may be in the
     * objects involved are copied into new objects and referenced by the product
     * objects.
     *
     * @param product a Product object to be copied from
     */
    public void Duplicate(Product product) {
        //copy new info into new product
        mProdTypeStrVal = product.getType();
        mName = product.getName();
        mDesc = product.getDescription();
        // Dates are assigned by reference, so the copy and the source share the same Date objects.
        // Changing one in place changes both.
        mStartDate = product.getStartDate();
        mEndDate = product.getEndDate();
        mType = product.getEnumProdType();
        mPriority = product.getPriority();
        mPurchaseMin = product.getPurchaseMin();
        mPurchaseMax = product.getPurchaseMax();
        mOwnMin = product.getOwnMin();
        mOwnMax = product.getOwnMax();
        mPartialPermitted = product.isPartialPermitted();
        mProvisionTag = product.getProvisionTag();
        mDeleted = product.isDeleted();
        mCreatedDate = product.getCreatedDate();
        mModifiedDate = product.getModifiedDate();
        mZoneMapName = product.getZoneMapName();
        mPermitted = product.getPermitted();
        mSupplierID = product.getSupplierID();
        mDirty = product.isDirty();
        // The copied index stays valid because the usage maps are copied in the same order.
        mSelectedIndex = product.getSelectedUsageMapIndex();

        mUsageMap = new ArrayList();
        int usageMapLength = product.getUsageMapCount();

        for (int i = 0; i < usageMapLength; i++) {
            UsageMap prodUsageMap = product.getUsageMap(i);
            UsageMap usageMap = new UsageMap(prodUsageMap);
            // Each copied usage map is pointed back at this product, not at the source.
            usageMap.setProduct(this);
            //add this to the usagemap vector
            addUsageMap(usageMap);
        }
        mRumMap = new ArrayList();
        int rumMapLength = product.getRumMapCount();

        // make a deep copy and add the rum maps
        for (int i = 0; i < rumMapLength; i++) {
            RumMap prodRumMap = product.getRumMap(i);
            // RUM map copies are not given a product reference, unlike the usage map copies.
            if (prodRumMap != null) {
                RumMap rumMap = new RumMap(prodRumMap);
                addRumMap(rumMap);
            }
        }
        // This must follow the copy loops, because addUsageMap and addRumMap mark the product
        // dirty. Without it the dirty state copied a few lines earlier would be lost anyway and
        // the copy would always look edited.
        setNew(false);
        setDirty(false);
    }

    /**
     * Returns the type of the product
     *
     * @return Type, type of the product
     */
    public String getType() {
        return mProdTypeStrVal;
    }

    /**
     * Sets the type of the product
     *
     * @param type Type of the product (to be set)
     */
    public void setType(String type) {
        mProdTypeStrVal = type;
        setDirty(true);
    }

    /**
     * Returns the name of the product
     *
     * @return Name, the name of the product
     */
    public String getName() {
        // After setName(null) this throws. addToFlist checks mName before calling it.
        return mName.trim();
    }

    /**
     * Sets the name of the Product
     *
     * @param name Name of the product
     */
    public void setName(String name) {
        mName = name;
        // The product is marked dirty even when the value is unchanged.
        setDirty(true);
    }

    /**
     * Returns description of the product
     *
     * @return Description
     */
    public String getDescription() {
        return mDesc;
    }

    /**
     * Returns name of the supplier
     *
     * @return SupplierID, the name of the supplier
     */
    public String getSupplierID() {
        return mSupplierID;
    }

    /**
     * Sets the supplierID
     *
     * @param supplierID the name of the supplier
     */
    public void setSupplierID(String supplierID) {
        mSupplierID = supplierID;
        setDirty(true);
    }

    /**
     * Sets the description of the product
     *
     * @param desc Description (to be set)
     */
    public void setDescription(String desc) {
        mDesc = desc;
        setDirty(true);
    }

    /**
     * Returns the date on which the product became available
     *
     * @return StartDate the date on which the product became available
     */
    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * Sets the date for the product
     *
     * @param beginDate The date on which the product will be available
     */
    public void setStartDate(Date beginDate) {
        mStartDate = beginDate;
        setDirty(true);
    }

    /**
     * Returns the end date of the product
     *
     * @return EndDate, the last date the product is available
     */
    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * Sets the date on which the product ends
     *
     * @param endDate The date on which the product will be unavailable
     *                (end date of the product)
     */
    public void setEndDate(Date endDate) {
        mEndDate = endDate;
        setDirty(true);
    }

    /**
     * Returns the date on which the product was created
     *
     * @return CreatedDate Returns the date that the product was created on
     */
    public Date getCreatedDate() {
        return mCreatedDate;
    }

    /**
     * Sets the date on which the product was created
     *
     * @param date The date on which the product will be created
     */
    public void setCreatedDate(Date date) {
        mCreatedDate = date;
        setDirty(true);
    }

    /**
     * Returns the date on which the product was modified
     *
     * @return Returns the date on which the product was modified
     */
    public Date getModifiedDate() {
        return mModifiedDate;
    }

    /**
     * Sets the date on which the product was modified
     *
     * @param date The date on which the product was modified
     */
    public void setModifiedDate(Date date) {
        mModifiedDate = date;
        setDirty(true);
    }

    /**
     * Copies over the new information into the usage map vector
     * based on the index provided
     *
     * @param index    the index of mUsageMap where it needs to be replaced
     * @param usageMap Object that contains new information to be added
     * @return The value indicating the success or failure of the method call
     */
    public boolean setUsageMap(int index, UsageMap usageMap) {
        //set the new info into usagemap
        if (index < 0 || index >= mUsageMap.size()) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "setUsageMap: the given index is out of range");
            }

            return false;
        }
        if (usageMap == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "setUsageMap: NullUsageMap object");
            }

            return false;
        } else {
            mUsageMap.set(index, usageMap);
            //Dirty Bit
            setDirty(true);

            return true;
        }
    }

    /**
     * Returns the integer value for the enumerated and string definition of
     * the product type
     *
     * @return ProdType an integer value for the product type in the data file
     */
    public int getEnumProdType() {
        return mType;
    }

    /**
     * Sets the int value for the enumerated and string definitions of the
     * product type
     *
     * @param type Enumerated product type definition (to be set)
     */
    public void setEnumProdType(int type) {
        // Only these three codes are accepted. Any other value is logged and ignored, keeping the
        // previous type and dirty flag.
        if ((type == 601) ||
                (type == 602) ||
                (type == 603)) {
            mType = type;
            setDirty(true);
        } else if (DefaultLog.doLog(2)) {
            DefaultLog.log(this, 2,
                "Product:setEnumProdType() - Not a valid product type");
        }
    }

    /**
     * Returns the big decimal value, the priority for selecting from
     * multiple products
     *
     * @return Priority, returns product priority
     */
    public BigDecimal getPriority() {
        // An unset priority is reported as Constants.BIG_DECIMAL_DEFAULT rather than null.
        if (mPriority == null) {
            return Constants.BIG_DECIMAL_DEFAULT;
        } else {
            return mPriority;
        }
    }

    /**
     * Sets the priority for selecting from multiple products. Priority
     * of the product
     *
     * @param priority Product priority (to be set)
     */
    public void setPriority(BigDecimal priority) {
        mPriority = priority;
        setDirty(true);
    }

    /**
     * Returns the minimum purchase quantity for the product (by product
     * tier(s))
     *
     * @return PurchaseMin the minimum purchase quantity that can be allowed
     */
    public BigDecimal getPurchaseMin() {
        return mPurchaseMin;
    }

    /**
     * Sets the minimum purchase quantity for the product
     *
     * @param purchase Minimum purchase quantity is set in this param
     */
    public void setPurchaseMin(BigDecimal purchase) {
        mPurchaseMin = purchase;
        setDirty(true);
    }

    /**
     * Returns the maximum purchase quantity for the product (by product
     * tier(s))
     *
     * @return PurchaseMax, the maximum purchase quantity that can be allowed
     */
    public BigDecimal getPurchaseMax() {
        return mPurchaseMax;
    }

    /**
     * Sets the maximum purchase quantity for the product
     *
     * @param maximum The quantity that will be set (Maximum quantity)
     */
    public void setPurchaseMax(BigDecimal maximum) {
        mPurchaseMax = maximum;
        setDirty(true);
    }

    /**
     * Returns the minimum holding quantity for the product (by product
     * tier(s))
     *
     * @return OwnMin the minimum holding/purchase quantity allowed
     */
    public BigDecimal getOwnMin() {
        return mOwnMin;
    }

    /**
     * Sets the minimum holding quantity for the products
     *
     * @param min The minimum quantity to be set to. Minimum holding qty
     */
    public void setOwnMin(BigDecimal min) {
        mOwnMin = min;
        setDirty(true);
    }

    /**
     * Returns the maximum holding quantity for the product (by product
     * tier(s))
     *
     * @return OwnMax the maximum holding quantity allowed
     */
    public BigDecimal getOwnMax() {
        return mOwnMax;
    }

    /**
     * Sets the maximum holding quantity for the product
     *
     * @param max The maximum quantity that will be set
     */
    public void setOwnMax(BigDecimal max) {
        mOwnMax = max;
        setDirty(true);
    }

    /**
     * Returns the value that indicates whether partial offers are permitted
     * or not
     *
     * @return flag The boolean value indicating whether tiered offers are
     *         permitted or not
     */
    public boolean isPartialPermitted() {
        return mPartialPermitted;
    }

    /**
     * Sets the value which indicates whether partial offers are
     * permitted or not
     *
     * @param partial Value of partialPermitted (tiered purchases allowed)
     */
    public void setPartialPermitted(boolean partial) {
        mPartialPermitted = partial;
        setDirty(true);
    }

    /**
     * Retrieves the name of the purchasing group for the product
     *
     * @return Permitted, the name of the purchasing group
     */
    public String getPermitted() {
        return mPermitted;
    }

    /**
     * Sets the name of the purchasing group for this product
     *
     * @param permitted The purchasing group to be associated with product
     */
    public void setPermitted(String permitted) {
        mPermitted = permitted;
        setDirty(true);
    }

    /**
     * Retrieves the provioning tag for the product
     * @return ProvisionTag
     */
    public String getProvisionTag() {
        return mProvisionTag;
    }

    /**
     * Sets the provisioning tag for the product
     */
    public void setProvisionTag(String provisionTag) {
        mProvisionTag = provisionTag;
        setDirty(true);
    }

    /**
     * Retrieves the zone map name for the product
     * @return mZoneMapName
     */
    public String getZoneMapName() {
        return mZoneMapName;
    }

    /**
     * Sets the zone map name for the product
     */
    public void setZoneMapName(String zoneMapName) {
        mZoneMapName = zoneMapName;
        setDirty(true);
    }

    /**
     * Returns whether the product has been deleted or not
     *
     * @return Deleted TRUE or FALSE
     */
    public boolean isDeleted() {
        return mDeleted;
    }

    /**
     * Sets the deleted flag of the product
     *
     * @param deleted To indicate whether the product has been deleted or not
     */
    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
        setDirty(true);
    }

    /**
     * Returns the integer count of the usage mapping objects in the vector
     *
     * @return Number of elements in UsageMap, return -1 when vector is null
     */
    public int getUsageMapCount() {
        // -1 comes only from a null list. Loops that use this count as their bound then run zero
        // times.
        if (mUsageMap != null) {
            return mUsageMap.size();
        } else {
            return -1;
        }
    }

    /**
     * Returns the integer count of the RUM mapping objects in the vector
     *
     * @return Number of elements in RUMMap, returns -1 if the array is null
     */
    public int getRumMapCount() {
        if (mRumMap != null) {
            return mRumMap.size();
        } else {
            return -1;
        }
    }

    /**
     * To find index of an usage map object in the vector
     *
     * @param um Object to be looked for in mUsageMap
     * @return an integer value indicating the index of the element in
     *         mUsageMap that is same as the one that is passed
     *         returns -1 if the array is NULL or the item to be looked
     *         for is NULL
     */
    public int indexOf(UsageMap um) {
        // This matches by UsageMap.equals and returns the first match.
        if ((mUsageMap != null) && (um != null)) {
            return mUsageMap.indexOf(um);
        } else {
            return -1;
        }
    }

    /**
     * Returns the usage mapping entry at a specified index in the array
     * We need to cast the object in the vector to the object so
     * no cast of the vector result is needed whenever we call
     * the method
     *
     * @param index The index of the usage map that is to be returned
     * @return A usage map object that is at the given index
     */
    public UsageMap getUsageMap(int index) {
        if ((mUsageMap != null) && (index >= 0) &&
                (index < mUsageMap.size())) {
            // Out-of-range indexes return null instead of throwing.
            return (UsageMap) mUsageMap.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns the RUM mapping entry at a specified index in the array
     * We need to cast the object in the vector to the object so
     * no cast of the vector result is needed whenever we call
     * the method
     *
     * @param index The index of the RUM map that is to be returned
     * @return A RUM map object that is at the given index
     */
    public RumMap getRumMap(int index) {
        if ((mRumMap != null) && (index >= 0) &&
                (index < mRumMap.size())) {
            return (RumMap) mRumMap.get(index);
        } else {
            return null;
        }
    }

    /**
     * Adds a usage map entry that is set to default state to the list of
     * usage map entries
     */
    public void addUsageMap() {
        // This is silently ignored when the list is null.
        if (mUsageMap != null) {
            mUsageMap.add(new UsageMap(this));
            setDirty(true);
        }
    }

    /**
     * Adds a usagemap entry that is passed when a usage map entry is added
     *
     * @param usageMap Usage map object to be added to the list
     */
    public void addUsageMap(UsageMap usageMap) {
        if (mUsageMap != null) {
            if (usageMap != null) {
                mUsageMap.add(usageMap);
                setDirty(true);
            } else {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:addUsageMap() - Object to add is Null");
                }
            }
        } else {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:addUsageMap() - UsageMap array is null");
            }
        }
    }

    /**
     * Adds a RUM mapping entry to the RUM map list
     *
     * @param rumMap RUM map object to be added to the list
     */
    public void addRumMap(RumMap rumMap) {
        // Unlike addUsageMap, a null list is replaced with a new one rather than refused.
        if (mRumMap == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:addRumMap() - RumMap array is null");
            }
            mRumMap = new ArrayList();
        }

        if (mRumMap != null) {
            if (rumMap != null) {
                if (mRumMap.add(rumMap)) {
                    setDirty(true);
                }
            } else {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:addRumMap() - Object to add is Null");
                }
            }
        }
    }

    /**
     * To find an usagemap entry for a specified event type value
     *
     * @param eventType Event type entry to look for in the usage map
     * @return It returns the usage map object with same event type
     */
    public UsageMap findUsageMap(String eventType) {
        int usageMapCount = getUsageMapCount();

        for (int i = 0; i < usageMapCount; i++) {
            UsageMap temp = getUsageMap(i);

            // The first match in list order wins. A null eventType never matches.
            if ((temp != null) && (temp.getEventType().equals(eventType))) {
                return temp;
            }
        }

        return null;
    }

    /**
     * To find an usagemap entry for a specified event type value and
     * a Usage Map name
     *
     * @param eventType    Event type entry to look for in the usage map
     * @param usageMapName Name of usageMap to look for
     * @return It returns the usage map object with same event type
     */
    public UsageMap findUsageMap(String eventType, String usageMapName) {
        int usageMapCount = getUsageMapCount();

        for (int i = 0; i < usageMapCount; i++) {
            UsageMap temp = getUsageMap(i);

            if (temp != null) {
                String eventTypeLocal = temp.getEventType();
                String usageMapNameLocal = temp.getUsageMapName();

                // Both the event type and the name must match. A stored null in either field
                // throws here.
                if (eventTypeLocal.equals(eventType) &&
                        usageMapNameLocal.equals(usageMapName)) {
                    return temp;
                }
            }
        }

        return null;
    }

    /**
     * To find an UsageMap for a specified rate plan name
     *
     * @param ratePlanName Rate plan name to match for
     * @return It returns the UsageMap object for the same rate plan
     */
    public UsageMap findUsageMapWithRatePlanName(String ratePlanName) {
        int usageMapCount = getUsageMapCount();

        for (int i = 0; i < usageMapCount; i++) {
            UsageMap temp = getUsageMap(i);

            if ((temp != null) &&
                    (temp.getRatePlanName().equals(ratePlanName))) {
                return temp;
            }
        }

        return null;
    }

    /**
     * To find an UsageMap for a specified rate plan name of a rollover 
     *
     * @param ratePlanName Rate plan name to match for
     * @return It returns the UsageMap object for the same rate plan
     */

    public UsageMap findUsageMapForRollover(String ratePlanName) {
    	// Rollovers are keyed by rate plan name, so this shares the plain name lookup.
    	return findUsageMapWithRatePlanName(ratePlanName);
    }
    
    /**
     * To find a rumMap entry for a specified event type value
     *
     * @param eventType event type entry to look for in the rum map
     * @return It returns the rum map object with same event type
     */
    public RumMap findRumMap(String eventType) {
        int rumMapCount = getRumMapCount(); // check to ensure there are any...

        // An empty list falls through to the loop and ends with null.
        if (rumMapCount == -1) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:findRumMap(eventType) - RUM map is null");
            }

            return null;
        } else {
            for (int i = 0; i < rumMapCount; i++) {
                RumMap tempRumMap = getRumMap(i); // get the rum map object from vector

                if ((tempRumMap != null) &&
                        (tempRumMap.getEventType()).equals(eventType)) {
                    return tempRumMap;
                }
            }
        }

        return null;
    }

    /**
     * To set the index of the selected object from the mUsageMap array to
     * mSelectedIndex
     */
    public void setSelectedUsageMapIndex(UsageMap indexUM) {
        // Null keeps the current selection. A map not in the list sets the index to -1.
        if (indexUM != null) {
            mSelectedIndex = indexOf(indexUM);
        }
    }

    /**
     * Returns the integer index value of the selected element in the list
     *
     * @return SelectedUsageMapIndex, index of the selected usage map
     */
    public int getSelectedUsageMapIndex() {
        return mSelectedIndex;
    }

    /**
     * To delete an usage map entry given index to the array
     *
     * @param index index of UsageMap to be deleted
     */
    public void deleteUsageMap(int index) {
        // The index must be below getUsageMapCount(). Larger values reach ArrayList.remove, which
        // throws IndexOutOfBoundsException.
        if ((mUsageMap != null) && (index >= 0)) {
            mUsageMap.remove(index);
            setDirty(true);
        }
    }

    /**
     * To delete a rum map entry given index to the array
     *
     * @param index index of RUM map to be deleted
     */
    public void deleteRumMap(int index) {
        // The index must be below getRumMapCount(), for the same reason as deleteUsageMap.
        if ((mRumMap != null) && (index >= 0)) {
            mRumMap.remove(index);
            setDirty(true);
        }
    }

    /**
     * To delete an usage map entry
     *
     * @param um which is to be deleted
     */
    public void deleteUsageMap(UsageMap um) {
        if (mUsageMap != null) {
            // Only the first entry equal to um is removed.
            int i = mUsageMap.indexOf(um);

            if ((i >= 0) && (i < mUsageMap.size())) {
                mUsageMap.remove(i);
                setDirty(true);
            }
        }
    }

    /**
     * To delete an RumMap entry
     *
     * @param rum which is to be deleted
     */
    public void deleteRumMap(RumMap rum) {
        if (mRumMap != null) {
            int i = mRumMap.indexOf(rum);

            if ((i >= 0) && (i < mRumMap.size())) {
                mRumMap.remove(i);
                setDirty(true);
            }
        }
    }

    /**
     * Clears all entries of the product's RUM map list
     */
    public void clearRumMap() {
        //check to ensure there are any...
        if (getRumMapCount() == 0) {
            // An empty list returns without marking the product dirty.
            return;
        } else {
            mRumMap.clear();
            setDirty(true);
        }
    }

    /**
     * Populates all of the backing store information from a pin_flist_t
     * that has been passed in
     *
     * @param flist The flist passed in needs to be the parent flist
     *              the PRODUCT_TYPE_ARRAY element
     * @return returns a boolean indicating whether all fields were
     *         returned in the FList
     */
    public boolean populate(FList flist) {
        // A false return means either a hard failure (null flist, bad poid type, or a child that
        // failed to populate) or only that an optional field was absent. In the second case every
        // field has still been filled in, using the defaults below.
        boolean hasAll = true;

        if (flist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:populate - Null FList");
            }

            return false;
        }

        FldPoid fldPOID = FldPoid.getInst();
        Poid tempPOID = PricingUtils.getPoidFromFlist(flist, fldPOID);

        // With no poid the product is typed as the base "/product". A poid type that fails isValid
        // stops the load before any field is set.
        if (tempPOID == null) {
            // no poid on the flist: default to the base product type
            setType("/product");
        } else {
            String tempString = tempPOID.getType();
            if (!isValid(tempString)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:populate - Invalid poid type for product");
                }

                return false;
            }
            setType(tempString);
        }

        // status flag
        setDeleted(PricingUtils.getDeletedInfoFromFlist(flist));

        FldCreatedT fldCreatedT = FldCreatedT.getInst();
        FldModT fldModT = FldModT.getInst();
        FldStartT fldStartT = FldStartT.getInst();
        FldEndT fldEndT = FldEndT.getInst();

        // Missing timestamps default to the epoch date, the same value the constructor uses.
        setCreatedDate(PricingUtils.getTStampFromFlist(flist, fldCreatedT,
                PricingUtils.getEpochDate()));
        setModifiedDate(PricingUtils.getTStampFromFlist(flist, fldModT,
                PricingUtils.getEpochDate()));
        setStartDate(PricingUtils.getTStampFromFlist(flist, fldStartT,
                PricingUtils.getEpochDate()));
        setEndDate(PricingUtils.getTStampFromFlist(flist, fldEndT,
                PricingUtils.getEpochDate()));

        setName(PricingUtils.getStrFromFlist(flist, FldName.getInst(), ""));
        setDescription(PricingUtils.getStrFromFlist(flist, FldDescr.getInst(),
                ""));

        FldPriority fldPriority = FldPriority.getInst();
        BigDecimal defaultPriority = Constants.BIG_DECIMAL_DEFAULT;

        // A missing priority clears hasAll and falls back to the default constant.
        if (flist.hasField(fldPriority)) {
            if (fldPriority == null) {
                setPriority(defaultPriority);
            } else {
                setPriority(PricingUtils.getDecimalFromFlist(flist,
                        fldPriority, defaultPriority));
            }
        } else {
            hasAll = false;
            setPriority(defaultPriority);
        }

        FldOwnMax fldOwnMax = FldOwnMax.getInst();
        FldOwnMin fldOwnMin = FldOwnMin.getInst();

        // A missing own max is stored as null and clears hasAll.
        if (flist.hasField(fldOwnMax)) {
            setOwnMax(PricingUtils.getDecimalFromFlist(flist, fldOwnMax,
                    null));
        } else {
            hasAll = false;
            setOwnMax(null);
        }

        if (flist.hasField(fldOwnMin)) {
            setOwnMin(PricingUtils.getDecimalFromFlist(flist, fldOwnMin,
                    null));
        } else {
            hasAll = false;
            setOwnMin(null);
        }

        // Own min values below Constants.BIG_DECIMAL_DEFAULT are raised to it. A null value is
        // kept as null.
        if ((getOwnMin() != null) &&
                (getOwnMin().compareTo(defaultPriority) == -1)) {
            setOwnMin(defaultPriority);
        }

        int tempFlags = 0;
        // The partial flag arrives as an enum. A missing field reads as 0, which is converted to
        // false.
        tempFlags = PricingUtils.getEnumFromFlist(flist, FldPartial.getInst(), 0);
        setPartialPermitted(PricingUtils.getBooleanFromInt(tempFlags));

        FldPurchaseMax fldPurchaseMax = FldPurchaseMax.getInst();
        FldPurchaseMin fldPurchaseMin = FldPurchaseMin.getInst();

        if (flist.hasField(fldPurchaseMax)) {
            setPurchaseMax(PricingUtils.getDecimalFromFlist(flist,
                    FldPurchaseMax.getInst(), null));
        } else {
            hasAll = false;
            setPurchaseMax(null);
        }

        if (flist.hasField(fldPurchaseMin)) {
            setPurchaseMin(PricingUtils.getDecimalFromFlist(flist,
                    FldPurchaseMin.getInst(), null));
        } else {
            hasAll = false;
            setPurchaseMin(null);
        }

        // Purchase min is raised to the same floor as own min.
        if ((getPurchaseMin() != null) &&
                (getPurchaseMin().compareTo(defaultPriority) == -1)) {
            setPurchaseMin(defaultPriority);
        }

        // A missing type reads as 0, which setEnumProdType rejects, so the product keeps its
        // previous type (602 on a new object).
        setEnumProdType(PricingUtils.getEnumFromFlist(flist, FldType.getInst(), 0));

        setPermitted(PricingUtils.getStrFromFlist(flist, FldPermitted.getInst(), ""));

        setProvisionTag(PricingUtils.getStrFromFlist(flist,
                FldProvisioningTag.getInst(), ""));

        setZoneMapName(PricingUtils.getStrFromFlist(flist,
                FldZonemapName.getInst(), ""));

        // The supplier name takes precedence. Otherwise the numeric tax supplier is looked up by
        // id. If that lookup returns null, or neither field is present, the previous supplier ID
        // is kept, and hasAll is not affected.
        if (flist.hasField(FldSupplierName.getInst())) {
            setSupplierID(PricingUtils.getStrFromFlist(flist,
                    FldSupplierName.getInst(), ""));
        } else if (flist.hasField(FldTaxSupplier.getInst())) {
            Integer supplierId = new Integer(PricingUtils.getIntFromFlist(flist,
                        FldTaxSupplier.getInst(), 0));
            String supplierNm = PricingUtils.getTaxSupplierName(supplierId);

            if (supplierNm != null) {
                setSupplierID(supplierNm);
            }
        }

        // Get the Array of Usage Maps and
        // store it in the right place
        FldUsageMap fldUsageMap = FldUsageMap.getInst();

        // Usage maps must be loaded before rollovers and both kinds of rate plan, because those
        // are attached only by matching against usage maps already in the list. A rollover or rate
        // plan with no matching usage map is dropped without a log entry or a false return.
        // Entries are appended to whatever lists the product already holds, so populating the same
        // object twice duplicates them.
        SparseArray usageMap = PricingUtils.getArrayFromFlist(flist, fldUsageMap,
                Constants.EMPTY_ARRAY);
        Enumeration usageMapSet = usageMap.getValueEnumerator();

        while (usageMapSet.hasMoreElements()) {
            FList tempU = (FList) usageMapSet.nextElement();
            UsageMap temp = new UsageMap(this);

            //populate the usage map
            if (!temp.populate(tempU)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:populate - " +
                        "Unable to populate Usage Map list");
                }

                return false;
            }

            //add the usage map to the list
            addUsageMap(temp);
        }

        // Populate the RumMaps found
        addRumMapFromFList(flist);

        //rollovers
        FldRollovers fldRollovers = FldRollovers.getInst();

        // A rollover is attached to the usage map whose rate plan name equals the rollover's name.
        // When several maps qualify, only the first in the list gets it.
        if (flist.hasField(fldRollovers)) {
            SparseArray rolloverArr = PricingUtils.getArrayFromFlist(flist,
                    fldRollovers, Constants.EMPTY_ARRAY);
            Enumeration rolloverSet = rolloverArr.getValueEnumerator();

            while (rolloverSet.hasMoreElements()) {
                FList tempR = (FList) rolloverSet.nextElement();
                Rollover temp = new Rollover();

                if (!temp.populate(tempR)) {
                    if (DefaultLog.doLog(2)) {
                        DefaultLog.log(this, 2,
                            "Product:populate - Unable to populate rollover list");
                    }

                    return false;
                }
                UsageMap um = findUsageMapForRollover(temp.getName());

                if (um != null) {
                    um.setRollover(temp);
                }
            }
        }

        // Get the Array of Rate Plans and
        // add it to each UsageMap
        FldRatePlans fldRatePlans = FldRatePlans.getInst();

        SparseArray ratePlan = PricingUtils.getArrayFromFlist(flist, fldRatePlans,
                Constants.EMPTY_ARRAY);
        Enumeration ratePlanSet = ratePlan.getValueEnumerator();

        while (ratePlanSet.hasMoreElements()) {
            FList tempRp = (FList) ratePlanSet.nextElement();
            RatePlan temp = null;
            // The flag set by the one-argument constructor decides which RatePlan constructor is
            // used.
            if (mIsAdvancedCustomization) {
                temp = new RatePlan("", true);
            } else {
                temp = new RatePlan("");
            }

            //populate the Rate Plan
            if (!temp.populate(tempRp)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:populate - Unable to populate Rate Plan list");
                }
                return false;
            }
            addRatePlanToUsageMap(temp);
        }

        FldPipelineRateplans fldPpRatePlans = FldPipelineRateplans.getInst();

        if (flist.hasField(fldPpRatePlans)) {
            SparseArray ppRatePlan = PricingUtils.getArrayFromFlist(flist,
                    fldPpRatePlans, Constants.EMPTY_ARRAY);
            Enumeration ppRatePlanSet = ppRatePlan.getValueEnumerator();

            while (ppRatePlanSet.hasMoreElements()) {
                FList tempRp = (FList) ppRatePlanSet.nextElement();
                PipelineRatePlan temp = null;

                if (mIsAdvancedCustomization) {
                    temp = new PipelineRatePlan("", mIsAdvancedCustomization);
                } else {
                    temp = new PipelineRatePlan("");
                }

                //populate the Pipeline Rate Plan
                if (!temp.populate(tempRp)) {
                    if (DefaultLog.doLog(2)) {
                        DefaultLog.log(this, 2,
                            "Product:populate - " +
                            "Unable to populate Pipeline Rate Plan list");
                    }
                    return false;
                }
                addRatePlanToUsageMap(temp);
            }
        }

        // This must stay after every setter and add call above, since each of them marks the
        // product dirty. On any early false return the object keeps the usage maps added so far
        // and stays dirty and new.
        setDirty(false);
        setNew(false);

        return hasAll;
    }

    /**
     * Usage maps that use custom analysis or have a rate plan selector are matched by event type.
     * A map with a selector also needs the plan's name listed in that selector, unless custom
     * analysis is on. All other usage maps are matched by rate plan name. The same RatePlan object
     * can end up on several usage maps.
     */
    private void addRatePlanToUsageMap(RatePlan temp) {
        int usageMapCount = getUsageMapCount();
        String eventType = null;

        for (int j = 0; j < usageMapCount; j++) {
            UsageMap um = getUsageMap(j);

            if (um != null) {
                if (um.isCustomAnalysisUsed() ||
                        (um.getRatePlanSelector() != null)) {
                    eventType = temp.getEventType();
                    if (um.getEventType().equals(eventType)) {
                        //Check if valid rate plans associated with usage map
                        if (isValidRatePlanForUsageMap(um, temp) ||
                            um.isCustomAnalysisUsed()) {
                            //add the rate plan to the usage map
                            addRatePlanToUsageMap(um, temp);
                        }
                    } 
                } else {
                 	String ratePlanName = temp.getName();
                 	if (um.getRatePlanName().equals(ratePlanName)) {
                 		addRatePlanToUsageMap(um, temp);
                   }
                 }
            }
        }
    }

    private void addRatePlanToUsageMap(PipelineRatePlan temp) {
        int usageMapCount = getUsageMapCount();

        for (int j = 0; j < usageMapCount; j++) {
            UsageMap um = getUsageMap(j);

            if (um != null) {
                // The pipeline code is compared with the usage map's rate plan name. When several
                // maps match, each one overwrites the event type on the same shared object, so the
                // last matching map's event type is the one that remains.
                String ppRatePlanName = temp.getCode();

                if (um.getRatePlanName().equals(ppRatePlanName)) {
                    //take the event type over from the usage map
                    temp.setEventType(um.getEventType());
                    //add the Pipeline Rate Plan to the usage map list
                    um.addRatePlan(temp);
                    // Attaching plans while loading is not an edit, so the map's dirty flag is
                    // cleared again after addRatePlan.
                    um.setDirty(false);
                }
            }
        }
    }

    private void addRatePlanToUsageMap(UsageMap um, RatePlan temp) {
        um.addRatePlan(temp.getName(), temp);
        // The plan is looked up again by name so that the dirty flag is cleared on the instance
        // the usage map actually stores.
        um.findRatePlan(temp.getName()).setDirty(false);
        um.setDirty(false);
    }

    /**
     * Fills the information from the product object into a sub flist
     * that is added as a products element to the flist passed in.
     *
     * @param flist The flist to be passed in
     * @return a boolean indicating the success or failure of the method
     */
    public boolean addToFlist(FList flist) {
        if (flist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:addToFlist - Null FList");
            }

            return false;
        }

        FList newProduct = new FList();

        //handle deleted flag here
        if (isDeleted()) {
            // The deleted flag field is written only for deleted products and is left off for live
            // ones.
            newProduct.set(FldDeletedFlag.getInst(), 0);
        }

        newProduct.set(FldCreatedT.getInst(), getCreatedDate());
        newProduct.set(FldModT.getInst(), getModifiedDate());
        newProduct.set(FldStartT.getInst(), getStartDate());
        newProduct.set(FldEndT.getInst(), getEndDate());

        if (mName != null) {
            newProduct.set(FldName.getInst(), getName());
        } else {
            newProduct.set(FldName.getInst());
        }

        if (mDesc != null) {
            newProduct.set(FldDescr.getInst(), getDescription());
        } else {
            newProduct.set(FldDescr.getInst());
        }

        if (mOwnMax != null) {
            newProduct.set(FldOwnMax.getInst(), getOwnMax());
        } else {
            newProduct.set(FldOwnMax.getInst());
        }

        // Verify the Owner Min Quantity
        BigDecimal ownMinQty = Constants.BIG_DECIMAL_DEFAULT;

        // The floor applied in populate is applied again here, because setOwnMin can store a
        // smaller value afterwards.
        ownMinQty = getOwnMin();

        if ((ownMinQty != null) && ownMinQty.compareTo(Constants.BIG_DECIMAL_DEFAULT) == -1) {
            ownMinQty = Constants.BIG_DECIMAL_DEFAULT;
        }

        if (ownMinQty != null) {
            newProduct.set(FldOwnMin.getInst(), ownMinQty);
        } else {
            newProduct.set(FldOwnMin.getInst());
        }

        if (isPartialPermitted()) {
            // This is the inverse of getBooleanFromInt in populate: true is written as 1 and false
            // as 0.
            newProduct.set(FldPartial.getInst(), 1);
        } else {
            newProduct.set(FldPartial.getInst(), 0);
        }

        BigDecimal priority = getPriority();

        if (priority != null) {
            newProduct.set(FldPriority.getInst(), priority);
        } else {
            newProduct.set(FldPriority.getInst());
        }

        BigDecimal purchaseMax = getPurchaseMax();

        if (purchaseMax != null) {
            newProduct.set(FldPurchaseMax.getInst(), purchaseMax);
        } else {
            newProduct.set(FldPurchaseMax.getInst());
        }

        // Verify the Purchase Min Quantity value
        BigDecimal purchaseMinQty = getPurchaseMin();

        // The same floor as own min: purchase min values below Constants.BIG_DECIMAL_DEFAULT are
        // written as that constant.
        if ((purchaseMinQty != null) &&
                (purchaseMinQty.compareTo(Constants.BIG_DECIMAL_DEFAULT) == -1)) {
            purchaseMinQty = Constants.BIG_DECIMAL_DEFAULT;
        }

        if (purchaseMinQty != null) {
            newProduct.set(FldPurchaseMin.getInst(), purchaseMinQty);
        } else {
            newProduct.set(FldPurchaseMin.getInst());
        }
        newProduct.set(FldType.getInst(), getEnumProdType());

        String permitted = getPermitted();

        if (permitted != null) {
            newProduct.set(FldPermitted.getInst(), permitted);
        } else {
            newProduct.set(FldPermitted.getInst());
        }

        String provisionTag = getProvisionTag();

        if (provisionTag != null) {
            newProduct.set(FldProvisioningTag.getInst(), provisionTag);
        } else {
            newProduct.set(FldProvisioningTag.getInst());
        }

        String zoneMapName = getZoneMapName();

        // Null and empty zone map names are both written as an empty string.
        if ((zoneMapName != null) && (zoneMapName.length() != 0)) {
            newProduct.set(FldZonemapName.getInst(), zoneMapName);
        } else {
            newProduct.set(FldZonemapName.getInst(), "");
        }

        String supplierID = getSupplierID();

        // Unlike the other nullable fields, the supplier name is left off entirely when null.
        if (supplierID != null) {
            newProduct.set(FldSupplierName.getInst(), supplierID);
        }

        // add the usagemap entries to the flist
        int numMaps = getUsageMapCount();

        for (int i = 0; i < numMaps; i++) {
            UsageMap temp = getUsageMap(i);

            // The list never holds null, since every add and set path rejects null, so temp is
            // always non-null here.
            if (!temp.addToFlist(newProduct)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                        "Product:addToFlist - Unable to add" +
                        " to the usagemap flist");
                }

                return false;
            }

        }

        //add any Rum Map entries to the Flist
        addRumMapToFList(newProduct);

        //add the product onto the element passed in
        PricingUtils.addElemToFlist(flist, FldProducts.getInst(),
            newProduct);

        return true;
    }

    /**
     * This method gets all of the RUM map entries from the
     * product FList passed in.
     *
     * @param flist The flist to be passed in
     */
    protected void addRumMapFromFList(FList flist) {
        if (flist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:addRumMapFromFList - Null FList");
            }

            return;
        }

        //get array of rum map entries
        FldRumMap fldRumMap = FldRumMap.getInst();
        SparseArray rumMap = PricingUtils.getArrayFromFlist(flist, fldRumMap,
                Constants.EMPTY_ARRAY);
        Enumeration rumMapSet = rumMap.getValueEnumerator();

        while (rumMapSet.hasMoreElements()) {
            FList tempRL = (FList) rumMapSet.nextElement();
            // A RUM entry has no failure check, so every element read is added.
            RumMap temp = new RumMap();
            temp.getRUMMapFromFList(tempRL);

            addRumMap(temp);
        }
    }

    /**
     * If RUM maps have been added, add them to the flist passed in.
     *
     * @param flist The flist to be passed in
     */
    protected void addRumMapToFList(FList flist) {
        if (flist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                    "Product:addRumMapToFList - Null FList");
            }

            return;
        }

        // add the rum map entries to the flist
        int numRumMaps = getRumMapCount();

        if (numRumMaps == -1) {
            return;
        }

        for (int i = 0; i < numRumMaps; i++) {
            // Each entry is passed its position in the list. The list never holds null, because
            // addRumMap rejects null.
            getRumMap(i).addRUMMapToFlist(flist, i);
        }
    }

    /**
     * To check if the poid type passed is valid for the object
     *
     * @param input The poid type of this object
     * @return a boolean value indicating whether the poid type is
     *         correct or not
     */
    private boolean isValid(String input) {
        // This is a prefix test, so "/product/ip" passes while "/deal" and null fail.
        if ((input == null) || (!input.startsWith("/product"))) {
            return false;
        }

        return true;
    }

    /**
     * Check if the rate plan is mapped to usage map.
     *
     * @param um usage map
     * @param rp rate plan
     */
	private boolean isValidRatePlanForUsageMap(UsageMap um, RatePlan rp) {
		// This is false when the usage map has no selector or the plan's name is not listed in it.
		ArrayList ratePlanNames = getRatePlanNames(um);

		if (ratePlanNames != null) {
			if (ratePlanNames.contains(rp.getName())) {
				return true;
			}
		}

		return false;
	}   
  
	/**
     * Gets rate plan names specified in event range flist
     *
     * @param um usage map
     * @return list of rate plan names
     */
	private ArrayList getRatePlanNames(UsageMap um) {		
		// Null, rather than an empty list, is returned when there is no selector or the selector
		// flist is null. isValidRatePlanForUsageMap treats null as no match.
		ArrayList ratePlanNames = new ArrayList();
		RatePlanSelector rps = um.getRatePlanSelector();

		if (rps != null) {
			FList eventRange = rps.getSelector();
			if (eventRange != null) {
				ratePlanNames = getRatePlanNames(eventRange, ratePlanNames);
				return ratePlanNames;
			}
		}

		return null;
	}
	
	/**
     * Recursive function to get all rate plan names specified in the event
     * range
     *
     * @param eventRange
     *        		flist of event ranges
     * @param ratePlanNames
     *        		list of rate plan names
     * @return list of rate plan names
     */
	private ArrayList getRatePlanNames(FList eventRange, ArrayList ratePlanNames) {

		// This descends into nested value range arrays to any depth and collects names in visit
		// order, keeping duplicates. Any exception is logged and the names gathered so far are
		// returned.
		try {

			FldValueRanges fldVr = FldValueRanges.getInst();
			FldRatePlanName fldRpName = FldRatePlanName
					.getInst();

			SparseArray vr = PricingUtils.getArrayFromFlist(eventRange, fldVr);
			FList vrFlist = null;
			if (vr != null) {
				Enumeration e = vr.getKeyEnumerator();
				while (e.hasMoreElements()) {
					// Entries are read through the key enumerator, so sparse element ids are
					// followed as they stand.
					vrFlist = (FList) vr.get((Integer) e.nextElement());
					if (vrFlist != null && vrFlist.hasField(fldRpName)) {
						String ratePlanName = PricingUtils.getStrFromFlist(vrFlist,
								fldRpName, "");
						ratePlanNames.add(ratePlanName);
					}
					if (vrFlist != null && vrFlist.hasField(fldVr)) {
						getRatePlanNames(vrFlist, ratePlanNames);
					}
				}
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2,
					"Error in getting rate plan names:");
		}
		return ratePlanNames;
	} 
	
}
