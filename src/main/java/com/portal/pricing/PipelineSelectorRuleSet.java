package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldPriceModelIndex;
import com.portal.pcm.fields.FldRank;
import com.portal.pcm.fields.FldSelectorRuleIndex;
import com.portal.pcm.fields.FldSelectorRuleset;
import com.portal.pcm.fields.FldValidFrom;
import com.portal.pcm.fields.FldValidTo;

import java.util.Date;

/**
 *
 * The PipelineSelectorRuleSet class  represents a PCM rated object
 * ruleset in a  "pipeline selector" tree. It is used by the
 * PipelineSelector class.
 *
 */
public class PipelineSelectorRuleSet extends PricingPersistence {

	private int mIndex;
	private Date mValidFrom;
	private Date mValidTo;
	private int mRank;
	private int mPMIndex;
	private int mRuleIndex;

	/**
         * Default constructor
	 */
	public PipelineSelectorRuleSet() {
		// All fields keep their Java defaults: dates null and indexes, rank 0. The dirty flag is
		// left as the superclass sets it.
		super();
		setNew(true);
		return;
	} 

	/**
         * Constructor.
         * @param src source object
	 */
	public PipelineSelectorRuleSet(PipelineSelectorRuleSet src) {
		super();

		setIndex(src.getIndex());
		// The Date instances are shared with the source, not copied. Mutating one date changes it
		// in both rulesets.
		setValidFrom(src.getValidFrom());
		setValidTo(src.getValidTo());
		setRank(src.getRank());
		setPriceModelIndex(src.getPriceModelIndex());
		setRuleIndex(src.getRuleIndex());
		setDirty(src.isDirty());
		setNew(false);
	}

	/**
         * Set rule set index, into the rulesets table
         * @param index index into rulesets table
	 */
	public void setIndex(int index) {

		mIndex = index;
		setDirty(true);
	}

	/**
         * Get the index into the rulesets table
         * @return index for this ruleset
	 */
	public int getIndex() {

		return mIndex;
	}

	/**
         * Set start date for which this  ruleset should be used.
         * @param date start date
	 */
	public void setValidFrom(Date date) {

		mValidFrom = date;
		setDirty(true);
	}

	/**
         * Get start date for which this ruleset should be used.
         * @return the start date
	 */
	public Date getValidFrom() {

		return mValidFrom;
	}

	/**
         * Set end date for which this ruleset should be used.
         * @param date end date
	 */
	public void setValidTo(Date date) {

		mValidTo = date;
		setDirty(true);
	}

	/**
         * Get end date for which this ruleset should be used.
         * @return the end date
	 */
	public Date getValidTo() {

		return mValidTo;
	}

        /**
         * Set the ruleset rank
         * @param rank rank
        */
	public void setRank(int rank) {

		mRank = rank;
		setDirty(true);
	}

	/**
         * Get the rank of this ruleset
         * @return the rank for this ruleset
	 */
	public int getRank() {

		return mRank;
	}

        /**
         * Set index into  the table of price models this ruleset applies to
         * @param priceModelIndex price model index
        */
	public void setPriceModelIndex(int priceModelIndex) {

		mPMIndex = priceModelIndex;
		setDirty(true);
	}

	/**
         * Get index of the price model this ruleset applies to
         * @return price model index
	 */
	public int getPriceModelIndex() {

		return mPMIndex;
	}

        /**
         * Set index into  the table of rules associated with this ruleset
         * @param ruleIndex rule index
	 */
	public void setRuleIndex(int ruleIndex) {

		mRuleIndex = ruleIndex;
		setDirty(true);
	}

	/**
         * Get index of the rule object associated with this ruleset.
         * @return index in the  rule table
	 */
	public int getRuleIndex() {

		return mRuleIndex;
	}

	/**
         * Create a  ruleset from  a PCM flist.
         * @param input flist to create from
         * @return true if successful
	 */
	public boolean populate(FList input) {

		if (input == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "PipelineSelectorRuleSet: populate - null input flist");
			}
			return false;
		}
	
		// Missing integer fields become 0. Missing dates become the value of
		// PricingUtils.getEpochDate().
		setRuleIndex(PricingUtils.getIntFromFlist(input, FldSelectorRuleIndex.getInst(), 0));
		setValidFrom(PricingUtils.getTStampFromFlist(input, FldValidFrom.getInst(), PricingUtils.getEpochDate()));
		setValidTo(PricingUtils.getTStampFromFlist(input, FldValidTo.getInst(), PricingUtils.getEpochDate()));
		setRank(PricingUtils.getIntFromFlist(input, FldRank.getInst(), 0));
		setPriceModelIndex(PricingUtils.getIntFromFlist(input, FldPriceModelIndex.getInst(), 0));

		// This reset comes after the setters, which all set the dirty flag, so a freshly loaded
		// ruleset reads as unmodified.
		setDirty(false);
		setNew(false);

		return true;
	}

        /**
         * Add this ruleset to  a PCM flist.
         * @param output output flist to add to.
         * @return true  if successful
	 */
	public boolean addToFlist(FList output) {

		if (output == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "PipelineSelectorRuleSet:addToFlist - null parent flist");
			}
			return false;
		}

		FList rulSet = new FList();
		rulSet.set(FldSelectorRuleIndex.getInst(), getRuleIndex());
		rulSet.set(FldValidFrom.getInst(), getValidFrom());
		rulSet.set(FldValidTo.getInst(), getValidTo());
		rulSet.set(FldRank.getInst(), getRank());
		rulSet.set(FldPriceModelIndex.getInst(), getPriceModelIndex());

		// The ruleset is placed in the ruleset array at its own index. Its rule and price model
		// are referenced by index, not embedded.
		PricingUtils.addElemToFlist(output, FldSelectorRuleset.getInst(), rulSet, getIndex());
		return true;
	}
}
