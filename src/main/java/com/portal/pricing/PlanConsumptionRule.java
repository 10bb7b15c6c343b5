package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldConsumptionRule;
import com.portal.pcm.fields.FldRules;

/**
 * Representation of a consumption object for plan.
 * Usage:
 * <UL>
 * <LI> To create an object from a PCM flist, use the populate method.
 * <LI> You can explicitly set all fields of the object, via the accessors.
 * <LI> Updating/persisting the object is done via the
 * addFlistElem(FList parent) method.
 * </UL>
 *
 */
public class PlanConsumptionRule extends PricingPersistence {

	/**
         * Resource identifier.
	 */
	private int mResource;

	/**
         * Consumption rule.
	 */
	private int mConsumptionRule;

	/**
         * Default constructor. The object is a transient object.
	 */
	public PlanConsumptionRule() {

		super();
		initParams();
		setNew(true);
	}

	/**
         * Default initialization for the pricing object's fields.
	 */
	protected void initParams() {

		mResource = 0;
		// A new object gets Constants.DEFAULT_CONSUMPTION_RULE. Populating from an flist that
		// lacks the field gives -1 instead.
		mConsumptionRule = Constants.DEFAULT_CONSUMPTION_RULE;
		// The new flag is not touched here, so callers decide whether the object is new.
		setDirty(false);
	}

	/**
         * Get the resource identifier associated with the object.
         * @return the resource identifier
	 */
	public int getResource() {

		return mResource;
	}

	/**
         * Get consumption rule.
         * @return the rule
	 */
	public int getConsumptionRule() {

		return mConsumptionRule;
	}

	/**
         * Set the resource for which the consumption rule applies.
         * @param res resource identifier
	 */
	public void setResource(int res) {

		mResource = res;
		setDirty(true);
	}

	/**
         * Set the consumption rule.
         * @param rule the rule
	 */
	public void setConsumptionRule(int rule) {

		mConsumptionRule = rule;
		setDirty(true);
	}

        /**
         * Initialize the pricing object from a PCM flist.
         * @param input source flist.
         * @param elemId  Element id.
         * @return true if success, false otherwise
        */
	public boolean populate(FList input, int elemId) {

		// The reset runs first. On null input the object keeps the defaults, and the method
		// returns false.
		initParams();
		return getParamsFromFlist(input, elemId);
	}

        /**
         * Initialize the pricing object from a pricing object.
         * @param spec existing pricing object
         * @return true if success, false otherwise
        */
	public boolean populate(PlanConsumptionRule spec) {

		initParams();
		return getParamsFromSpec(spec);
	}

	/**
         * Initialize the pricing object from two integers.
         * @param resource resource identifier
         * @param consRule consumption rule
         * @return true if success, false otherwise
	 */
	public boolean populate(int resource, int consRule) {

		// This overload neither resets nor changes the new flag, so an object built with the
		// default constructor stays new.
		setResource(resource);
		setConsumptionRule(consRule);
		setDirty(false);

		return true;
	}

	/** 
         * Add the pricing object to a PCM flist, as an element of an
         * array.
         * @param parent parent flist.
         * @return true if success, false otherwise
	 */
	public boolean addFlistElem(FList parent) {

		if (parent == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addFlistElem(FList parent):Null parent flist");
			}	
			return false;
		}

		FList newElem = new FList();
		newElem.set(FldConsumptionRule.getInst(), getConsumptionRule());
		// The resource id is the element id in the rules array, so a plan holds one consumption
		// rule element per resource.
		parent.setElement(FldRules.getInst(), getResource(), newElem);
		return true;
	}

	/**
         * Compare the pricing object with another.
         * @param obj object to compare to.
         * @return true if equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {

		// Only the resource and the rule value are compared. The dirty and new flags do not affect
		// equality.
		if (obj instanceof PlanConsumptionRule) {

			return equals((PlanConsumptionRule) obj);
		}
		return false;
	}

        /**
         * Compare the pricing object with another.
         * @param spec other object to compare to
         * @return true if equal, false otherwise
        */
	protected boolean equals(PlanConsumptionRule spec) {

		if ((spec == null) || (getResource() != spec.getResource()) ||
			(getConsumptionRule() != spec.getConsumptionRule())) {

			return false;
		}

		return true;
	}

        /**
         * Get the pricing object from a PCM flist.
         * @param input source flist
         * @param elemId element Id
         * @return true if success, false otherwise
        */
	protected boolean getParamsFromFlist(FList input, int elemId) {

		if (input == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "getParamsFromFlist(FList input, int elemID):Null input flist");
			}
			return false;
		}

		// The resource is not stored inside the element. It is recovered from the element id the
		// caller passes in.
		setResource(elemId);
		// A missing consumption rule field gives -1, not the default rule.
		setConsumptionRule(PricingUtils.getEnumFromFlist(input, FldConsumptionRule.getInst(), -1));
		setDirty(false);
		setNew(false);
		return true;
	}

        /**
         * Initialize from another pricing object.
         * @param source object to copy
         * @return true if success, false otherwise
        */
	protected boolean getParamsFromSpec(PlanConsumptionRule source) {

		if (source == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, 
					       "getParamsFromSpec(ConsumptionRule consumptionRule):Null consumption rule object");
			}
			return false;
		}

		setResource(source.getResource());
		setConsumptionRule(source.getConsumptionRule());
		// The copy takes the source's dirty state but is never marked new.
		setDirty(source.isDirty());
		setNew(false);
		return true;
	}
}
