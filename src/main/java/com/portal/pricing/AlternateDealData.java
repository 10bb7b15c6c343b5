/*
 * Holds one alternate deal entry: the deal it names, a minimum charge, an optional deal poid and a
 * list of AlternateDealCondition objects. populate resolves the deal name against the
 * PricingCenter deal set, falling back to a new Deal that carries only that name, then builds one
 * condition per FldConditions element. addFlistElem writes the name, minimum and each condition
 * into a new FldDeals element. Setters mark the object dirty; populate clears that flag once it
 * finishes.
 */
package com.portal.pricing;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldConditions;
import com.portal.pcm.fields.FldDealName;
import com.portal.pcm.fields.FldDealObj;
import com.portal.pcm.fields.FldDeals;
import com.portal.pcm.fields.FldMinimum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class AlternateDealData extends PricingPersistence implements Serializable {
	/**
	 * Transient, so this field is null after deserialization until populate or
	 * setCurrentAlternateDeal runs again.
	 */
	private transient Deal mCurrentAlternateDeal;
	private BigDecimal mMinimumCharge;
	private ArrayList mAlternateDealConditions;
	private Poid mAlternateDealPoid;
	
	public AlternateDealData() {
		mMinimumCharge = Constants.BIG_DECIMAL_DEFAULT;
		mAlternateDealConditions = new ArrayList();
		mDirty = false;
	}

	/**
	*
	* See PricingPersistence.addFlistElem(FList parent)
	*
	* @param parent Parent FList
	* @return boolean
	*/
	public boolean addFlistElem(FList parent) {
		if (parent == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2,
					"addFlistElem(FList parent): Null parent flist");
			}
			return false;
		}
		
		FList dealsFlist = new FList();		
		// Requires a current deal to be set, because getName is called on it without a null check.
		dealsFlist.set(FldDealName.getInst(), mCurrentAlternateDeal.getName());
		dealsFlist.set(FldMinimum.getInst(), mMinimumCharge);		
	
		if (mAlternateDealConditions != null) {
			for (int i=0; i<mAlternateDealConditions.size(); i++) {
				AlternateDealCondition cond;
				cond = (AlternateDealCondition) mAlternateDealConditions.get(i);
				// Each condition adds its own FldConditions element inside this deal flist, not
				// inside the parent.
				cond.addFlistElem(dealsFlist);
			}
		}
		
		PricingUtils.addElemToFlist(parent, FldDeals.getInst(), dealsFlist);
		
		return true;
	}
	
	/**
	* @return java.util.ArrayList
	*/
	public ArrayList getAlternateDealConditions()
	{
		return mAlternateDealConditions;
	}
	
	/**
	* @return Deal
	*/
	public Deal getCurrentAlternateDeal()
	{
		return mCurrentAlternateDeal;
	}
	
	/**
	* @return BigDecimal
	*/
	public BigDecimal getMinimumCharge()
	{
		return mMinimumCharge;
	}
	
	/**
	*
	* See PricingPersistence.populate(FList inputFlist);
	*
	* @param inputFlist
	* @return boolean
	*/
	public boolean populate(FList inputFlist) {
		if (inputFlist == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2,
					"populating input: Null input flist");
			}
			return false;
		}		
		
		String dealName = PricingUtils.getStrFromFlist(inputFlist, FldDealName.getInst(), "");
		
		PricingCenter pc = PricingCenter.getInstance();
		Collection dealSet = pc.getDealSet();
		Deal deal = findDeal(dealSet, dealName);
		try{
			// A poid read failure is only logged, so populate goes on without the poid.
			if (inputFlist.hasField( FldDealObj.getInst())) {
			this.setAlternateDealPoid(inputFlist.get(
					FldDealObj.getInst())
				);
			}
		} catch(Exception ex) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, ex);
			}
		}

		
		// An unmatched name, including the empty default, still yields a Deal that carries that
		// name.
		if (deal == null) {
			deal = new Deal();
			deal.setName(dealName);
		} 
		
		setCurrentAlternateDeal(deal);
		setMinimumCharge(PricingUtils.getDecimalFromFlist(inputFlist, com.portal.pcm.fields.FldMinimum.getInst(), Constants.BIG_DECIMAL_DEFAULT));
		
		// Constants.EMPTY_ARRAY is the fallback, so a missing conditions array gives zero
		// iterations rather than null.
		SparseArray objArray = PricingUtils.getArrayFromFlist(inputFlist, FldConditions.getInst(), Constants.EMPTY_ARRAY);
		Enumeration en = objArray.getValueEnumerator();		
		
		while (en.hasMoreElements()) {
			AlternateDealCondition cond;
			FList tmp = (FList) en.nextElement();
			cond = new AlternateDealCondition();
			// New conditions are appended to the existing list, and each is added before it is
			// populated, so one that fails stays in the list when false is returned.
			mAlternateDealConditions.add(cond);
			if (!cond.populate(tmp)) {
				
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2,
					"BestPricing:populate - Unable to populate AlternateDealData Map list");
				}
				return false;
			}
		}

		// This runs after the setters above, which each set dirty, so a successful load ends
		// clean.
		setDirty(false); // not dirty
		setNew(false); // not new

		return true;
	}
	
	/**
	* @param conds
	*/
	public void setAlternateDealConditions(java.util.ArrayList conds)
	{
		// Copies into the existing list rather than keeping the caller's list, so later changes to
		// conds do not show here.
		mAlternateDealConditions.clear();
		mAlternateDealConditions.addAll(conds);
		setDirty(true);
	}
	
	/**
	* @param currentAlternateDeal
	*/
	public void setCurrentAlternateDeal(Deal currentAlternateDeal)
	{
		mCurrentAlternateDeal = currentAlternateDeal;
		setDirty(true);
	}
	
	/**
	* @param minimum
	*/
	public void setMinimumCharge(BigDecimal minimum)
	{
		mMinimumCharge = minimum;
		setDirty(true);
	}
	
	/**
	* @param dealSet
	* @param dealName
	*/
	private static Deal findDeal(Collection dealSet, String dealName)
	{
		// Linear scan that returns the first deal whose name equals dealName; a deal with a null
		// name never matches.
		for (Iterator deals = dealSet.iterator(); deals.hasNext(); ) {
			Deal currDeal = (Deal) deals.next();
			String name = currDeal.getName();
			if (dealName.equals(name)) { 
				return currDeal; // We found it, return it
			}
		}
		return null; // didn't find the named deal
	}
	/**
	 * @param alternateDealPoid
	 */
	public void setAlternateDealPoid(Poid alternateDealPoid) {
		mAlternateDealPoid = alternateDealPoid;
	}
	/**
	 * @return the alternate deal poid
	 */
	public Poid getAlternateDealPoid() {
		return mAlternateDealPoid;
	}

}
