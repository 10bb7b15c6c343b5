package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldCreditFloor;
import com.portal.pcm.fields.FldCreditLimit;
import com.portal.pcm.fields.FldCreditThresholds;
import com.portal.pcm.fields.FldLimit;

import java.math.BigDecimal;

/**
 * Representation of a limit object for plan.
 * Usage:
 * <UL>
 * <LI> To create an object from a PCM flist, use the populate method.
 * <LI> You can explicitly set all fields of the object, via the accessors.
 * <LI> Updating/persisting the object is done via the
 * addFlistElem(FList parent) method.
 * </UL>
 *
 */
public class PlanLimit extends PricingPersistence {

	/**
         * Resource identifier.
	 */
        private int mResource;

	/**
         * Credit floor.
	 */
        private BigDecimal mCreditFloor;

	/**
         * Credit limit.
	 */
        private BigDecimal mCreditLimit;

	/**
         * Credit thresholds.
	 */
        private int mCreditThresholds;


	/**
         * Default constructor. The object is a transient object.
	 */
	public PlanLimit() {

		super();
		// Credit floor and limit start as null, meaning not set. Thresholds start at 0.
		initParams();
		setNew(true);
	}

	/**
         * Get the resource identifier associated with the object.
         * @return the resource identifier
	 */
	public int getResource() {

		return mResource;
	}

	/**
         * Get the credit floor associated with the object.
         * @return the credit floor
	 */
	public BigDecimal getCreditFloor() {

		return mCreditFloor;
	}

	/**
         * Get the credit limit associated with the object.
         * @return the credit limit
	 */
	public BigDecimal getCreditLimit() {

		return mCreditLimit;
	}

	/**
         * Get the credit thresholds associated with the object.
         * @return the credit thresholds
	 */
	public int getCreditThresholds() {

		return mCreditThresholds;
	}

	/**
         * Set the resource identifier for the object.
         * @param res resource identifier.
	 */
	public void setResource(int res) {

		mResource = res;
		setDirty(true);
	}

	/**
         * Set the credit floor for the object.
         * @param floor credit floor
	 */
	public void setCreditFloor(BigDecimal floor) {

		mCreditFloor = floor;
		setDirty(true);
	}

	/**
         * Set the credit limit for the object.
         * @param limit credit limit
	 */
	public void setCreditLimit(BigDecimal limit) {

		mCreditLimit = limit;
		setDirty(true);
	}

	/**
         * Set the credit thresholds for the object.
         * @param thresh credit thresholds
	 */
	public void setCreditThresholds(int thresh) {

		mCreditThresholds = thresh;
		setDirty(true);
	}

        /**
         * Initialize the pricing object from a PCM flist.
         * @param input source flist.
         * @param elemId  Element id.
         * @return true if success, false otherwise
        */
	public boolean populate(FList input, int elemId) {

		initParams();
		return getParamsFromFlist(input, elemId);
	}

        /**
         * Initialize the pricing object from a pricing object.
         * @param spec existing pricing object
         * @return true if success, false otherwise
        */
	public boolean populate(PlanLimit spec) {

		initParams();
		return getParamsFromSpec(spec);
	}

	/**
         * Initialize the pricing object from the given values.
         * @param resourceId resource identifier
         * @param creditFloor credit floor
         * @param creditLimit credit limit
         * @param creditThresholds credit thresholds
         * @return true if success, false otherwise
	 */
	public boolean populate(int resourceId, BigDecimal creditFloor, 
				BigDecimal creditLimit, int creditThresholds) {
		
		// Unlike the two-integer populate of PlanConsumptionRule, this resets every field first.
		// The dirty flag is cleared at the end, so the supplied values count as unmodified.
		initParams();
		setResource(resourceId);
		setCreditFloor(creditFloor);
		setCreditLimit(creditLimit);
		setCreditThresholds(creditThresholds);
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
		// Floor and limit are written through PricingUtils.setDecimalField and may be null after
		// initParams.
		PricingUtils.setDecimalField(newElem, FldCreditFloor.getInst(), getCreditFloor());
		PricingUtils.setDecimalField(newElem, FldCreditLimit.getInst(), getCreditLimit());
		newElem.set(FldCreditThresholds.getInst(), getCreditThresholds());
		// The resource id is the element id in the limit array, so there is one limit element per
		// resource.
		parent.setElement(FldLimit.getInst(), getResource(), newElem);
		return true;
	}

	/**
         * Compare the pricing object with another.
         * @param obj object to compare to.
         * @return true if equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj instanceof PlanLimit) {

			return equals((PlanLimit) obj);
		}
		return false;
	}

        /**
         * Compare the pricing object with another.
         * @param spec other object to compare to
         * @return true if equal, false otherwise
        */
	protected boolean equals(PlanLimit spec) {

		// Two limits are equal when their resource ids match. Floor, limit and thresholds are not
		// compared.
		if ((spec == null) || (getResource() != spec.getResource())) {
			return false;
		}

		return true;
	}
	/**
         * Default initialization for the pricing object's fields.
	 */
	protected void initParams() {

		mResource = 0;
		mCreditFloor = null;
		mCreditLimit = null;
		mCreditThresholds = 0;
		setDirty(false);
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

		// The resource comes from the element id, not from a field inside the element.
		setResource(elemId);
		// A missing floor or limit stays null, and a missing thresholds field becomes 0.
		setCreditFloor(PricingUtils.getDecimalFromFlist(input, FldCreditFloor.getInst(), null));
		setCreditLimit(PricingUtils.getDecimalFromFlist(input, FldCreditLimit.getInst(), null));
		setCreditThresholds(PricingUtils.getIntFromFlist(input, FldCreditThresholds.getInst(), 0));
		setDirty(false);
		setNew(false);
		return true;
	}

        /**
         * Initialize from another pricing object.
         * @param source object to copy
         * @return true if success, false otherwise
        */
	protected boolean getParamsFromSpec(PlanLimit source) {

		if (source == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, 
					       "getParamsFromSpec(PlanLimit planLimit):Null plan limit object");
			}
			return false;
		}

		setResource(source.getResource());
		// BigDecimal is immutable, so sharing the source's instances cannot let one object change
		// the other's value.
		setCreditFloor(source.getCreditFloor());
		setCreditLimit(source.getCreditLimit());
		setCreditThresholds(source.getCreditThresholds());
		// The copy takes the source's dirty state but is never marked new.
		setDirty(source.isDirty());
		setNew(false);

		return true;
	}
}
