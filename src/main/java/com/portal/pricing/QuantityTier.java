package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBalImpacts;
import com.portal.pcm.fields.FldQuantityTiers;
import com.portal.pcm.fields.FldStepMax;
import com.portal.pcm.fields.FldStepMin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * A QuantityTier represents one tier (band) of a tiered charge.  Each tier has a range of usage
 * quantities to which it applies, as well as one or more balance impacts.  The balance impacts
 * are the result of rating the usage quantity using the tier's rate.  Each QuantityTier has one 
 * Rate and one or more BalanceImpacts.
 * 
 *
 */
public class QuantityTier extends PricingPersistence {

    private BigDecimal mMinQuantity = null;
    private BigDecimal mMaxQuantity = null;
    private ArrayList mBalanceImpacts = null;
    private Rate mRate = null;


    private final static char ZERO = '0';
    private final static char POINT = '.';
    private final static String MIN_MAX_SEPARATOR = " - ";
    private static String NO_MIN = null;
    private static String NO_MAX = null;
    /**
     * Default number of decimal places used by getObjName().
     */
    private static int DECIMAL_PRECISION = 2;

    static {
	// If the bundle failed to load, rb is null and the resulting exception is caught here. The
	// keywords then stay null and getObjName shows "null" for an open bound. A failure on
	// keywordNoMin also skips keywordNoMax.
	try {
	    ResourceBundle rb = PricingUtils.getPricingResources();
	    NO_MIN = rb.getString("keywordNoMin");
	    NO_MAX = rb.getString("keywordNoMax");
	} catch(Exception e) {
	    if (DefaultLog.doLog(2)) {
		DefaultLog.log(
		    "QuantityTier", 
		    2, 
		    e);
	    }
	}
    }

    /**
     * Create a new instance of QuantityTier, and set the parent rate.
     *
     */
    public QuantityTier(Rate parent) {
        mBalanceImpacts = new ArrayList();
	setRate(parent);
        // setRate has already called setDirty(true), so a new tier starts both new and dirty.
        setNew(true);
    }

    /**
     * Create a new instance of QuantityTier, and set the parent rate.
     * 
     * @param tier original object.
     * @param parent Parent Rate for the new object.
     */
    public QuantityTier(QuantityTier tier, Rate parent) {
        // Create the new array with the same initial capacity as the original.
        int oldCount = tier.getBalanceImpactCount();
        mBalanceImpacts = new ArrayList(oldCount);

	// Set default parameters.
	if (parent != null) {
	    setRate(parent);
	} else {
	    setRate(tier.getRate());
	}
	mMinQuantity = tier.getMinQuantity();
	mMaxQuantity = tier.getMaxQuantity();
	// setRate above marked the copy dirty; this replaces that with the source's state. Each
	// addBalanceImpact below calls setDirty(true) again, so a copy with at least one impact ends
	// up dirty.
	setDirty(tier.isDirty());

        // Copy the balance impacts.
        for (int i = 0; i < oldCount; i ++) {
            // Each impact is a new BalanceImpact built from the original, so the two tiers do not
            // share list entries.
            addBalanceImpact(new BalanceImpact(tier.getBalanceImpact(i)));
        }
	setNew(false);
    }

    /**
     * Indicate whether the QuantityTier is dirty (unsaved).
     * 
     * @return True if the object is dirty.
     */
    public boolean isDirty() {
	// If we've already been marked dirty, return.
	if (mDirty) {
	    // A dirty impact makes this return true without changing this tier's own flag.
	    return mDirty;
	}

	//  See if any of our children are dirty.
	int i;
	int balanceImpactCount = getBalanceImpactCount();
	for (i = 0; i < balanceImpactCount; i++) {
	    if (getBalanceImpact(i).isDirty()) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Set the rate.
     * 
     * @param parent Parent rate.
     */
    public void setRate(Rate parent) {
	mRate = parent;
	setDirty(true);
    }

    /**
     * Get the parent rate.
     * 
     * @return The parent rate.
     */
    public Rate getRate() {
	return mRate;
    }

    /**
     * Get the minimum usage quantity for this tier.  This value can be a BigDecimal object or null if
     * no minimum is specified.
     * 
     * @return Minimum quantity, or null for "no minimum".
     */
    public BigDecimal getMinQuantity() {
        return mMinQuantity;
    }

    /**
     * Set the minimum usage quantity for this tier.  This value can be a BigDecimal object or null if
     * no minimum is specified.
     * 
     * @param minQuantity Minimum usage quantity, or null for no minimum.
     */
    public void setMinQuantity(BigDecimal minQuantity) {
        mMinQuantity = minQuantity;
	setDirty(true);
    }

    /**
     * Get the maximum usage quantity for this tier.  This value can be a BigDecimal object or null if
     * no maximum is specified.
     * 
     * @return Maximum quantity, or null for "no maximum".
     */
    public BigDecimal getMaxQuantity() {
        return mMaxQuantity;
    }

    /**
     * Set the maximum usage quantity for this tier.  This value can be a BigDecimal object or null if
     * no maximum is specified.
     * 
     * @param maxQuantity Maximum usage quantity, or null for no maximum.
     */
    public void setMaxQuantity(BigDecimal maxQuantity) {
        mMaxQuantity = maxQuantity;
	setDirty(true);
    }

    /**
     * Get the number of balance impacts contained in this object.
     * 
     * @return Number of balance impacts.
     */
    public int getBalanceImpactCount() {
        return mBalanceImpacts.size();
    }

    /**
     * Add a balance impact.
     *
     */
    public void addBalanceImpact() {
        mBalanceImpacts.add(new BalanceImpact());
	setDirty(true);
    }

    /**
     * Add a balance impact.
     *
     * @param balanceImpact Balance impact to add.
     */
    public void addBalanceImpact(BalanceImpact balanceImpact) {
        if (balanceImpact == null) {
            throw new NullPointerException("balanceImpact");
        }
        mBalanceImpacts.add(balanceImpact);
	setDirty(true);
    }

    /**
     * Get a balance impact.
     *
     * @param index Index of balance impact to retrieve (0 to (size - 1)).
     * @return Balance impact at the specified index.
     * @exception IndexOutOfBoundsException This exception is thrown if the specified index
     * is invalid.  See java.util.ArrayList.
     */
    public BalanceImpact getBalanceImpact(int index) {
        return (BalanceImpact) mBalanceImpacts.get(index);
    }

    /**
     * Delete a balance impact by index.
     *
     * @param index Index of balance impact to delete (0 to (size - 1)).
     * @exception IndexOutOfBoundsException This exception is thrown if the specified index
     * is invalid.  See java.util.ArrayList.
     */
    public void deleteBalanceImpact(int index) {
        mBalanceImpacts.remove(index);
	setDirty(true);
    }

    /**
     * Delete a balance impact by object reference.
     *
     * @param balanceImpact Balance impact to delete.
     */
    public void deleteBalanceImpact(BalanceImpact balanceImpact) {
        mBalanceImpacts.remove(balanceImpact);
	setDirty(true);
    }

    /**
     * Clear all balance impacts.
     * 
     */
    public void clearBalanceImpacts() {
        mBalanceImpacts.clear();
	setDirty(true);
    }


    /**
     * Determine if this tier is valid.  If both the min and max quantities are
     * specified, the minimum cannot be greater than the maximum.  It can be equal
     * to the maximum.
     *
     * @return OK status.
     */  
    public boolean isValid() {
        // Check the quantities.
	if ((mMinQuantity != null) && (mMaxQuantity != null)) {
	    // BigDecimal.compareTo ignores scale, so a minimum of 5.0 and a maximum of 5.00 count as
	    // equal and pass. A null bound on either side is never checked.
	    if (mMinQuantity.compareTo(mMaxQuantity) == 1) {
		return false;
	    }
	}
        return true;
    }

    /**
     * Determine if all balance impacts have valid resource identifiers.
     *
     * @return TRUE if all balance impacts have valid RIDs.
     */
    public boolean isValidResourceID() {
	BalanceImpact balanceImpact = null;
	int balanceImpactCount = getBalanceImpactCount();
	for (int i = 0; i < balanceImpactCount; i++) {
	    balanceImpact = getBalanceImpact(i);
	 
	    // A resource ID of 0 counts as unset. A tier with no impacts passes.
	    if (balanceImpact.getResourceID() == 0) {
		return false;
	    }
	}
	return true;
    }


    /**
     * Populate the quantity tier specification from an FList.
     * 
     * @param list FList to extract data from.
     * @return OK status.
     */
    public boolean populate(FList list) {
        // See if we have a valid substructure.
        if (list == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(
                    this, 
                    2, 
                    "populate: Null FList");
            }
            return false;
        }

	// Populate with the specified tier's data.
	setMinQuantity(
            PricingUtils.getDecimalFromFlist(list, FldStepMin.getInst(), null));
	// A missing StepMin or StepMax becomes null, the marker for an open bound.
	setMaxQuantity(
            PricingUtils.getDecimalFromFlist(list, FldStepMax.getInst(), null));

	// Add balance impacts for each element.
        Enumeration children = PricingUtils.getArrayFromFlist(
                list, FldBalImpacts.getInst(), Constants.EMPTY_ARRAY)
                .getValueEnumerator();
        // Existing impacts are kept and new ones are appended, so populating a tier that already
        // has impacts adds to them. The empty-array default lets a list with no impacts give an
        // empty loop.
        BalanceImpact newChild = null;
        FList nextChild = null;
        while (children.hasMoreElements()) {
            // Get the next child list.
            nextChild = (FList) children.nextElement();
            newChild = new BalanceImpact();
            if (!newChild.populate(nextChild)) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(
                        this, 
                        2, 
                        "populate: Unable to populate"
			+ " balance impact array.");
                }
                // Impacts added before the failing element stay on the tier, and the tier stays
                // dirty.
                return false;
            }
            addBalanceImpact(newChild);
        }

	// The object is up-to-date.
	setDirty(false);
        // This follows every setter and addBalanceImpact call above because each of them marks the
        // tier dirty. A successful populate leaves the tier clean and not new.
        setNew(false);
        return true;
    }
    
    /**
     * Add the quantity tier to an FList element array.
     * 
     * @param list FList to send tier data to.
     * @return OK status.
     */
    public boolean addToFlist(FList list) {
        // See if we were given a valid substructure.
        if (list == null) {
            if (DefaultLog.doLog(2)) {
                DefaultLog.log(
                    this, 
                    2, 
                    "addToFlist: Null FList");
            }
            return false;
        }

        // Create the element to accept the data members.
        FList child = new FList();

	// Add quantity tier elements to the list.
        PricingUtils.setDecimalField(
                                child, FldStepMin.getInst(), getMinQuantity());
        // Null bounds go out as fields with no value rather than being omitted.
        PricingUtils.setDecimalField(
                                child, FldStepMax.getInst(), getMaxQuantity());

	// Add each balance impact array.
	int i;
	int balanceImpactCount = getBalanceImpactCount();
	for (i = 0; i < balanceImpactCount; i++) {
	    if (!getBalanceImpact(i).addToFlist(child)) {
		if (DefaultLog.doLog(2)) {
		    DefaultLog.log(
			this, 
			2, 
			"addToFlist: Unable to add balance"
			+ " impact array.");
		}
		// The child is attached only after every impact succeeds, so on failure the parent list
		// gets no element for this tier.
		return false;
	    }
	}

	// Add the completed FList element to the parent provided.
	PricingUtils.addElemToFlist(
                                list, FldQuantityTiers.getInst(), child);
        return true;
    }
    
    /**
     * Clear all proration flags on all balance impacts of this quantity tier.
     * 
     */
    public void clearProrationFlags() {
	// Clear them.
	for (int i = 0; i < getBalanceImpactCount(); i++) {
	    getBalanceImpact(i).setProratable(false);
	}

	// Make sure the dirty flag is set.
	setDirty(true);
    }
    
    /**
     * Get the quantity tier name used for display purposes. This is a string of the format:
     * min - max (e.g. "0.00 - 1.00"). Each value shown is taken from the minimum or maximum
     * quantity, respectively.  A null minimum or maximum is shown with the matching keyword
     * from the pricing resources.
     * 
     * @return The object name.
     */
    public String getObjName() {
        return getObjName(DECIMAL_PRECISION);
    }

    /**
     * Get the quantity tier name used for display purposes. This is a string of the format:
     * min - max (e.g. "0.00 - 1.00"). Each value shown is taken from the minimum or maximum
     * quantity, respectively.  A null minimum or maximum is shown with the matching keyword
     * from the pricing resources.
     * 
     * @param precision Number of decimal places to show for a quantity.
     * @return The object name.
     */
    public String getObjName(int precision) {
	StringBuffer objName = new StringBuffer();
	// With precision 2, bounds 0 and 1.5 give "0.00 - 1.50". A null minimum with a maximum of 10
	// gives the keywordNoMin text, then " - ", then "10.00".
	if (mMinQuantity == null) {
	    objName.append(NO_MIN);
	} else {
            objName.append(adjustDigitsToPrecision(
                                        mMinQuantity.toString(), precision));
	}
	objName.append(MIN_MAX_SEPARATOR);
	if (mMaxQuantity == null) {
	    objName.append(NO_MAX);
	} else {
            objName.append(adjustDigitsToPrecision(
                                        mMaxQuantity.toString(), precision));
	}
	return objName.toString();
    }
    
    /**
     * Put a string into a buffer, padding (or truncating) to the specified number.
     * of digits after the decimal point.
     * 
     * @param input Input string.
     * @param digits Number of digits to keep or pad out to.
     * @return The resulting string.
     */
    private String adjustDigitsToPrecision(String input, int digits) {
        // Truncates, never rounds. With 2 digits, "1.239" gives "1.23", "12.5" gives "12.50" and
        // "3" gives "3.00". With 0 or fewer digits only the part before the point is kept, so
        // "12.5" gives "12".
        StringBuffer result = new StringBuffer();
        int inputLength = input.length();
        
        // Copy up to the decimal point.
        int pointPosition = input.indexOf(POINT);
        if (pointPosition == -1) {
            pointPosition = inputLength;
        }
        result.append(input.substring(0, pointPosition));
        
        // See if we need to add the decimal point and more digits.
        if (digits > 0) {
            // Add the decimal point.
            result.append(POINT);
            
            // Copy the requested number of digits after the decimal point.
            int startCopyPosition = pointPosition + 1;
            // With no point in the input, pointPosition equals the length, so the start would be
            // one past the end. Clamping it makes the copied part empty, and the loop below pads
            // with zeros.
            if (startCopyPosition > inputLength) {
                startCopyPosition = inputLength;
            }
            int endCopyPosition = startCopyPosition + digits;
            if (endCopyPosition > inputLength) {
                endCopyPosition = inputLength;
            }
            String afterPoint = input.substring(startCopyPosition, endCopyPosition);
            
            // Copy the digits after the decimal point.
            result.append(afterPoint);
            
            // See if we have to pad.
            for (int i = afterPoint.length(); i < digits; i++) {
                result.append(ZERO);
            }
        }
        
        // Return the result.
        return result.toString();
    }
}
