package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldIncrQuantity;
import com.portal.pcm.fields.FldIncrUnit;
import com.portal.pcm.fields.FldMinQuantity;
import com.portal.pcm.fields.FldMinUnit;
import com.portal.pcm.fields.FldRatePlanName;
import com.portal.pcm.fields.FldRatePlanSelector;
import com.portal.pcm.fields.FldRoundingMode;
import com.portal.pcm.fields.FldRumName;
import com.portal.pcm.fields.FldTimezoneMode;
import com.portal.pcm.fields.FldTodMode;
import com.portal.pcm.fields.FldUsageMap;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The UsageMap class is used to encapsulate the information for a Usage Map.
 *
 */
public class UsageMap extends PricingPersistence {

    /**
     * Dirty and new flags come from PricingPersistence; every setter that changes persisted state
     * marks the map dirty, while populate() and the copy constructor clear it when they finish.
     */
    private Product mProduct;
    private String mEventType;
    private String mUsageMapName;
    private int mToDMode;
    private int mTZMode;
    private BigDecimal mMinQuantity;
    private BigDecimal mIncQuantity;
    private int mMinUnits;
    private int mIncUnits;
    private int mRoundingMode;
    private boolean mbIsRollover;
    private boolean mbUseCustomAnalysis;
    private boolean mbIsPipeLineEvent;
    private int mRatingFlags;
    private String mRatePlanName;
    private RatePlanSelector mRatePlanSelector;
    private Rollover mRollover;
    /**
     * Live list of RatePlanArray entries; names are kept unique by addRatePlan(RatePlanArray), and
     * getRatePlans() hands out this same instance.
     */
    private ArrayList mRatePlanList = new ArrayList();
    private PipelineRatePlan mPipelineRP;

    /**
     * Constructs an empty UsageMap.
     */
    public UsageMap() {
        this((Product) null);
    }

    /**
     * Constructs an empty UsageMap with the specified Product.
     *
     * @param aProduct
     */
    public UsageMap(Product aProduct) {
        // Strings start empty rather than null so length() and indexOf() checks in populate() and
        // isRolloverUsageMap() can run before any value is set.
        mRatePlanName = "";
        mToDMode = 0;
        mTZMode = 0;
        // Both quantities default to one until populate() or a setter replaces them.
        mMinQuantity = Constants.BIG_DECIMAL_ONE;
        mIncQuantity = Constants.BIG_DECIMAL_ONE;
        mMinUnits = 0;
        mIncUnits = 0;
        mRoundingMode = 0;
        mUsageMapName = "";
        mEventType = "";
        mRoundingMode = 0;

        mProduct = aProduct;

        setNew(true);
    }

    /**
     * Constructs a UsageMap using another UsageMap.
     *
     * @param aUsageMap
     */
    public UsageMap(UsageMap aUsageMap) {
        // Copy constructor; the event type must be copied before the rate plans below, because
        // addRatePlan stamps each copied plan with this map's event type.
        mIncQuantity = aUsageMap.getIncQuantity();
        mRatePlanName = aUsageMap.getRatePlanName();
        mToDMode = aUsageMap.getToDMode();
        mTZMode = aUsageMap.getTZMode();
        mMinQuantity = aUsageMap.getMinQuantity();
        mMinUnits = aUsageMap.getMinUnits();
        mIncUnits = aUsageMap.getIncUnits();
        mRoundingMode = aUsageMap.getRoundingMode();
        mUsageMapName = aUsageMap.getUsageMapName();
        mEventType = aUsageMap.getEventType();
        mbUseCustomAnalysis = aUsageMap.isCustomAnalysisUsed();
        mRatingFlags = aUsageMap.getRatingFlags();
        mDirty = aUsageMap.isDirty();
        mProduct = aUsageMap.getProduct();
        // Rollover status is re-derived from the source's event type, and the Rollover is copied
        // only when that check is true.
        mbIsRollover = aUsageMap.isRolloverUsageMap();
        if (mbIsRollover) {
            mRollover = new Rollover(aUsageMap.getRollover());
        }

        int numRatePlanObjs = aUsageMap.getRatePlanListCount();

        mRatePlanList = new ArrayList(numRatePlanObjs);
        for (int i = 0; i < numRatePlanObjs; i++) {
            RatePlanArray aRatePlanObj = new RatePlanArray(aUsageMap
                    .getRatePlanAt(i));

            // Copied plans are re-bound to this map's product only when one is set; otherwise they
            // keep whatever the RatePlanArray copy carries.
            if (mProduct != null) {
                aRatePlanObj.setProduct(mProduct);
            }

            // Plans with a duplicate name are dropped here, so the copy can hold fewer entries
            // than the source.
            addRatePlan(aRatePlanObj);
        }

        // addRatePlan marked the copy dirty; reset so a fresh copy starts clean.
        setDirty(false);

        // set the RatePlanSelector.
        RatePlanSelector ratePlanSelector = aUsageMap.getRatePlanSelector();
        if (ratePlanSelector != null) {
            // Deep-copies the selector so edits to the copy do not reach the source.
            mRatePlanSelector = new RatePlanSelector(
                    aUsageMap.getRatePlanSelector());
        } else {
            mRatePlanSelector = null;
        }

        setNew(false);
    }

    /**
     * Sets the associated Product.
     *
     * @param aProduct
     *            The Product.
     */
    public void setProduct(Product aProduct) {
        mProduct = aProduct;
    }

    /**
     * Returns the associated Product.
     *
     * @return The Product.
     */
    public Product getProduct() {
        return mProduct;
    }

    /**
     * Returns the Event Type.
     *
     * @return The Event Type.
     */
    public String getEventType() {
        return mEventType;
    }

    /**
     * Sets the Event Type.
     *
     * @param eventType
     *            The Event Type.
     */
    public void setEventType(String eventType) {
        mEventType = eventType;
        setDirty(true);
    }

    /**
     * Returns the Usage Map Name.
     *
     * @return The Usage Map Name.
     */
    public String getUsageMapName() {
        return mUsageMapName;
    }

    /**
     * Sets the Usage Map Name.
     *
     * @param usageMapName
     *            The Usage Map Name.
     */
    public void setUsageMapName(String usageMapName) {
        mUsageMapName = usageMapName;
        setDirty(true);
    }

    /**
     * Returns the Time of Day mode.
     *
     * @return The Time of Day mode.
     */
    public int getToDMode() {
        return mToDMode;
    }

    /**
     * Sets the Time of Day mode.
     *
     * @param aToDMode
     *            The Time of Day mode.
     */
    public void setToDMode(int aToDMode) {
        mToDMode = aToDMode;
        setDirty(true);
    }

    /**
     * Returns the Time Zone mode.
     *
     * @return The Time Zone mode.
     */
    public int getTZMode() {
        return mTZMode;
    }

    /**
     * Sets the Time Zone mode.
     *
     * @param aTZMode
     *            The Time Zone mode.
     */
    public void setTZMode(int aTZMode) {
        mTZMode = aTZMode;
        setDirty(true);
    }

    /**
     * Returns the Minimum Quantity.
     *
     * @return The Minimum Quantity.
     */
    public BigDecimal getMinQuantity() {
        return mMinQuantity;
    }

    /**
     * Sets the Minimum Quantity.
     *
     * @param aQuantity
     *            The Minimum Quantity.
     */
    public void setMinQuantity(BigDecimal aQuantity) {
        mMinQuantity = aQuantity;
        setDirty(true);
    }

    /**
     * Returns the Increment Quantity.
     *
     * @return The Increment Quantity.
     */
    public BigDecimal getIncQuantity() {
        return mIncQuantity;
    }

    /**
     * Sets the Increment Quantity.
     *
     * @param aQuantity
     *            The Increment Quantity.
     */
    public void setIncQuantity(BigDecimal aQuantity) {
        mIncQuantity = aQuantity;
        setDirty(true);
    }

    /**
     * Returns the Unit of Measure for the Minimum Quantity.
     *
     * @return The Unit of Measure for the Minimum Quantity.
     */
    public int getMinUnits() {
        return mMinUnits;
    }

    /**
     * Sets the Unit of Measure for the Minimum Quantity.
     *
     * @param units
     *            The Unit of Measure for the Minimum Quantity.
     */
    public void setMinUnits(int units) {
        mMinUnits = units;
        setDirty(true);
    }

    /**
     * Returns the Unit of Measure for the Increment Quantity.
     *
     * @return The Unit of Measure for the Increment Quantity.
     */
    public int getIncUnits() {
        return mIncUnits;
    }

    /**
     * Sets the Unit of Measure for the Increment Quantity.
     *
     * @param units
     *            The Unit of Measure for the Increment Quantity.
     */
    public void setIncUnits(int units) {
        mIncUnits = units;
        setDirty(true);
    }

    /**
     * Returns the Rounding Mode.
     *
     * @return The Rounding Mode.
     */
    public int getRoundingMode() {
        return mRoundingMode;
    }

    /**
     * Sets the Rounding Mode.
     *
     * @param mode
     *            The Rounding Mode.
     */
    public void setRoundingMode(int mode) {
        mRoundingMode = mode;
        setDirty(true);
    }

    /**
     * Returns true if the Custom Analysis is used.
     *
     * @return true if the Custom Analysis is used.
     */
    public boolean isCustomAnalysisUsed() {
        return mbUseCustomAnalysis;
    }

    /**
     * Enables the use of Custom Analysis.
     *
     * @param useCustomAnalysis
     *            'true' to enable Custom Analysis.
     */
    public void setUseCustomAnalysis(boolean useCustomAnalysis) {
        mbUseCustomAnalysis = useCustomAnalysis;
        setDirty(true);
    }

    /**
     * Returns the Rate Plan Name.
     *
     * @return The Rate Plan Name.
     */
    public String getRatePlanName() {
        return mRatePlanName;
    }

    /**
     * Sets the Rate Plan Name.
     *
     * @param ratePlanName
     *            The Rate Plan Name.
     */
    public void setRatePlanName(String ratePlanName) {
        mRatePlanName = ratePlanName;
        setDirty(true);
    }

    /**
     * Returns the Rate Plan Selector.
     *
     * @return The Rate Plan Selector.
     */
    public RatePlanSelector getRatePlanSelector() {
        return mRatePlanSelector;
    }

    /**
     * Sets the Rate Plan Selector.
     *
     * @param ratePlanSelector
     *            The Rate Plan Selector.
     */
    public void setRatePlanSelector(RatePlanSelector ratePlanSelector) {
        mRatePlanSelector = ratePlanSelector;
        setDirty(true);
    }

    /**
     * Returns the RatePlans assigned to the Usage Map.
     *
     * @return The RatePlans assigned to the Usage Map.
     */
    public ArrayList getRatePlans() {
        // Returns the live list; changes made through it do not set the dirty flag.
        return mRatePlanList;
    }

    /**
     * Sets the RatePlans in array object.
     *
     * @param aRatePlanArray -
     *            Array of RatePlanArray objects;
     */
    public void setRatePlans(ArrayList aRatePlanArray) {
        // Replaces contents in place, so callers holding the list from getRatePlans() see the new
        // entries; no duplicate-name check and no event-type stamping happen here.
        if (mRatePlanList != null) {
            mRatePlanList.clear();
            mRatePlanList.addAll(aRatePlanArray);
            setDirty(true);
        }
    }

    /**
     * Returns the RatePlans list size.
     *
     * @return The RatePlans list size.
     */
    public int getRatePlanListCount() {
        if (mRatePlanList != null) {
            return mRatePlanList.size();
        } else {
            // -1 only when the list is null, which makes count-driven loops run zero times.
            return -1;
        }
    }

    /**
     * Set Rollover.
     *
     * @param aRollover
     */
    public void setRollover(Rollover aRollover) {
        mRollover = aRollover;
        setDirty(true);
    }

    /**
     * Get Rollover.
     *
     * @return The Rollover.
     */
    public Rollover getRollover() {
        return mRollover;
    }

    /**
     * Return the Rate Plan Array object at the specified index
     *
     * @return The Rate Plan Array object at the specified index
     */
    public RatePlanArray getRatePlanAt(int anIndex) {
        if (mRatePlanList != null) {
            if ((anIndex >= 0) && (anIndex < mRatePlanList.size())) {
                return (RatePlanArray) mRatePlanList.get(anIndex);
            }
        }

        // Null for an index outside 0..size-1.
        return null;
    }

    /**
     * Adds a RatePlan object. If the RatePlan is successfully added, the dirty
     * bit will be set to reflect the modification.
     *
     * @param aRatePlanObject -
     *            RatePlan object to add.
     *
     * @return true if add was successful, false if otherwise.
     */
    public boolean addRatePlan(RatePlanArray aRatePlanObject) {

        // Duplicate names are rejected, so a name identifies at most one entry added here.
        String newRatePlanName = aRatePlanObject.getName();

        // A rateplan with the specified name already exist.
        if (findRatePlan(newRatePlanName) != null) {
            return false;
        }

        // Each plan carries the map's event type, so set the event type before adding plans.
        aRatePlanObject.setEventType(getEventType());
        mRatePlanList.add(aRatePlanObject);
        setDirty(true);

        return true;
    }

    /**
     * Add specified RatePlan to list.
     *
     * @param ratePlanName
     * @param aRatePlan
     */
    public void addRatePlan(String ratePlanName, RatePlan aRatePlan) {
        if (mRatePlanList != null) {
            if (aRatePlan != null) {
                // Plans sharing a name are grouped into one RatePlanArray; a new group is created
                // on the first plan for that name.
                RatePlanArray ratePlanArray = findRatePlan(ratePlanName);

                // No entry with ratePlanName, so create a new array entry
                if (ratePlanArray == null) {
                    RatePlanArray newArray;
                    if (mProduct != null) {
                        newArray = new RatePlanArray(mProduct);
                    } else {
                        newArray = new RatePlanArray();
                    }

                    newArray.setName(ratePlanName);
                    newArray.addRatePlan(aRatePlan);

                    mRatePlanList.add(newArray);
                } else { // Use existing ratePlanArray
                    ratePlanArray.addRatePlan(aRatePlan);
                }

                setDirty(true);
            } else {
                if (DefaultLog.doLog(2)) {
                    String msg = "UsageMap:addRatePlan() - Rate Plan to add is Null";
                    DefaultLog.log(this, 2, msg);
                }
            }
        } else {
            if (DefaultLog.doLog(2)) {
                String msg = "UsageMap:addRatePlan() - Rate Plan List is Null";
                DefaultLog.log(this, 2, msg);
            }
        }
    }

    /**
     *
     * Sets the PipelineRatePlan object and sets the dirty bit to reflect the
     * modification.
     *
     * @param aPipeLineRateObject -
     *            PipelineRatePlan object to add.
     *
     */
    public void addRatePlan(PipelineRatePlan aPipeLineRateObject) {
        // Holds a single pipeline rate plan; a later call replaces the earlier one.
        mPipelineRP = aPipeLineRateObject;
        setDirty(true);
    }

    public PipelineRatePlan getRatePlan() {
        return mPipelineRP;
    }

    /**
     * Returns the index of the RatePlan object or -1 if not found.
     *
     * @return The RatePlan object or -1 if not found.
     */
    public int indexOf(RatePlanArray aRatePlanObj) {
        int index = -1;

        if ((mRatePlanList != null) && (aRatePlanObj != null)) {
            index = mRatePlanList.indexOf(aRatePlanObj);
        }
        return index;
    }

    /**
     * Returns the RatePlan object bound to the specified name or null if not
     * found.
     *
     * @param name -
     *            The RatePlan name to search for.
     *
     * @return The RatePlan object.
     */
    public RatePlanArray findRatePlan(String name) {
        if (mRatePlanList != null) {
            int listSize = mRatePlanList.size();

            for (int i = 0; i < listSize; i++) {
                RatePlanArray aRatePlan = (RatePlanArray) mRatePlanList.get(i);

                // Returns the first entry whose name matches; null entries are skipped.
                if ((aRatePlan != null) && aRatePlan.getName().equals(name)) {
                    return aRatePlan;
                }
            }
        }

        return null;
    }

    /**
     * Sets the Rate Plan object into the list of Rate Plans. If the Rate Plan
     * is successfully added to the list, the dirty bit will be set to reflect
     * the modification.
     *
     * @param anIndex
     * @param aRateplanArray
     */
    public void setRatePlanAt(int anIndex, RatePlanArray aRateplanArray) {

        if (mRatePlanList != null) {
            // An out-of-range index or null element leaves the list and dirty flag unchanged.
            if ((anIndex >= 0) && (anIndex < mRatePlanList.size())
                    && (aRateplanArray != null)) {
                mRatePlanList.set(anIndex, aRateplanArray);
                setDirty(true);
            }
        } else {
            if (DefaultLog.doLog(2)) {
                String msg = "UsageMap:setRatePlanAt() - Index may be invalid or the rate plan object to add may be null";
                DefaultLog.log(this, 2, msg);
            }
        }
    }

    /**
     * Deletes the RatePlan at the specified index. If the specified RatePlan is
     * successfully deleted, the dirty bit will be set to reflect the
     * modification.
     *
     * @param anIndex
     */
    public void deleteRatePlan(int anIndex) {
        // Dirty is set only when an element is actually removed.
        if ((anIndex >= 0) && (anIndex < mRatePlanList.size())) {
            mRatePlanList.remove(anIndex);
            setDirty(true);
        } else {
            if (DefaultLog.doLog(2)) {
                String msg = "UsageMap:deleteRatePlan() - Index may be invalid";
                DefaultLog.log(this, 2, msg);
            }
        }
    }

    /**
     * Deletes the specified RatePlan element. If the specified RatePlan
     * element is successfully deleted, the dirty bit will be set to reflect
     * the modification.
     *
     * @param aRateplanArray
     */
    public void deleteRatePlan(RatePlanArray aRateplanArray) {
        // Removes the first element equal to the argument; nothing changes if it is absent.
        if (mRatePlanList.remove(aRateplanArray)) {
            setDirty(true);
        }
    }

    /**
     * Deletes all RatePlan entries.
     */
    public void clearRateplanList() {
        if (mRatePlanList != null) {
            mRatePlanList.clear();
            setDirty(true);
        }
    }

    /**
     * Returns the rating flags.
     *
     * @return The rating flags.
     */
    public int getRatingFlags() {
        return mRatingFlags;
    }

    /**
     * Sets the rating flags.
     *
     * @param ratingFlags
     */
    public void setRatingFlags(int ratingFlags) {
        mRatingFlags = ratingFlags;
        setDirty(true);
    }

    /**
     * Returns true if rating is cancelled.
     *
     * @return boolean.
     */
    public boolean isRatingCancelled() {
        // Bit 1 (value 2) set means rating is cancelled. Example: flags 3 gives true, flags 1 gives
        // false.
        if ((mRatingFlags & 2) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the rating inactive.
     *
     * @param isInactive
     *            Boolean condition for Rating in Active.
     */
    public void setRatingInActive(boolean isInactive) {
        if (isInactive) {
            // Bit 0 (value 1) set means inactive; other bits are preserved.
            mRatingFlags |= 0x1 << 0;
        } else {
            mRatingFlags &= ~(0x1 << 0);
        }
        setDirty(true);
    }

    /**
     * Checks whether Rating is in Active.
     *
     * @return boolean.
     */
    public boolean isRatingInactive() {
        if ((mRatingFlags & (0x1 << 0)) != 0) {
            return true;
        }

        return false;
    }

    /**
     * Sets the rating Cancelled.
     *
     * @param isCancelled
     *            'true' to Cancel.
     */
    public void setRatingCancelled(boolean isCancelled) {
        if (isCancelled) {
            // Cancelling sets bit 1, the bit isRatingCancelled() reads; other bits are preserved.
            mRatingFlags |= 0x1 << 1;
        } else {
            mRatingFlags &= ~(0x1 << 1);
        }
        setDirty(true);
    }

    /**
     * Returns whether it is pipeline event or not.
     *
     * @return boolean.
     */
    public boolean isPipeLineEvent() {
        return mbIsPipeLineEvent;
    }

    /**
     * Method for setting the flag (Pipeline/Normal Event Type)
     */
    public void setPipeLineEvent(boolean aPipeLineVal) {
        // Does not mark the map dirty, and the flag is not written by addToFlist().
        mbIsPipeLineEvent = aPipeLineVal;
    }

    /**
     * Populate the UsageMap object based on the contents of the specified
     * FList.
     *
     * @param inFlist -
     *            Flist containing the Usage Map.
     *
     * @return true if populated successfully, false if otherwise.
     */
    public boolean populate(FList inFlist) {
        // A missing min or increment quantity makes the result false, but the remaining fields are
        // still loaded.
        boolean success = true;

        // Sanity Check
        if (inFlist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                        "UsageMap::populate - Null FList");
            }
            return false;
        }

        setEventType(PricingUtils.getStrFromFlist(inFlist, FldEventType
                .getInst(), ""));
        setUsageMapName(PricingUtils.getStrFromFlist(inFlist,
                FldRumName.getInst(), ""));
        setToDMode(PricingUtils.getEnumFromFlist(inFlist, FldTodMode.getInst(),
                0));
        setTZMode(PricingUtils.getEnumFromFlist(inFlist, FldTimezoneMode
                .getInst(), 0));

        FldMinQuantity lpFldMinQuantity = FldMinQuantity.getInst();

        if (inFlist.hasField(lpFldMinQuantity)) {
            setMinQuantity(PricingUtils.getDecimalFromFlist(inFlist,
                    lpFldMinQuantity, null));
        } else {
            // An absent quantity is stored as null, and addToFlist() then writes the field without
            // a value.
            setMinQuantity(null);
            success = false;
        }

        FldIncrQuantity lpFldIncrQuantity = FldIncrQuantity.getInst();

        if (inFlist.hasField(lpFldIncrQuantity)) {
            setIncQuantity(PricingUtils.getDecimalFromFlist(inFlist,
                    lpFldIncrQuantity, null));
        } else {
            setIncQuantity(null);
            success = false;
        }

        setMinUnits(PricingUtils.getEnumFromFlist(inFlist, FldMinUnit
                .getInst(), 0));
        setIncUnits(PricingUtils.getEnumFromFlist(inFlist, FldIncrUnit
                .getInst(), 0));
        setRoundingMode(PricingUtils.getEnumFromFlist(inFlist, FldRoundingMode
                .getInst(), 0));
        setRatingFlags(PricingUtils.getIntFromFlist(inFlist, FldFlags
                .getInst(), 0));
        // Reset so a repopulate does not keep custom analysis from an earlier load.
        mbUseCustomAnalysis = false;
        setRatePlanName(PricingUtils.getStrFromFlist(inFlist,
                FldRatePlanName.getInst(), ""));

        // A non-empty rate plan name wins over any selector in the FList; with an empty name and
        // no selector, the map falls back to custom analysis.
        if (mRatePlanName.length() > 0) {
            mRatePlanSelector = null;
        } else {
            FldRatePlanSelector lpFldRatePlanSelector = FldRatePlanSelector
                    .getInst();
            FList lpRatePlanSelector = null;

            if (inFlist.hasField(lpFldRatePlanSelector)) {
                lpRatePlanSelector = PricingUtils.getSubStructFromFlist(
                        inFlist, lpFldRatePlanSelector);
            }

            if (lpRatePlanSelector != null) {
                mRatePlanSelector = new RatePlanSelector(this);

                if (!mRatePlanSelector.populate(lpRatePlanSelector)) {
                    if (DefaultLog.doLog(2)) {
                        DefaultLog
                                .log(
                                        this,
                                        2,
                                        "UsageMap:populate - Internal Error, Unable to populate Rate Plan Selector object");
                    }

                    // Returns early, leaving the dirty and new flags as the setters above left
                    // them.
                    return false;
                }
            } else {
                mbUseCustomAnalysis = true;
            }
        }

        // The setters above marked the map dirty; a freshly loaded map is clean and no longer new.
        setDirty(false);
        setNew(false);

        return success;
    }

    public boolean isRolloverUsageMap() {
        // Recomputed on every call from the event type, so the cached flag always follows the
        // current event type; any event type containing "/rollover" qualifies.
        if (mEventType.indexOf("/rollover") != -1) {
            mbIsRollover = true;
        } else {
            mbIsRollover = false;
        }

        return mbIsRollover;
    }

    /**
     * Add the Usage Map to an specified FList.
     *
     * @param inFlist -
     *            FList to populate.
     *
     * @return true if successfully written to the FList, false if otherwise.
     */
    public boolean addToFlist(FList inFlist) {
        // Sanity Check
        if (inFlist == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(this, 2,
                        "UsageMap:addToFlist - Null FList");
            }
            return false;
        }

        FList lpUsageMap = new FList();

        lpUsageMap.set(FldRumName.getInst(), getUsageMapName());
        lpUsageMap.set(FldEventType.getInst(), getEventType());
        lpUsageMap.set(FldTodMode.getInst(), getToDMode());
        lpUsageMap.set(FldTimezoneMode.getInst(), getTZMode());

        // The minimum quantity is raised to the default when below it.
        BigDecimal lDefaultQuantity = Constants.BIG_DECIMAL_DEFAULT;

        BigDecimal lQuantity = getMinQuantity();
        // BigDecimal.compareTo returns -1 when less, so a minimum below
        // Constants.BIG_DECIMAL_DEFAULT is written as that default; the stored value is not
        // changed.
        if (lQuantity != null && lQuantity.compareTo(lDefaultQuantity) == -1) {
            lQuantity = lDefaultQuantity;
        }
        if (lQuantity != null) {
            lpUsageMap.set(FldMinQuantity.getInst(), lQuantity);
        } else {
            lpUsageMap.set(FldMinQuantity.getInst());
        }

        lQuantity = getIncQuantity();
        if (lQuantity != null) {
            lpUsageMap.set(FldIncrQuantity.getInst(), lQuantity);
        } else {
            lpUsageMap.set(FldIncrQuantity.getInst());
        }

        lpUsageMap.set(FldMinUnit.getInst(), getMinUnits());
        lpUsageMap.set(FldIncrUnit.getInst(), getIncUnits());
        lpUsageMap.set(FldRoundingMode.getInst(), getRoundingMode());
        lpUsageMap.set(FldFlags.getInst(), getRatingFlags());

        // With custom analysis or a selector, the rate plan name is written without a value; only
        // the plain-name branches send getRatePlanName().
        if (mbUseCustomAnalysis) {
            lpUsageMap.set(FldRatePlanName.getInst());
        } else {
            if (mRatePlanSelector != null) {
                lpUsageMap.set(FldRatePlanName.getInst());
                // The selector writes its own fields into the usage map element, not the outer
                // FList.
                if (!mRatePlanSelector.addToFlist(lpUsageMap)) {
                    if (DefaultLog.doLog(2)) {
                        DefaultLog.log(this, 2,
                                "UsageMap:addToFlist - Null FList");
                    }
                    return false;
                }
            } else {

                if (isRolloverUsageMap()) {
                    lpUsageMap.set(FldRatePlanName.getInst(), getRatePlanName());
                    // A missing Rollover is created here and kept on the map, named after the rate
                    // plan, so writing has a side effect on this object.
                    if (mRollover == null) {
                        mRollover = new Rollover();
                        mRollover.setName(getRatePlanName());
                    }
                    // The rollover goes into the outer FList, next to the usage map element rather
                    // than inside it.
                    mRollover.addToFlist(inFlist);
                } else {
                    lpUsageMap.set(FldRatePlanName.getInst(), getRatePlanName());
                }
            }

        }

        // The usage map element is appended before the rate plans, so a failure below leaves
        // inFlist already holding this element and any plans written so far.
        PricingUtils.addElemToFlist(inFlist, FldUsageMap.getInst(), lpUsageMap);

        int numExistRatePlans = getRatePlanListCount();

        for (int i = 0; i < numExistRatePlans; i++) {
            // Rate plans and the pipeline plan are written to the outer FList, not inside the
            // usage map element.
            if (!getRatePlanAt(i).addToFlist(inFlist)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                            "UsageMap:addToFlist - Add flist to rate plan failed");
                }

                return false;
            }
        }

        if (mPipelineRP != null) {
            if (!mPipelineRP.addToFlist(inFlist, mPipelineRP.getName())) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(this, 2,
                            "UsageMap:addToFlist - Add flist to rate plan failed");
                }

                return false;
            }
        }

        return true;
    }

} // UsageMap
