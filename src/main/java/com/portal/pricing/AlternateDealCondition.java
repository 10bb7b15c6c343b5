/*
 * Holds one alternate-deal condition: a resource id, an amount and an operator code. populate
 * reads these from an flist, addFlistElem writes them back as one FldConditions element of a
 * parent flist, and duplicate makes a copy flagged as new. The plain setters change only the field
 * and leave the dirty and new flags to the caller.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldAmount;
import com.portal.pcm.fields.FldConditions;
import com.portal.pcm.fields.FldOperator;
import com.portal.pcm.fields.FldResourceId;

import java.io.Serializable;
import java.math.BigDecimal;

public class AlternateDealCondition extends PricingPersistence implements Serializable {
	private int mResourceId;
	private BigDecimal mAmount;
	private int mOperator;
	
	public AlternateDealCondition() {
		// set defaults
		mResourceId = 0;
		mAmount = Constants.BIG_DECIMAL_DEFAULT;
		// These defaults are what populate passes as fallbacks to the PricingUtils getters.
		mOperator = -1;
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
	
		FList conditionFlist = new FList();
		conditionFlist.set(FldResourceId.getInst(), mResourceId);
		conditionFlist.set(FldAmount.getInst(), mAmount);
		conditionFlist.set(FldOperator.getInst(), mOperator);

		// Goes through PricingUtils.addElemToFlist, so several conditions can be added to the same
		// parent, one element each.
		PricingUtils.addElemToFlist(parent, FldConditions.getInst(), conditionFlist);	
		
		return true;
	}

	public AlternateDealCondition duplicate()
	{	
		AlternateDealCondition myDuplicate = new AlternateDealCondition();
		
		myDuplicate.setResourceId(this.getResourceId());	
		myDuplicate.setOperator(this.getOperator());
		// BigDecimal is immutable, so sharing the amount reference with the original is harmless.
		myDuplicate.setAmount(this.getAmount());
		
		// Marked new and clean, the opposite of what populate sets, so a copy can be told apart
		// from a condition read from an flist.
		myDuplicate.setNew(true); // its new
		myDuplicate.setDirty(false); // its not dirty		
		
		return myDuplicate;
	}
	
	/**
	* @return BigDecimal
	*/
	public BigDecimal getAmount()
	{
		return mAmount;
	}
	
	/**
	* @return int
	*/
	public int getOperator()
	{
		return mOperator;
	}
	
	/**
	* @return int
	*/
	public int getResourceId()
	{	
		return mResourceId;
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
	
		// Each current field value is the fallback argument, so calling populate again can keep
		// earlier values.
		setResourceId(PricingUtils.getIntFromFlist(inputFlist, com.portal.pcm.fields.FldResourceId.getInst(), mResourceId));
		setAmount(PricingUtils.getDecimalFromFlist(inputFlist, com.portal.pcm.fields.FldAmount.getInst(), mAmount));
		setOperator(PricingUtils.getEnumFromFlist(inputFlist, FldOperator.getInst(), mOperator));

		setDirty(false); // not dirty
		setNew(false); // not new
		
		return true;
	}
	/**
	* @param newAmount
	*/
	public void setAmount(BigDecimal newAmount)
	{
		mAmount = newAmount;
	}
	
	/**
	* @param newOperator
	*/
	public void setOperator(int newOperator)
	{
		mOperator = newOperator;
	}
	
	/**
	* @param newResourceId
	*/
	public void setResourceId(int newResourceId)
	{
		mResourceId = newResourceId;
	}
}
