package com.portal.pricing;

import com.portal.pcm.DefaultLog;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
* Pricing Object Model class for Deal Session.
* All business functionalities related to the Deal Dependency
* should be provided by this class.
*/

public class DealDependency extends PricingPersistence {

    private   String         mDealName;
    private   String         mServiceType;
    /**
     * Holds Dependency objects. setDealName keeps each held entry's dependent name equal to
     * mDealName.
     */
    private   ArrayList      mDependencies;

    private ResourceBundle mBundle = PricingUtils.getPricingResources();

    /**
     * Default constructor. Initializes all instance fields to avoid null
     * pointer exceptions. This constructor will be typically used for adding a
     * new deal dependency object.
     *
     */
    public DealDependency() {

        //initialize the instance variables
        initParams();
	setNew(true);
    }

    /**
    * Instantiates the object and populate the forms specification.
    *
    * @param spec    a DealDependency object containing the deal dependency
    */
    public DealDependency(DealDependency spec) {
       // With a null spec, duplicate returns false: the fields keep their initParams values and
       // setNew(false) is not reached.
       duplicate(spec);
    }


    public String getDealName() {
        return mDealName;
    }

	/**
	 * Marks the object dirty even when the name does not change.
	 */
	public void setDealName(String name) {
		mDealName = name;
		setDirty(true);


// Set the dependent deal name for all the dependencies

		int count = getDependencyCount();

		// Renames every held dependency so its dependent name follows the deal name.
		for ( int i=0; i < count; ++i ) {

			Dependency dep = getDependency(i);
			dep.setDependentName(mDealName);
		}
	}


    public String getServiceType() {
        return mServiceType;
    }

	public void setServiceType(String type) {
		mServiceType = type;
		setDirty(true);
	}


// Methods for manipulating the dependencies

	public boolean addDependency(Dependency dep) {

		if ( dep == null ) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "addDependency: Depenecy is null");
			return false;
		}

		// Duplicates are not rejected, so the same object can be held twice.
		mDependencies.add(dep);
		setDirty(true);
		return true;
	}

	// If the Dependency is already set we just replace it in the list
	public boolean setDependency(int row, Dependency dep) {

		// row Check
		if ( row < 0 || row >= getDependencyCount() ) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "setDependency: index is out of range");
			return false;
		}

		// Dependency check
		if ( dep == null ) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "setDependency: Dependency is null");
			return false;
		}

		// If successfully set, set dirty
		mDependencies.set(row, dep);
		setDirty(true);
		return true;
	}

	public Dependency getDependency(int row) {

		// row Check
		if ( row < 0 || row >= getDependencyCount() ) {
			// A row out of range gives null rather than an exception.
			return null;
		}

		return (Dependency)mDependencies.get(row);
	}

	// Finds a particular dependency given the dependee
	public Dependency getDependencyByDependee(String dependee) {

		int count = getDependencyCount();
		for ( int i=0; i<count; ++i ) {
			Dependency dep = getDependency(i);
			// The first match in list order is returned, and later entries with the same dependee
			// are not checked.
			if ( dep.getDependeeName().equals(dependee) ) {
				return dep;
			}
		}

		return null;
	}

	public int indexOfDependency(Dependency dep) {
		return mDependencies.indexOf(dep);
	}

	public int getDependencyCount() {
		return mDependencies.size();
	}

	public void removeAllDependencies() {
		if ( mDependencies != null ) {
			mDependencies.clear();
			setDirty(true);
		}
	}

    public void removeDependency(int row) {

		// row Check
		if ( row < 0 || row >= getDependencyCount() ) {
            return;
		}

		mDependencies.remove(row);
		setDirty(true);
    }

	public void removeDependencyByDependee(String dependee) {

		int count = getDependencyCount();
		for ( int i=0; i<count; ++i ) {
			Dependency dep = getDependency(i);
			if ( dep.getDependeeName().equals(dependee) ) {
				// The break is needed because the list is one shorter after the removal, so going
				// on to the old count would step past its end. Only the first match is removed.
				removeDependency(i);
				break;
			}
		}
	}

	public ArrayList getAllDependencies() {
		// Returns the live list. Changes made through it do not set the dirty flag.
		return mDependencies;
	}

// Methods for loading dependencies
	public boolean loadDependencies(Deal deal, ArrayList dependencies)
	{
		if ( deal == null ) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "loadDependencies: Deal is null");
			return false;
		}

		// Drops any dependencies held before the load. Because the list is now empty, setDealName
		// renames nothing.
		initParams();
		setDealName(deal.getName());
		setServiceType(deal.getPermitted());

		// No dependencies available
		if ( dependencies == null ) {
			// The flags are reset here as well, as after a load below.
			setDirty(false);
			setNew(false);
			return true;
		}

		int size = dependencies.size();
		for ( int i=0; i<size; ++i ) {
			Dependency dep = (Dependency)dependencies.get(i);

			// Add only those that correspond to this deal
			String depName = dep.getDependentName();
			// Entries for other deals are skipped. Kept entries are added as the caller's objects,
			// not as copies.
			if ( getDealName().equals(depName) ) {
				addDependency(dep);
			}
		}

		// The setters and addDependency above set dirty, so this reset makes a freshly loaded
		// object start clean.
		setDirty(false);
		setNew(false);
		return true;
	}


	public boolean duplicate(DealDependency source) {

		initParams();

		if(getParamsFromSpec(source) == false) {
			return false;
		}

		return true;
	}


    protected void initParams() {
        mDealName      = "";
        mServiceType   = "";
	    mDependencies  = new ArrayList();
        // Assigned directly rather than through setDirty.
        mDirty	= false;
    }


    protected boolean getParamsFromSpec(DealDependency spec) {


        //Create object from Spec
        if(spec == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2, "getParamsFromSpec: Null deal dependency object");
            return false;
        }

		setServiceType(spec.getServiceType());
		// Clearing before setDealName keeps the rename away from stale entries.
		removeAllDependencies();
		setDealName(spec.getDealName());

		// Copy each dependency of the spec
		int size = spec.getDependencyCount();
		if ( size > 0 ) {

			for ( int i=0; i < size; ++i ) {

	 			Dependency specDep = spec.getDependency(i);
				// Each dependency is copied, so later edits to this object's entries do not reach
				// the spec.
				addDependency(new Dependency(specDep));
			}
		}

        // Takes over the spec's dirty state.
        setDirty(spec.isDirty());
	setNew(false);
        return true;
    }
}
