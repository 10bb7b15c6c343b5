package com.portal.pricing;

/**
 * The abstract base class from which all Price Model elements inherit.
 * <p>
 * Basically provides the two major Persistence events along with appropriate
 * setters and getters to maintain the status of the persistence events.
 * </p>
 */
public abstract class PricingPersistence {

    /**
     * True for objects made by default constructors; cleared once an object is loaded or
     * duplicated.
     */
    protected boolean mNew;
    /**
     * Set by mutating setters; cleared after loading.
     */
    protected boolean mDirty;

    /**
     * Set the current dirty status of the object.
     *
     * @param state current dirty status of the object.
     */
    public void setDirty(boolean state) {
        mDirty = state;
    }

    /**
     * Retrieve the current dirty status of the object.
     *
     * @return current dirty status of the object
     */
    public boolean isDirty() {
        return (mDirty);
    }

    /**
     * Set the current new status of the object.
     *
     * @param state the new status of the object.
     */
    public void setNew(boolean state) {
        mNew = state;
    }

    /**
     * Retrieve the current new status of the object.
     *
     * @return current new status of the object
     */
    public boolean isNew() {
        return (mNew);
    }
}
