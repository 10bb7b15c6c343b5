package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldSelectorDetailIndex;
import com.portal.pcm.fields.FldSelectorRuleLnk;

/**
 *
 * The PipelineSelectorRuleLink class  represents a PCM rated object
 * rule link in a "pipeline selector" tree. It is used by the
 * PipelineSelectorRule class.
 *
 */

public class PipelineSelectorRuleLink extends PricingPersistence {

	/**
	 * Only the index is read from and written to flists. The detail object is an in-memory link
	 * that callers set themselves.
	 */
	private PipelineSelectorDetail mSelectorDetail;
	private int mSelectorDetailIndex;

	/**
         * Default constructor.
	 */
	public PipelineSelectorRuleLink() {

		super();

		// Index 0 is the default both here and when populate finds no index field.
		setSelectorDetailIndex(0);
		setDirty(false);
		setNew(true);
	}

	/**
         * Constructor.
         * @param src source object
	 */
	public PipelineSelectorRuleLink(PipelineSelectorRuleLink src) {

		super();

		setSelectorDetailIndex(src.getSelectorDetailIndex());
		// The copy shares the same detail object rather than a copy of it.
		setSelectorDetail(src.getSelectorDetail());
		setDirty(src.isDirty());
		setNew(false);
	}

	/**
         * Set the index of the selector detail associated with this link.
         * @param selectorDetail selector detail index
	 */
	public void setSelectorDetailIndex(int selectorDetail) {

		mSelectorDetailIndex = selectorDetail;
		setDirty(true);
	}

	/**
         * Get index of the selector detail associated with this link. 
         * @return index number of the selector detail associated with this link
	 */
	public int getSelectorDetailIndex() {

		return mSelectorDetailIndex;
	}

	/**
         * Set pointer to the selector detail associated with this link.
         * @param selectorDetail pointer to the selector detail
	 */
	public void setSelectorDetail(PipelineSelectorDetail selectorDetail) {

		// This does not mark the link dirty, because the detail object is never written to an
		// flist.
		mSelectorDetail = selectorDetail;
	}
	/**
         * Get pointer to the selector detail associated with this link.
         * @return pointer to the selector detail
	 */
	public PipelineSelectorDetail getSelectorDetail() {

		return mSelectorDetail;
	}

	/**
         * Create a rule link from an PCM flist.
	 * @param input input flist
         * @return true if successful
	 */
	public boolean populate(FList input) {

		if (input == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "PipelineSelectorRuleLink: populate - null input flist");
			}
			return false;
		}

		// populate reads only the index. The detail object stays whatever it was before.
		setSelectorDetailIndex(PricingUtils.getIntFromFlist(input, FldSelectorDetailIndex.getInst(), 0));

		setDirty(false);
		setNew(false);

		return true;
	}

        /**
         * Add  a rule link to a PCM flist.
         * @param output output flist.
         * @return true if successful
         */
	public boolean addToFlist(FList output) {

		if (output == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "PipelineSelectorRuleLink:addToFlist - null parent flist");
			}
			return false;
		}

		FList temp = new FList();
		temp.set(FldSelectorDetailIndex.getInst(), getSelectorDetailIndex());
		// No index is passed, unlike details and rules, so links follow the order in which
		// addToFlist is called.
		PricingUtils.addElemToFlist(output, FldSelectorRuleLnk.getInst(), temp);
		return true;
	}
}
