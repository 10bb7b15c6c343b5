/*
 * Models one discount entry of a deal and converts it to and from FList form. A discount is either
 * loaded from an FList through populate(FList), which reads each field with a default and then
 * clears the dirty and new flags, or copied from another DealDiscount through
 * populate(DealDiscount). Both paths first call initParams to reset the basic fields. addFListElem
 * writes the current values back as one FldDiscounts element of an output FList. For each of the
 * cycle, purchase and usage windows, a first-usage flag of 1 stands for a start offset of -1 on
 * the FList side, and the loaders and the writer convert between the two. Every setter except
 * setDeal marks the object dirty.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldCycleEndOffset;
import com.portal.pcm.fields.FldCycleEndUnit;
import com.portal.pcm.fields.FldCycleStartOffset;
import com.portal.pcm.fields.FldCycleStartUnit;
import com.portal.pcm.fields.FldDiscName;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldProductObj;
import com.portal.pcm.fields.FldPurchaseEndOffset;
import com.portal.pcm.fields.FldPurchaseEndUnit;
import com.portal.pcm.fields.FldPurchaseStartOffset;
import com.portal.pcm.fields.FldPurchaseStartUnit;
import com.portal.pcm.fields.FldQuantity;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldStatusFlags;
import com.portal.pcm.fields.FldUsageEndOffset;
import com.portal.pcm.fields.FldUsageEndUnit;
import com.portal.pcm.fields.FldUsageStartOffset;
import com.portal.pcm.fields.FldUsageStartUnit;

import java.math.BigDecimal;

/**
 * Pricing Object Model class for a discount belonging to a deal.
 * Holds the discount name, quantity, status and the cycle, purchase and
 * usage validity settings.
 * @see #DealDiscount()
 */
public class DealDiscount extends PricingPersistence
{

	/**
	 * Holds the poid type of the discount; initParams sets it to "/discount", and
	 * getParamsFromFList replaces it with the product poid type or with "/product".
	 */
	private   String         mDiscountType;
	private   String         mDiscountName;
	private   BigDecimal     mQuantity;
	private   int            mStatus;
	private   int            mStatusFlags;
	private   Deal           mDeal;

	/**
	 * Each first-usage field is 1 when that window's start offset was -1 on load, and 0 otherwise;
	 * while it is 1, addFListElem writes -1 in place of the stored start offset.
	 */
	private   int            mPurchaseFirstUsage;
	private   int            mCycleFirstUsage;
	private   int            mUsageFirstUsage;

	/**
	 * Offsets are BigDecimal here but travel as int on the FList: loading wraps the int, and
	 * writing truncates with intValue, so an offset of 2.7 is written as 2.
	 */
	private   BigDecimal     mPurchaseStartOffset;
	private   int            mPurchaseStartUnit;
	private   BigDecimal     mPurchaseEndOffset;
	private   int            mPurchaseEndUnit;

	private   BigDecimal     mCycleStartOffset;
	private   int            mCycleStartUnit;
	private   BigDecimal     mCycleEndOffset;
	private   int            mCycleEndUnit;

	private   BigDecimal     mUsageStartOffset;
	private   int            mUsageStartUnit;
	private   BigDecimal     mUsageEndOffset;
	private   int            mUsageEndUnit;

	/**
	 * Scratch value reused for the three start offsets while an FList is loaded; after a load it
	 * holds the usage start offset.
	 */
	private   int            mFirstusage;

	/**
	 * Default constructor. Initializes all instance fields to avoid null
	 * pointer exceptions. This constructor will be typically used for adding a
	 * new Discount object.
	 *
	 */
	public DealDiscount()
	{

		//initialize the instance variables
		initParams();
		// Marks the object as not yet persisted; the FList load and spec copy paths set this back
		// to false.
		setNew(true);

	}


// methods implementation for From Spec and List

	public boolean populate(FList flist)
	{

// Initialize the instance variables for a new Discount.
		initParams();

// Extract attributes/fields from the inputFlist
		return(getParamsFromFList(flist));

	}


	/**
	 * Resets the basic fields before copying, so a false return on a null spec leaves the object
	 * with the initParams values rather than its old ones.
	 */
	public boolean populate(DealDiscount spec)
	{

// Initialize the instance variables for a new Discount.
		initParams();

// Extract attributes/fields from the spec
		return(getParamsFromSpec(spec));

	}


	public String getDiscountType()
	{

		return(mDiscountType);
	}


	public void setDiscountType(String str)
	{

		mDiscountType = str;
		setDirty(true);

	}


	public String getDiscountName()
	{

		return(mDiscountName);
	}


	public void setDiscountName(String name)
	{

		mDiscountName = name;
		setDirty(true);

	}


	public int getPurchaseFirstUsage() {
		return(mPurchaseFirstUsage);
	}

	public void setPurchaseFirstUsage(int firstusage) {
		mPurchaseFirstUsage = firstusage;
		setDirty(true);
	}

	public int getCycleFirstUsage() {
		return(mCycleFirstUsage);
	}

	public void setCycleFirstUsage(int firstusage) {
		mCycleFirstUsage = firstusage;
		setDirty(true);
	}

	public int getUsageFirstUsage() {
		return(mUsageFirstUsage);
	}

	public void setUsageFirstUsage(int firstusage) {
		mUsageFirstUsage = firstusage;
		setDirty(true);
	}

	public BigDecimal getQuantity()
	{

		return(mQuantity);
	}


	public void setQuantity(BigDecimal quantity)
	{

		mQuantity = quantity;
		setDirty(true);

	}


	public int getDiscountStatus()
	{

		return(mStatus);
	}


	public void setDiscountStatus(int status)
	{

		mStatus = status;
		setDirty(true);

	}


	public int getStatusFlags()
	{

		return(mStatusFlags);
	}


	public void setStatusFlags(int flag)
	{

		mStatusFlags = flag;
		setDirty(true);

	}


	/**
	 * Unlike the other setters this does not mark the object dirty, and initParams does not clear
	 * it, so the link to the owning deal survives populate calls.
	 */
	public void setDeal(Deal deal)
	{
		mDeal = deal;
	}


	public Deal getDeal()
	{
		return mDeal;
	}


	public BigDecimal getPurchaseStartOffset()
	{

		return(mPurchaseStartOffset);
	}


	public void setPurchaseStartOffset(BigDecimal offset)
	{

		mPurchaseStartOffset = offset;
		setDirty(true);

	}


	public BigDecimal getPurchaseEndOffset()
	{

		return(mPurchaseEndOffset);
	}


	public void setPurchaseEndOffset(BigDecimal offset)
	{

		mPurchaseEndOffset = offset;
		setDirty(true);

	}


	public int getPurchaseStartUnit()
	{

		return(mPurchaseStartUnit);
	}


	public void setPurchaseStartUnit(int unit)
	{

		mPurchaseStartUnit = unit;
		setDirty(true);

	}


	public int getPurchaseEndUnit()
	{

		return(mPurchaseEndUnit);
	}


	public void setPurchaseEndUnit(int unit)
	{

		mPurchaseEndUnit = unit;
		setDirty(true);

	}


	public BigDecimal getCycleStartOffset()
	{

		return(mCycleStartOffset);
	}


	public void setCycleStartOffset(BigDecimal offset)
	{

		mCycleStartOffset = offset;
		setDirty(true);

	}


	public BigDecimal getCycleEndOffset()
	{

		return(mCycleEndOffset);
	}


	public void setCycleEndOffset(BigDecimal offset)
	{

		mCycleEndOffset = offset;
		setDirty(true);

	}


	public int getCycleStartUnit()
	{

		return(mCycleStartUnit);
	}


	public void setCycleStartUnit(int unit)
	{

		mCycleStartUnit = unit;
		setDirty(true);

	}


	public int getCycleEndUnit()
	{

		return(mCycleEndUnit);
	}


	public void setCycleEndUnit(int unit)
	{

		mCycleEndUnit = unit;
		setDirty(true);
	}


	public BigDecimal getUsageStartOffset()
	{

		return(mUsageStartOffset);
	}


	public void setUsageStartOffset(BigDecimal offset)
	{

		mUsageStartOffset = offset;
		setDirty(true);

	}


	public BigDecimal getUsageEndOffset()
	{

		return(mUsageEndOffset);
	}


	public void setUsageEndOffset(BigDecimal offset)
	{

		mUsageEndOffset = offset;
		setDirty(true);

	}


	public int getUsageStartUnit()
	{

		return(mUsageStartUnit);
	}


	public void setUsageStartUnit(int unit)
	{

		mUsageStartUnit = unit;
		setDirty(true);

	}


	public int getUsageEndUnit()
	{

		return(mUsageEndUnit);
	}


	public void setUsageEndUnit(int unit)
	{

		mUsageEndUnit = unit;
		setDirty(true);

	}


	/**
	 * A prefix test only: "/discount" and "/discount/xyz" return true, while null and "/product"
	 * return false.
	 */
	public boolean isValidType(String type) {

		if ( type == null ) {
			return false;
		}

		if ( !( type.startsWith("/discount") )) {
			return false;
		}

		return true;

	}


	/**
	 * Returns false, logging when level 2 logging is on, only for a null output FList; otherwise
	 * the element is always appended and true is returned.
	 */
	public boolean addFListElem(FList out)
	{
		// Check for null FList
		if(out == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Deal Product:addFListElem() - Null FList");
			return false;
		}

		// Create a new FList with the discount fields, then add it to the
		// input flist as a discounts element.

		FList productElem = new FList();

		// Name, quantity, status and status flags are always written, even when they still hold
		// the initParams defaults.
		productElem.set(FldDiscName.getInst(), getDiscountName());

		productElem.set(FldQuantity.getInst(), getQuantity());
		productElem.set(FldStatus.getInst(), getDiscountStatus());
		productElem.set(FldStatusFlags.getInst(), getStatusFlags());

		// A start offset of -1 marks "starts on first usage"
		if ( getCycleFirstUsage() == 1 ) {
			// The first-usage flag takes priority over any stored offset; for example, a cycle
			// start offset of 5 with cycleFirstUsage 1 is still written as -1.
			productElem.set(FldCycleStartOffset.getInst(), -1);
		} else if ( getCycleStartOffset() != null ) {
			productElem.set(FldCycleStartOffset.getInst(),
							getCycleStartOffset().intValue());
		}

		// End offsets are written only when present, so a null offset leaves the field out of the
		// element instead of writing a default. Units are always written, as 0 if never set.
		if ( getCycleEndOffset() != null ) {
			productElem.set(FldCycleEndOffset.getInst(),
						getCycleEndOffset().intValue());
		}

		productElem.set(FldCycleStartUnit.getInst(), getCycleStartUnit());
		productElem.set(FldCycleEndUnit.getInst(), getCycleEndUnit());

		// Extra work for first usage flag
		if ( getPurchaseFirstUsage() == 1 ) {
			productElem.set(FldPurchaseStartOffset.getInst(), -1);
		} else if ( getPurchaseStartOffset() != null ) {
			productElem.set(FldPurchaseStartOffset.getInst(),
					getPurchaseStartOffset().intValue());
		}

		if ( getPurchaseEndOffset() != null ) {
			productElem.set(FldPurchaseEndOffset.getInst(),
					getPurchaseEndOffset().intValue());
		}

		productElem.set(FldPurchaseStartUnit.getInst(), getPurchaseStartUnit());
		productElem.set(FldPurchaseEndUnit.getInst(), getPurchaseEndUnit());

		// Extra work for first usage flag
		if ( getUsageFirstUsage() == 1 ) {
			productElem.set(FldUsageStartOffset.getInst(), -1);
		} else if ( getUsageStartOffset() != null ) {
			productElem.set(FldUsageStartOffset.getInst(),
					getUsageStartOffset().intValue());
		}

		if ( getUsageEndOffset() != null ) {
			productElem.set(FldUsageEndOffset.getInst(),
					getUsageEndOffset().intValue());
		}

		productElem.set(FldUsageStartUnit.getInst(), getUsageStartUnit());
		productElem.set(FldUsageEndUnit.getInst(), getUsageEndUnit());

		// Add this element back to the input FList
		PricingUtils.addElemToFlist(out, FldDiscounts.getInst(), productElem);

		return true;
	}


	/**
	 * Resets type, name, quantity, status and status flags and clears dirty. The offsets, units,
	 * first-usage flags and deal reference keep whatever values they had; on a fresh object these
	 * are null for the offsets and 0 for the int fields.
	 */
	protected void initParams()
	{

		mDiscountType = "/discount";
		mDiscountName = "";

		mQuantity = Constants.BIG_DECIMAL_DEFAULT;
		mStatus = 0;
		mStatusFlags = 0;

		setDirty(false);

	}


	/**
	 * Reads every field with a default, 0 for ints and Constants.BIG_DECIMAL_DEFAULT for quantity,
	 * so a missing field never fails the load; only a null FList or a product poid of the wrong
	 * type returns false.
	 */
	protected boolean getParamsFromFList(FList inputFlist)
	{

		// Check for a null Input FList object
		if(inputFlist == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "DealDiscount:getParamsFromFList() - Null input FList");
			return false;
		}

		// Retrieve the product object poid
		Poid poid = PricingUtils.getPoidFromFlist(inputFlist, FldProductObj.getInst());
		// When a product poid is present its type must start with "/discount"; otherwise the load
		// stops here, and through populate this leaves the initParams values with the remaining
		// fields unread.
		if( poid != null ) {

			// Check discount Poid Type for success
			String poidType = poid.getType();

			if ( !( isValidType(poidType))  ){
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2, "DealDiscount:getParamsFromFList() - Invalid Deal Product Object Poid Type");
				return false;
			}

			setDiscountType(poidType);
		} else {
			// With no product poid the type is set directly, without passing through isValidType.
			setDiscountType("/product");
		}

		// Get the Discount Name
		String strFldVal = PricingUtils.getStrFromFlist(inputFlist, FldDiscName.getInst(), "");
		setDiscountName(strFldVal);

		// A start offset of -1 marks "starts on first usage"
        mFirstusage = PricingUtils.getIntFromFlist(inputFlist, FldCycleStartOffset.getInst(), 0);
		// The raw offset is stored even when it is -1, so getCycleStartOffset returns -1 alongside
		// cycleFirstUsage 1; a missing field reads as 0 and gives first usage 0.
		setCycleStartOffset(new BigDecimal(mFirstusage));

		if(mFirstusage != -1) {
			setCycleFirstUsage(0);
		} else {
			setCycleFirstUsage(1);
		}

        setCycleEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(inputFlist, FldCycleEndOffset.getInst(), 0)));
        setCycleStartUnit(PricingUtils.getIntFromFlist(inputFlist, FldCycleStartUnit.getInst(), 0));
        setCycleEndUnit(PricingUtils.getIntFromFlist(inputFlist, FldCycleEndUnit.getInst(), 0));

		mFirstusage = PricingUtils.getIntFromFlist(inputFlist, FldPurchaseStartOffset.getInst(), 0);
		setPurchaseStartOffset(new BigDecimal(mFirstusage));

		if(mFirstusage != -1) {
			setPurchaseFirstUsage(0);
		} else {
			setPurchaseFirstUsage(1);
		}

		setPurchaseEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(inputFlist, FldPurchaseEndOffset.getInst(), 0)));

		setPurchaseStartUnit(PricingUtils.getIntFromFlist(inputFlist, FldPurchaseStartUnit.getInst(), 0));
		setPurchaseEndUnit(PricingUtils.getIntFromFlist(inputFlist, FldPurchaseEndUnit.getInst(), 0));
		setUsageStartUnit(PricingUtils.getIntFromFlist(inputFlist, FldUsageStartUnit.getInst(), 0));
		setUsageEndUnit(PricingUtils.getIntFromFlist(inputFlist, FldUsageEndUnit.getInst(), 0));

		mFirstusage = PricingUtils.getIntFromFlist(inputFlist, FldUsageStartOffset.getInst(), 0);
		setUsageStartOffset(new BigDecimal(mFirstusage));

		if(mFirstusage != -1) {
			setUsageFirstUsage(0);
		} else {
			setUsageFirstUsage(1);
		}


		setUsageEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(inputFlist, FldUsageEndOffset.getInst(), 0)));

		// Quantity
		BigDecimal decFldVal = PricingUtils.getDecimalFromFlist(inputFlist, FldQuantity.getInst(), Constants.BIG_DECIMAL_DEFAULT);
		setQuantity(decFldVal);

		int intFldValue;

		// Discount Status
		intFldValue = PricingUtils.getEnumFromFlist(inputFlist, FldStatus.getInst(), 0);
		// Status is read as an enum field and status flags as a plain int; both default to 0 when
		// absent.
		setDiscountStatus(intFldValue);

		// Status Flags
		intFldValue = PricingUtils.getIntFromFlist(inputFlist, FldStatusFlags.getInst(), 0);
		setStatusFlags(intFldValue);

		// Set dirty to false, but not new to true
		setDirty(false);
		// Each setter above set dirty to true, so it has to be cleared here after all fields are
		// read; the object then reads as an unchanged, existing record.
		setNew(false);

		return true;
    }


	// This is to get a real copy.
    protected boolean getParamsFromSpec(DealDiscount input)
	{

		// Check for a null input object
		if(input == null)
		{
			// Copies every field, including the first-usage flags and the deal reference.
			// BigDecimal values are immutable, so sharing them with the input needs no copy, while
			// the Deal object itself is shared by reference.
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "DealDiscount:getParamsFromSpec() - Null Deal Product Object");
			return false;
		}

		// Discount type and name
		setDiscountType(input.getDiscountType());
		setDiscountName(input.getDiscountName());

		// Quantity and status
		setQuantity(input.getQuantity());
		setDiscountStatus(input.getDiscountStatus());
		setStatusFlags(input.getStatusFlags());

		// Cycle parameters
		setCycleStartOffset(input.getCycleStartOffset());
		setCycleEndOffset(input.getCycleEndOffset());
		setCycleStartUnit(input.getCycleStartUnit());
		setCycleEndUnit(input.getCycleEndUnit());
		setCycleFirstUsage(input.getCycleFirstUsage());

		// Purchase parameters
		setPurchaseStartOffset(input.getPurchaseStartOffset());
		setPurchaseEndOffset(input.getPurchaseEndOffset());
		setPurchaseStartUnit(input.getPurchaseStartUnit());
		setPurchaseEndUnit(input.getPurchaseEndUnit());
		setPurchaseFirstUsage(input.getPurchaseFirstUsage());

		// Usage parameters
		setUsageStartOffset(input.getUsageStartOffset());
		setUsageEndOffset(input.getUsageEndOffset());
		setUsageStartUnit(input.getUsageStartUnit());
		setUsageEndUnit(input.getUsageEndUnit());
		setUsageFirstUsage(input.getUsageFirstUsage());


		// Retrieve the Deal Info
		setDeal(input.getDeal());


 		// Take over the dirty state of the input, but not new
		setDirty(input.isDirty());
		// The copy keeps the input's dirty state, so unsaved edits in the source still count as
		// unsaved here, but the copy is never marked new.
		setNew(false);

		return true;
	}

}
