package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBalInfo;
import com.portal.pcm.fields.FldLimit;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRules;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * A class which represents a balance info element of an offering. Includes plan limits and consumption rules.
 *
 */
public class BalanceInfo extends PricingPersistence {
	private String mName;

	private ArrayList mLimits;

	private int mIndex;

	private ArrayList mConsumptionRules;

	/**
	 * Creates an empty balance info with no plan limits or consumption rules.
	 *
	 */
	public BalanceInfo() {
		super();
		init();
		// setNew runs after init, so a new object starts with index 1, an empty name and no limits
		// or rules.
		setNew(true);
	}

	/**
	 * Returns the index of the balance info.
	 *
	 * @return the index.
	 */
	public int getIndex() {
		return mIndex;
	}

	/**
	 * Sets the index of the balance info.
	 *
	 * @param index
	 */
	public void setIndex(int index) {
		mIndex = index;
		setDirty(true);
	}

	/**
	 * Returns the name of the balance info.
	 * @return the name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets the name of the balance info.
	 * @param name
	 */
	public void setName(String name) {
		mName = name;
		setDirty(true);
	}

	/**
	 * Populates the BalanceInfo object from a given FList.
	 *
	 * @param input
	 *            FList
	 * @param position
	 *            int
	 * @return boolean true on success, false on failure
	 */
	public boolean populate(FList input, int position) {
		// init clears the limits and rules first, so the flist replaces the current contents.
		init();
		return getParamsFromFlist(input, position);
	}

	/**
	 * Resets this object, then copies index, name, limits and rules from another BalanceInfo.
	 * Returns false only for a null source.
	 */
	public boolean populate(BalanceInfo balanceInfo) {
		init();
		return getParamsFromSpec(balanceInfo);
	}

	/**
	 * Copies all plan limits of the given BalanceInfo to this BalanceInfo object.
	 *
	 * @param balanceInfo
	 *            the source BalanceInfo.
	 * @return True if successful, otherwise false.
	 */
	public boolean copyAllLimits(BalanceInfo balanceInfo) {
		if (balanceInfo == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "copyAllLimits(BalanceInfo):Null or invalid BalanceInfo object");
			}

			return false;
		}
		int size = balanceInfo.getLimitsCount();
		for (int i = 0; i < size; i++) {
			// Each source limit populates a new PlanLimit instead of its object being added.
			// Copying appends to the current limits and stops at the first failure, leaving the
			// limits added before it in place.
			PlanLimit element = new PlanLimit();

			if (element.populate(balanceInfo.getLimitAt(i)) == false) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "copyAllLimits(BalanceInfo):Unable to populate with PlanLimit object");
				}

				return false;
			}
			if (addLimit(element) == false) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "copyAllLimits(BalanceInfo):Unable to add Plan Limit object");
				}

				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces the given PlanLimit at the given index.
	 *
	 * @param index
	 * @param planLimit
	 * @return True if successful, otherwise false.
	 */
	public boolean setLimit(int index, PlanLimit planLimit) {
		if ((index < 0) || (index >= mLimits.size())) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "setLimit: the given index is out of range");
			}

			return false;
		}
		if (planLimit == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "setLimit: Null plan limit object");
			}

			return false;
		}
		// Unlike addLimit, no duplicate check is made here.
		mLimits.set(index, planLimit);
		setDirty(true);
		return true;
	}

	/**
	 * Removes a PlanLimit at the given index.
	 *
	 * @param index
	 * @return True if successful, otherwise false
	 */
	public boolean removeLimit(int index) {
		if ((index < 0) || (index >= mLimits.size())) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "removeLimit(int elem):invalid index");
			}

			return false;
		} else {
			mLimits.remove(index);
			setDirty(true);
			return true;
		}
	}

	/**
	 * Removes all plan limits.
	 */
	public void removeAllLimits() {
		mLimits.clear();
		setDirty(true);
	}

	/**
	 * Attempts to find a limit for a given resource id.
	 *
	 * @param id
	 * @return PlanLimit otherwise null
	 */
	public PlanLimit findLimit(int id) {
		int size = mLimits.size();

		for (int i = 0; i < size; i++) {
			PlanLimit planLimit = (PlanLimit) mLimits.get(i);

			// Returns the first limit with that resource id, or null if none matches.
			if (planLimit.getResource() == id) {
				return planLimit;
			}
		}
		return null;
	}

	/**
	 * This method takes a PlanLimit object as its argument.
	 *
	 * @param planLimit
	 *            an object of the PlanLimit class
	 * @return boolean true on success, false on failure
	 */
	public boolean addLimit(PlanLimit planLimit) {
		if (planLimit == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addLimit(PlanLimit planLimit):Null or invalid plan limit object");
			}

			return false;
		}

		// Duplicates are found with ArrayList.indexOf, that is by PlanLimit.equals, so what counts
		// as a duplicate is decided there.
		int size = mLimits.indexOf(planLimit);

		if (size >= 0) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addLimit(PlanLimit planLimit):Duplicate Limit Array element(by resource id)");
			}

			return false;
		}
		setDirty(true);
		return mLimits.add(planLimit);
	}

	/**
	 * Adds a plan limit to the current BalanceInfo.
	 *
	 * @param resourceId
	 *            resource id
	 * @param creditFloor
	 *            credit floor
	 * @param creditLimit
	 *            credit limit
	 * @param creditThresholds
	 *            credit thresholds
	 * @return True if successful, otherwise false.
	 */
	public boolean addLimit(int resourceId, BigDecimal creditFloor, BigDecimal creditLimit, int creditThresholds) {
		PlanLimit planLimit = new PlanLimit();

		if (planLimit.populate(resourceId, creditFloor, creditLimit, creditThresholds) == false) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addLimit(int resource,BigDecimal creditFloor,BigDecimal creditLimit, int creditThresholds):Unable"
						+ " to populate with Plan Limit fields");
			}

			return false;
		}

		return addLimit(planLimit);
	}

	/**
	 * This method adds a new PIN_FLD_LIMIT array element built from the given flist.
	 *
	 * @param input
	 *            an object of FList class
	 * @param resource
	 *            the resource id
	 * @return boolean true on success, false on failure
	 */
	public boolean addLimit(FList input, int resource) {
		if (input == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addLimit(FList input, int resource):Null input flist");
			}

			return false;
		}

		PlanLimit planLimit = new PlanLimit();

		if (planLimit.populate(input, resource) == false) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addLimit(FList input, int resource):Unable to populate with Plan Limit flist");
			}

			return false;
		}

		return addLimit(planLimit);
	}

	/**
	 * Retrieves the PlanLimit object.
	 *
	 * @param index
	 * @return PlanLimit
	 */
	public PlanLimit getLimitAt(int index) {
		// An out-of-range index gives null instead of throwing, so callers must check the result.
		if ((index < 0) || (index >= mLimits.size()))
			return null;
		else
			return (PlanLimit) mLimits.get(index);
	}

	/**
	 * Returns the number of plan limits.
	 *
	 * @return the number of plan limits
	 */
	public int getLimitsCount() {
		return mLimits.size();
	}

	/**
	 * Returns true if there are no plan limits, otherwise false.
	 *
	 * @return True if there are no plan limits, else false.
	 */
	public boolean isEmpty() {
		return mLimits.isEmpty();
	}

	/**
	 * Returns true if there are no consumption rules, otherwise false.
	 *
	 * @return True if there are no consumption rules, else false.
	 */
	public boolean isConsumptionRulesEmpty() {
		return mConsumptionRules.isEmpty();
	}

	/**
	 * Adds this BalanceInfo, with its plan limits and consumption rules, as a PIN_FLD_BAL_INFO element into the given FList.
	 *
	 * @param parent
	 *            the parent flist
	 * @return boolean
	 */
	public boolean addFlistElem(FList parent) {
		if (parent == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addFlistElem(FList parent):Null parent flist");
			}

			return false;
		}
		FList fList = new FList();

		fList.set(FldName.getInst(), getName());

		int numLimits = getLimitsCount();

		for (int i = 0; i < numLimits; i++) {
			// Limits are written before rules. The first failure returns false before anything is
			// added to the parent.
			if (getLimitAt(i).addFlistElem(fList) == false) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "addFlistElem(FList parent):Unable to add PIN_FLD_LIMITS array elem");
				}

				return false;
			}
		}

		int numCnsRl = getConsumptionRulesCount();

		for (int i = 0; i < numCnsRl; i++) {
			if (getConsumptionRuleAt(i).addFlistElem(fList) == false) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "addFlistElem(FList parent):Unable to add PIN_FLD_RULES array elem");
				}

				return false;
			}
		}

		parent.setElement(FldBalInfo.getInst(), getIndex(), fList);
		return true;
	}

	/**
	 * This method gets the names and values of the fields of the flist passed to this method.
	 *
	 * @param input
	 *            the flist
	 * @param index
	 *            the index of the balance info
	 * @return boolean true on success, false on failure
	 */
	protected boolean getParamsFromFlist(FList input, int index) {
		if (input == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "getParamsFromFlist(FList input):Null input FList");
			}

			return false;
		}

		// Marks the object dirty. The flag is cleared only at the end of a successful read.
		setIndex(index);

		// A missing name becomes the empty string.
		String name = PricingUtils.getStrFromFlist(input, FldName.getInst(), "");

		setName(name);

		// An absent PIN_FLD_LIMIT array yields the empty default, so no limits are added.
		SparseArray limits = PricingUtils.getArrayFromFlist(input, FldLimit.getInst(), Constants.EMPTY_ARRAY);

		if (limits != null) {
			Enumeration elements = limits.getValueEnumerator();
			Enumeration indices = limits.getKeyEnumerator();

			// The value and key enumerators are advanced together, so each limit flist is paired
			// with the array id at the same position. That id becomes the limit's resource id.
			while (elements.hasMoreElements()) {
				Integer resource = (Integer) indices.nextElement();
				FList element = (FList) elements.nextElement();

				if (addLimit(element, resource.intValue()) == false) {
					if (DefaultLog.doLog(2)) {
						DefaultLog.log(this, 2, "getParamsFromFlist(FList input):Unable to add Plan Limit");
					}

					return false;
				}
			}
		}
		SparseArray consRl = PricingUtils.getArrayFromFlist(input, FldRules.getInst(), Constants.EMPTY_ARRAY);

		Enumeration indices = consRl.getKeyEnumerator();

		while (indices.hasMoreElements()) {
			Integer resource = (Integer) indices.nextElement();

			// Rules are looked up by key with elementAt, so each element is paired with its own
			// array id, which is passed on as the resource id.
			if (addConsumptionRule(consRl.elementAt(resource), resource.intValue()) == false) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "getParamsFromFlist(FList input):Unable to add Plan Consumption Rules");
				}

				return false;
			}
		}
		// Reached only when every limit and rule was added, so a freshly read object ends clean
		// and not new. On a failed read it keeps whatever was added so far and stays dirty from
		// setIndex.
		setDirty(false);
		setNew(false);

		return true;
	}

	/**
	 * This method copies the index, name, plan limits and consumption rules from another BalanceInfo object.
	 *
	 * @param balanceInfo
	 *            the source BalanceInfo.
	 * @return boolean true on success, false on failure
	 */
	protected boolean getParamsFromSpec(BalanceInfo balanceInfo) {
		if (balanceInfo == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "getParamsFromSpec(BalanceInfo):Null or invalid BalanceInfo object");
			}

			return false;
		}
		setIndex(balanceInfo.getIndex());
		setName(balanceInfo.getName());

		// Cleared here as well as in init, so a direct call replaces the lists instead of
		// appending to them.
		removeAllLimits();
		removeAllConsumptionRules();

		// The results of the two copies are not checked. A null source is the only case in which
		// this method returns false.
		copyAllLimits(balanceInfo);
		copyAllConsumptionRules(balanceInfo);

		// The copy takes the source's dirty state instead of staying dirty from the setters above.
		setDirty(balanceInfo.isDirty());
		setNew(false);

		return true;
	}

  /**
   * Initiates the BalanceInfo object.
   */
  private void init() {
    this.mLimits = new ArrayList();
    this.mConsumptionRules = new ArrayList();
    this.mIndex = 1;
    this.mName = "";
  }

  /**
   * This method adds a new PIN_FLD_RULES array element built from the given flist.
   *
   * @param input
   *            an object of FList class
   * @param resource
   *            the resource id
   * @return boolean true on success, false on failure
   */
  public boolean addConsumptionRule(FList input, int resource) {
    if (input == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addLimit(FList input, int resource):Null input flist");
      }

      return false;
    }

    PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();

    if (planConsumptionRule.populate(input, resource) == false) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addLimit(FList input, int resource):Unable to populate with Consumption"
            + " Rule flist");
      }

      return false;
    }

    return addConsumptionRule(planConsumptionRule);
  }

  /**
   * This method adds a new consumption rule built from the given values.
   *
   * @param resource
   *            the resource id
   * @param consumptionRule
   *            the consumption rule value
   * @return boolean true on success, false on failure
   */
  public boolean addConsumptionRule(int resource, int consumptionRule) {
    PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();

    if (planConsumptionRule.populate(resource, consumptionRule) == false) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addLimit(int resource, int consumptionRule):Unable"
            + " to populate with Consumption Rule fields");
      }

      return false;
    }

    return addConsumptionRule(planConsumptionRule);
  }

  /**
   * This method takes a PlanConsumptionRule object as its argument.
   *
   * @param planConsumptionRule
   *            an object of the PlanConsumptionRule class
   * @return boolean true on success, false on failure
   */
  public boolean addConsumptionRule(PlanConsumptionRule planConsumptionRule) {
    if (planConsumptionRule == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addLimit(PlanLimit planLimit):Null or invalid plan limit object");
      }

      return false;
    }

    // Duplicates are found with ArrayList.indexOf, that is by PlanConsumptionRule.equals.
    int size = mConsumptionRules.indexOf(planConsumptionRule);

    if (size >= 0) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addLimit(PlanLimit planLimit):Duplicate Limit Array element(by resource id)");
      }

      return false;
    }
    setDirty(true);
    return mConsumptionRules.add(planConsumptionRule);
  }

  /**
   * This method copies the Consumption Rules from another BalanceInfo object.
   *
   * @param balanceInfo
   *            the source BalanceInfo.
   * @return boolean true on success, false on failure
   */
  public boolean copyAllConsumptionRules(BalanceInfo balanceInfo) {
    if (balanceInfo == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "copyAllLimits(Plan plan):Null or invalid plan object");
      }

      return false;
    }

    int size = balanceInfo.getConsumptionRulesCount();

    for (int i = 0; i < size; i++) {
      // Each source rule populates a new PlanConsumptionRule. Copying appends and stops at the
      // first failure, keeping the rules added before it.
      PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();

      if (planConsumptionRule.populate(balanceInfo.getConsumptionRuleAt(i)) == false) {
        if (DefaultLog.doLog(2)) {
          DefaultLog.log(this, 2, "copyAllConsumptionRules(Plan plan):Unable to populate with"
              + " PlanConsumptionRule object");
        }

        return false;
      }

      if (addConsumptionRule(planConsumptionRule) == false) {
        if (DefaultLog.doLog(2)) {
          DefaultLog.log(this, 2, "copyAllConsumptionRules(Plan plan):Unable to add PlanConsumptionRule"
              + " object");
        }

        return false;
      }
    }

    return true;
  }

  /**
   * Attempts to find a consumption rule for a given resource id.
   *
   * @param id
   * @return PlanConsumptionRule otherwise null
   */
  public PlanConsumptionRule findConsumptionRule(int id) {
    int size = mConsumptionRules.size();

    for (int i = 0; i < size; i++) {
      PlanConsumptionRule planConsumptionRule = (PlanConsumptionRule) mConsumptionRules.get(i);

      if (planConsumptionRule.getResource() == id) {
        return planConsumptionRule;
      }
    }
    return null;
  }

  /**
   * Returns the number of consumption rules.
   *
   * @return the number of consumption rules, 0 if there are none
   */
  public int getConsumptionRulesCount() {
    // Returns 0 if the list has not been created.
    if (mConsumptionRules != null) {
      return mConsumptionRules.size();
    }

    return 0;
  }

  /**
   * This method returns the PlanConsumptionRule object whose hashcode matches with the specified
   *
   * @param hashcode
   * @return PlanConsumptionRule
   */
  public PlanConsumptionRule getConsumptionRule(int hashcode) {
    PlanConsumptionRule consumptionRule = null;
    int numConsumptionRules = getConsumptionRulesCount();

    for (int i = 0; i < numConsumptionRules; i++) {
      consumptionRule = getConsumptionRuleAt(i);

      // Matched by hashCode only, so if two rules share a hash code the first in list order is
      // returned. Returns null when none matches.
      if (consumptionRule.hashCode() == hashcode) {
        return (consumptionRule);
      }
    }

    return (null);
  }

  /**
   * This method returns the PlanConsumptionRule object at the specified sequece number.
   *
   * @param position
   *            an int giving the position or sequence number in the array
   * @return PlanConsumptionRule
   */
  public PlanConsumptionRule getConsumptionRuleAt(int position) {
    if ((position < 0) || (position >= mConsumptionRules.size()))
      return null;
    else
      return (PlanConsumptionRule) mConsumptionRules.get(position);
  }

  /**
   * Sets the PlanConsumptionRule object for the given position.
   *
   * @param position
   * @return True if successful, otherwise false.
   */
  public boolean setConsumptionRule(int position, PlanConsumptionRule consumptionRule) {
    if ((position < 0) || (position >= mConsumptionRules.size())) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "setConsumptionRule: the given index is out of range");
      }

      return false;
    }

    if (consumptionRule == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "setConsumptionRule: Null plan consumption rule object");
      }

      return false;
    }

    // Unlike addConsumptionRule, no duplicate check is made here.
    mConsumptionRules.set(position, consumptionRule);
    setDirty(true);
    return true;
  }

  /**
   * This method removes all the PlanConsumptionRule objects from the array.
   */
  public void removeAllConsumptionRules() {
    mConsumptionRules.clear();
    setDirty(true);
  }

  /**
   * This method removes the specified PlanConsumptionRule object from the array.
   *
   * @param position
   *            an int giving the position or sequence number in the array of the PlanConsumptionRule object.
   * @return boolean
   */
  public boolean removeConsumptionRule(int position) {
    if ((position < 0) || (position >= mConsumptionRules.size())) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "removeConsumptionRule(int elem):invalid index");
      }

      return false;
    } else {
      mConsumptionRules.remove(position);
      setDirty(true);
      return true;
    }
  }
}
