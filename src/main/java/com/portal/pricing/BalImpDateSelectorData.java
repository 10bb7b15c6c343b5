/*
 * Plain holder for a balance-impact date selector: start and end dates, start and end offsets with
 * their unit codes, and a first-usage value. It has no logic beyond init, which gives the dates
 * and offsets their defaults.
 */
package com.portal.pricing;

import java.math.BigDecimal;
import java.util.Date;

public class BalImpDateSelectorData {
	private Date mStartDate;
	private boolean mStartChanged;
	private Date mEndDate;
	private BigDecimal mStartOffset;
	/**
	 * Unit codes and mFirstUsage are not set in init, so they start at the Java int default of 0.
	 */
	private int mStartUnit;
	private BigDecimal mEndOffset;
	private int mEndUnit;
	private boolean mEndChanged;
	private int mFirstUsage;
	
	public BalImpDateSelectorData() {
		init();
	}

	/**
	 * Dates start at the epoch date from PricingUtils and offsets at
	 * Constants.BIG_DECIMAL_DEFAULT, so the getters do not return null for a fresh object.
	 */
	private void init()
	{
		mStartDate = PricingUtils.getEpochDate();
		mStartChanged = false;
		mEndDate = PricingUtils.getEpochDate();
		mStartOffset = Constants.BIG_DECIMAL_DEFAULT;
		mEndOffset = Constants.BIG_DECIMAL_DEFAULT;
		mEndChanged = false;
	}
	/**
	* @return java.util.Date
	*/
	public Date getEndDate()
	{
		return mEndDate;
	}
	/**
	* @param newEndDate
	*/
	public void setEndDate(Date newEndDate)
	{
		// Stores the caller's Date reference, and Date is mutable, so later changes to that object
		// show through getEndDate.
		mEndDate = newEndDate;
	}
	/**
	* @return BigDecimal
	*/
	public BigDecimal getEndOffset()
	{
		return mEndOffset;
	}
	/**
	* @param newEndQuantity
	*/
	public void setEndOffset(BigDecimal newEndQuantity)
	{
		mEndOffset = newEndQuantity;
	}
	/**
	* @return int
	*/
	public int getEndUnit()
	{
		return mEndUnit;
	}
	/**
	* @param newEndUnit
	*/
	public void setEndUnit(int newEndUnit)
	{
		mEndUnit = newEndUnit;
	}
	/**
	* @return int
	*/
	public int getFirstUsage()
	{
		return mFirstUsage;
	}
	/**
	* @param newFirstUsage
	*/
	public void setFirstUsage(int newFirstUsage)
	{
		mFirstUsage = newFirstUsage;
	}
	/**
	* @return java.util.Date
	*/
	public Date getStartDate()
	{
		return mStartDate;
	}
	/**
	* @param newStartDate
	*/
	public void setStartDate(Date newStartDate)
	{
		mStartDate = newStartDate;
	}
	/**
	* @return BigDecimal
	*/
	public BigDecimal getStartOffset()
	{
		return mStartOffset;
	}
	/**
	* @param newStartQuantity
	*/
	public void setStartOffset(BigDecimal newStartQuantity)
	{
		mStartOffset = newStartQuantity;
	}
	/**
	* @return int
	*/
	public int getStartUnit()
	{
		return mStartUnit;
	}
	/**
	* @param newStartUnit
	*/
	public void setStartUnit(int newStartUnit)
	{
		mStartUnit = newStartUnit;
	}
}
