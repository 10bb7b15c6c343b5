package com.portal.pricing;

import com.portal.pcm.DefaultLog;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Extends PricingPersistence
 *
 * <p>
 * This class represents the collection of transitions that are valid for a particular plan.
 * As such, it is simply a collection of Transition objects.
 * </p>
 *
 * @see com.portal.pricing.Transition
 */
public class PlanTransition extends PricingPersistence {
    private String mPlanName;
    private ArrayList mTransitions;
    /**
     * Loaded at construction, before initParams runs; initParams does not reset it.
     */
    private ResourceBundle mBundle = PricingUtils.getPricingResources();

    /**
     * Default Constructor - equivalent to calling initParams(), then setNew(true)
     */
    public PlanTransition() {
        initParams();
        setNew(true);
    }

    /**
     * Copy Constructor.
     *
     * @param planTran PlanTransition object to duplicate
     */
    public PlanTransition(PlanTransition planTran) {
        // Goes through initParams and getParamsFromSpec. With a null source, the object is left
        // empty and is not marked new.
        duplicate(planTran);
    }

    /**
     * Property that represents the native PCM name value.
     *
     * @return String value of the name.
     */
    public String getPlanName() {
        return mPlanName;
    }

    /**
     * Set the property that represents the plan name.
     *
     * @param planName The planName to set.
     */
    public void setPlanName(String planName) {
        // Held transitions follow the plan name, so each one's from name is rewritten to match.
        mPlanName = planName;
        setDirty(true);
        // loop through the elements and set the from name as well
        int size = getTransitionCount();
        for (int loop = 0; loop < size; loop++) {
            // Every held transition must be non-null here. addTransition and setTransition reject
            // null, but the list returned by getAllTransitions does not.
            getTransition(loop).setFromName(planName);
        }
    }

    /**
     * Adds the specified Transition to the collection.
     *
     * @param tranToAdd the Transition object to be added
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean addTransition(Transition tranToAdd) {
        if (tranToAdd != null) {
            // No duplicate check is made, so the same Transition can be held twice.
            mTransitions.add(tranToAdd);
            setDirty(true);
            return true;
        } else {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "addTransition: Transition is null");
            return false;
        }
    }

    /**
     * Set the value of the specified transition into the collection.
     *
     * @param index the location within the elements array where the value should be set.
     * @param tranToSet Transition to set at the specified index.
     *
     * @return boolean value - returns false if index is invalid
     */
    public boolean setTransition(int index, Transition tranToSet) {
        if ((index < 0) || (index >= getTransitionCount())) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "setTransition: index is out of range");
            return false;
        }
        if (tranToSet == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "setTransition: Transition is null");
            return false;
        }
        mTransitions.set(index, tranToSet);
        setDirty(true);
        return true;
    }

    /**
     * Returns the Transition at the specified index.
     *
     * @param index the index within the collection for the element to be retrieved.
     *
     * @return null if an invalid index was specified, otherwise Transition at the specified index.
     */
    public Transition getTransition(int index) {
        if ((index >= 0) && (index < getTransitionCount()))
            return ((Transition) mTransitions.get(index));
        return (null);
    }

    /**
     * Returns the Transition based on the specified hash value.
     *
     * @param hashVal the hash value for the element to be retrieved.
     *
     * @return null if an invalid hash value was specified, otherwise Transition.
     */
    public Transition getTransitionByHash(int hashVal) {
        int size = getTransitionCount();
        for (int loop = 0; loop < size; loop++) {
            Transition tempTran = getTransition(loop);
            // Matches on hashCode and returns the first element whose hash equals hashVal.
            if (tempTran.hashCode() == hashVal) {
                return tempTran;
            }
        }
        return (null);
    }

    /**
     * Checks the collection for object containment.
     *
     * <p>Returns the index at which the Transition is located.</p>
     *
     * @param objToFind the specified object to check for containment.
     *
     * @return -1 if the object is not found.
     */
    public int indexOfTransition(Transition objToFind) {
        return (mTransitions.indexOf(objToFind));
    }

    /**
     * Returns a count of the number of Transition objects contained in this object.
     *
     * @return 0 if no Transition objects are found.
     */
    public int getTransitionCount() {
        return (mTransitions.size());
    }

    /**
     * Removes all transitions from this object.
     */
    public void removeAllTransitions() {
        if (mTransitions != null) {
            mTransitions.clear();
            setDirty(true);
        }
    }

    /**
     * Removes the Transition from the specified index.
     *
     * @param index the specified index for removal.
     */
    public void removeTransition(int index) {
        if ((index >= 0) && (index < getTransitionCount())) {
            mTransitions.remove(index);
            setDirty(true);
        }
    }

    /**
     * Removes the Transition from the collection that maps to the transition.
     *
     * @param transHash hash code of the Transition to remove.
     */
    public void removeTransitionByHash(int transHash) {
        Transition temp = getTransitionByHash(transHash);
        if (temp == null)
            return;
        // indexOfTransition uses equals, so the index may belong to an equal element that appears
        // earlier than the hash match.
        removeTransition(indexOfTransition(temp));
    }

    /**
     * Returns the ArrayList of Transition objects.
     *
     * @return the ArrayList of Transition objects, empty if there are none.
     */
    public ArrayList getAllTransitions() {
        // This is the live list. Changes made through it bypass setDirty.
        return (mTransitions);
    }

    /**
     * Copies the source Transition objects whose to_name matches the specified plan.
     * The plan's name becomes the plan name of this object and the from_name of
     * its transitions.
     *
     * @param parent Plan that is now the parent of this element.
     * @param fromConfig list of Transition objects to select from.
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean loadTransitions(Plan parent, ArrayList fromConfig) {
        if (parent == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2, "loadTransition: plan is null");
            return false;
        }
        initParams();
        // The plan name is set while the list is still empty, so the transitions added below keep
        // their own from name.
        setPlanName(parent.getName());
        if (fromConfig == null)
            return true;
        int size = fromConfig.size();
        for (int loop = 0; loop < size; loop++) {
            Transition tempTran = (Transition) fromConfig.get(loop);
            String planName = tempTran.getFromName();
            // Only transitions whose from name equals this plan's name are kept. They are the same
            // objects as in fromConfig, not copies.
            if (getPlanName().equals(planName)) {
                addTransition(tempTran);
            }
        }
        // addTransition marks the object dirty, so the flag is cleared after all selections are
        // made.
        setDirty(false);
        setNew(false);
        return (true);
    }

    /**
     * Use to duplicate a source object.
     *
     * @param planTran PlanTransition to use as the source for duplication.
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean duplicate(PlanTransition planTran) {
        initParams();
        return (getParamsFromSpec(planTran));
    }

    /**
     * Checks the transition for containment of a plan name.
     *
     * @param plan Plan to search transitions for.
     *
     * @return true if the Plan was found within any of the transitions.
     */
    public boolean containsPlan(Plan plan) {
        if (plan == null)
            return (false);
        String modPlanName = plan.getName();
        int size = getTransitionCount();
        for (int loop = 0; loop < size; loop++) {
            Transition testTran = getTransition(loop);
            // Compares against each transition's to name, not its from name.
            if (modPlanName.equals(testTran.getToName()))
                return (true);
        }
        return (false);
    }

    /**
     * Initializes the basic member variables. This method should only be used
     * in conjunction with the default constructor.
     */
    protected void initParams() {
        mPlanName = "";
        mTransitions = new ArrayList();
        // Assigned directly rather than through setDirty.
        mDirty = false;
    }

    /**
     * Use this method for duplication.
     *
     * @param planTran PlanTransition to use as the source to duplicate a new object.
     *
     * @return true if operation succeeded, false otherwise.
     */
    protected boolean getParamsFromSpec(PlanTransition planTran) {
        if (planTran == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "getParamsFromSpec: Null plan transition object");
            return false;
        }
        // populate the member variables
        setPlanName(planTran.getPlanName());
        removeAllTransitions();
        int size = planTran.getTransitionCount();
        if (size > 0) {
            for (int loop = 0; loop < size; loop++) {
                Transition sourceTran = planTran.getTransition(loop);
                // Each transition is copied, so the two objects share no Transition instances.
                addTransition(new Transition(sourceTran));
            }
        }
        // The dirty state is taken from the source, overriding the dirty marks left by
        // addTransition.
        setDirty(planTran.isDirty());
        setNew(false);
        return true;
    }
}
