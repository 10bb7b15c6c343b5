package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldSelectorRuleCode;
import com.portal.pcm.fields.FldSelectorRuleLnk;
import com.portal.pcm.fields.FldSelectorRuleName;
import com.portal.pcm.fields.FldSelectorRules;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 *
 * The PipelineSelectorRule class  represents a PCM rated object
 * rule in the "pipeline selector" tree. It is used by the
 * PipelineSelector class.
 *
 */

public class PipelineSelectorRule extends PricingPersistence {

	private int mIndex;
	private String mCode;
	private String mName;
	private ArrayList mRuleLinks;

	/**
         * Default constructor.
         * @param index index into rules table
	 */
	public PipelineSelectorRule(int index) {

		super();

		// The index is assigned directly. The other fields go through setters, so the dirty flag
		// is cleared afterwards.
		mIndex = index;
		setCode("");
		setName("");
		// The list starts empty rather than null, so addRuleLink can be used right away.
		mRuleLinks = new ArrayList();
		setDirty(false);
		setNew(true);
	} 

	/**
         * Constructor.
         * @param src source object.
	 */
	public PipelineSelectorRule(PipelineSelectorRule src) {

		super();

		// setRuleLinks copies every link into a new list, so editing this rule's links does not
		// change the source's. Each copied link still points to the same selector detail object.
		mIndex = src.getIndex();
		setCode(src.getCode());
		setName(src.getName());
		setRuleLinks(src.getRuleLinks());
		setDirty(src.isDirty());
		setNew(false);
	}

	/**
         * Set the rule's code.
         * @param ruleCode the code 
	 */
	public void setCode(String ruleCode) {

		mCode = ruleCode;
		setDirty(true);
	}
	/**
         * Get  the code.
         * @return the code for this rule
	 */
	public String getCode() {

		return mCode;
	}

	/**
         * Set the index.
         * @param index new index
	 */
	public void setIndex(int index) {
		
		mIndex = index;
		setDirty(true);
	}

	/**
         * Get  the index.
         * @return the index of this rule
	 */
	public int getIndex() {
		
		return mIndex;
	}
	/**
         * Set the rule's name.
         * @param ruleName the name to use
	 */
	public void setName(String ruleName) {

		mName = ruleName;
		setDirty(true);
	}

	/**
         * Get the name.
         * @return the name of this rule
	 */
	public String getName() {

		return mName;
	}

	/**
         * Set the selector rule's links. It makes a copy of the rule links.
         * @param links links to use.
	 */
	public void setRuleLinks(ArrayList links) {

		// A null argument leaves the rule with no list. getRuleLinksCount then reports 0 and
		// getRuleLink returns null.
		if (links == null) {
			mRuleLinks = null;
			return;
		}

		int linkCount = links.size();
		// The list is pre-sized to the source's size. Each element is a new link built by the copy
		// constructor.
		mRuleLinks = new ArrayList(linkCount);

		for (int i = 0; i < linkCount; i++) {

			addRuleLink(new PipelineSelectorRuleLink((PipelineSelectorRuleLink) links.get(i)));
		}
		setDirty(true);
	}

	/**
         * Get  the array of rule links.
         * @return the link array of this rule
	 */
	public ArrayList getRuleLinks() {

		return mRuleLinks;
	}

	/**
         * Get  the number of rule links.
         * @return the number of links for this rule
	 */
	public int getRuleLinksCount() {

		if (mRuleLinks == null) {
			return 0;
		}

		return mRuleLinks.size();
	}

	/**
         * Add a rule link.
         * @param newLink new link
	 */
	public void addRuleLink(PipelineSelectorRuleLink newLink) {

		mRuleLinks.add(newLink);
		setDirty(true);
	}

	/**
         * Get  a particular rule link.
         * @param index index of the rulelink to return 
         * @return the requested rulelink
	 */
	public PipelineSelectorRuleLink getRuleLink(int index) {

		// An out-of-range index returns null rather than throwing, including when the list is
		// null.
		if ( (index < 0) || (index >= getRuleLinksCount())) {
			return null;
		}

		return (PipelineSelectorRuleLink) mRuleLinks.get(index);
	}
	/**
         * Initialize a PipelineSelectorRule from a PCM flist.
         * @param input input flist.
         * @return true if successful
	 */
	public boolean populate(FList input) {

		if (input == null) {

			logError("PipelineSelectorRule: populate - null input flist");
			return false;
		}
	
		setCode(PricingUtils.getStrFromFlist(input, FldSelectorRuleCode.getInst(), ""));
		setName(PricingUtils.getStrFromFlist(input, FldSelectorRuleName.getInst(), ""));

		PipelineSelectorRuleLink rulLink;
		FList subFlist;

		FldSelectorRuleLnk selectorRuleFld = FldSelectorRuleLnk.getInst();
		if (input.hasField(selectorRuleFld)) {

			SparseArray flistArray = PricingUtils.getArrayFromFlist(input, selectorRuleFld);

			if (flistArray != null) {

				Object currValue;
				// The element ids of the sparse array are dropped. Links are kept in the order the
				// enumeration yields them.
				for (Enumeration enumeration = flistArray.getValueEnumerator(); enumeration.hasMoreElements();) {
					
					currValue = enumeration.nextElement();

					subFlist = (FList) currValue;

					rulLink = new PipelineSelectorRuleLink();
					// The method stops at the first link that fails. Code, name and the links read
					// so far stay applied, and the dirty and new flags are not reset.
					if (rulLink.populate(subFlist) == false) {
						
						logError("PipelineSelectorRule: populate - unable to populate link");
						return false;
					}

					addRuleLink(rulLink);
				}
			}
		}

		setDirty(false);
		setNew(false);

		return true;
	}

	/**
         * Add a selector rule to a PCM flist.
         * @param output output flist to add to
         * @return true if successful
	 */
	public boolean addToFlist(FList output) {

		if (output == null) {
			logError("PipelineSelectorRule:addToFlist - null parent flist");
			return false;
		}

		FList temp = new FList();
		temp.set(FldSelectorRuleCode.getInst(), getCode());
		temp.set(FldSelectorRuleName.getInst(), getName());

		// Links are written into the rule's own child flist before that flist is attached to the
		// output.
		int linkCount = getRuleLinksCount();
		PipelineSelectorRuleLink currLink;
		for (int i = 0; i < linkCount; i++) {

			currLink = getRuleLink(i);
			if (currLink.addToFlist(temp) == false) {

				logError("PipelineSelectorRule:addToFlist - can't add rule link to parent flist");
				return false;
			}
		}

		// The rule is placed in the rules array at its own index.
		PricingUtils.addElemToFlist(output, FldSelectorRules.getInst(), temp, getIndex());
		return true;
	}

	/**
         * Helper function for common (error return) cases.
         * @param errMsg error message
	 */
	private void logError(String errMsg) {

		// Messages go out at log level 2, and only when that level is enabled.
		if (DefaultLog.doLog(2)) {
			DefaultLog.log(this, 2, errMsg);
		}
	}
}
