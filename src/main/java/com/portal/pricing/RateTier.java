package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldDateRangeType;
import com.portal.pcm.fields.FldDateRanges;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPriority;
import com.portal.pcm.fields.FldRateIndex;
import com.portal.pcm.fields.FldRateTiers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 *
 * A RateTier of a rate plan. This class contains the static rate and
 * date range information.
 *
 */
public class RateTier extends PricingPersistence {

  /**
   * Tier type that populate assigns whenever the input carries a rate index. Such a tier holds a
   * single Rate rather than rated date ranges.
   */
  public static final int SIMPLE = 2;

  private String mName;
  private int mTierType;
  private Rate mRate;
  private ArrayList mDateRanges;
  private BigDecimal mPriority;
  private RatePlan mRatePlan;
  private ResourceBundle bundle;

  /**
   * Create a new RateTier object with default values.
   */
  public RateTier(RatePlan rateplan) {
    mTierType = 0;
    mRate = null;
    mRatePlan = rateplan;
    bundle = PricingUtils.getPricingResources();

    // The default name comes from the pricing resource bundle. If the "newRateTier" key is absent,
    // ResourceBundle.getString throws.
    mName = bundle.getString("newRateTier");

    mPriority = Constants.BIG_DECIMAL_DEFAULT;
    mDateRanges = new ArrayList();
    setNew(true);
  }

  /**
   * Create a copy of the specified RateTier.
   * @param rt The RateTier object to be copied.
   * @param rp New parent.
   */
  public RateTier(RateTier rt, RatePlan rp) {
    mTierType = rt.getTierType();
    mRatePlan = rp;
    mName = rt.getName();
    mPriority = rt.getPriority();
    Rate r = rt.getRate();
    if (r != null) {
      // The rate is rebuilt against the new parent plan, so the copy does not point at the source
      // tier's Rate.
      mRate = new Rate(r, rp);
    }
    else {
      mRate = null;
    }
    int c = rt.getDateRangeCount();
    mDateRanges = new ArrayList(c);
    DateRange dr;
    for (int i = 0; i < c; i++) {
      dr = rt.getDateRange(i);
      addDateRange(new DateRange(dr, rp));
    }
    // Set after addDateRange, which marks this copy dirty, so the source's dirty flag survives.
    setDirty(rt.isDirty());
    setNew(false);
  }

  /**
   * Set the user-friendly name of a RateTier.
   */
  public void setName(String name) {
    mName = name;
    setDirty(true);
  }

  /**
   * Get the user-friendly name of a RateTier.
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the Tier type of the RateTier object.
   */
  public void setTierType(int t) {
    mTierType = t;
    setDirty(true);
  }

  /**
   * Gets the Tier type.
   */
  public int getTierType() {
    return mTierType;
  }

  /**
   * Sets the priority of this tier.  The priority determines the order in which the
   * tiers are checked when searching for a matching tier.
   */
  public void setPriority(BigDecimal p) {
    mPriority = p;
    setDirty(true);
  }

  /**
   * Sets the priority of this tier.  The priority determines the order in which the
   * tiers are checked when searching for a matching tier.
   */
  public void setPriority(int p) {
    mPriority = new BigDecimal(Integer.toString(p));
    setDirty(true);
  }

  /**
   * Get the priority of this tier.
   */
  public BigDecimal getPriority() {
    return mPriority;
  }

  /**
   * Sets the simple tier rate of this tier. This method should only be used if getTierType() == SIMPLE.
   */
  public void setRate(Rate r) {
    mRate = r;
    setDirty(true);
  }

  /**
   * Get the simple tier rate of this tier. This method should only be used if getTierType() == SIMPLE.
   */
  public Rate getRate() {
    return mRate;
  }

  public void clearRates() {
    // When a simple rate is present, only that rate is dropped and the date ranges keep their
    // rates.
    if (mRate != null) {
      mRate = null;
      setDirty(true);
      return;
    }
    else {
      int c = getDateRangeCount();
      for (int i = 0; i < c; i++) {
        DateRange dr = getDateRange(i);
        dr.clearRates();
      }
    }
    setDirty(true);
  }

  /**
   * Get the number of rated date ranges in this tier. This method should only be used if getTierType() == COMPLEX.
   * @return The number of rated date ranges assocated with this tier.
   */
  public int getDateRangeCount() {
    return mDateRanges.size();
  }

  /**
   * Adds a rated date range to this tier. You should make sure that the ranges cover
   * the entire time range and do not overlap. This method should only be used if
   * getTierType() == COMPLEX.
   */
  public void addDateRange(DateRange dr) {
    // A null range is not stored, but the tier is still marked dirty.
    if (dr != null) {
      mDateRanges.add(dr);
    }
    setDirty(true);
  }

  /**
   * Get the date range at index i. This method should only be used if
   * getTierType() == COMPLEX.
   * @param i The index of the date range to be retrieved. Must be
   *          0 <= i < getDateRangeCount().
   */
  public DateRange getDateRange(int i) {
    // An out-of-range index returns null instead of throwing. usesDayRanges relies on this when
    // the tier has no ranges.
    if (i < 0 || i >= getDateRangeCount()) {
      return null;
    }
    else {
      return (DateRange) mDateRanges.get(i);
    }
  }

  /**
   * Delete the specified date range. This method should only be used if
   * getTierType() == COMPLEX.
   * @param i The index to be deleted. Must be
   *          0 <= i < getDateRangeCount().
   */
  public void deleteDateRange(int i) {
    // An out-of-range index is ignored and leaves the dirty flag unchanged.
    if (i < 0 || i >= getDateRangeCount()) {
    }
    else {
      mDateRanges.remove(i);
      setDirty(true);
    }
  }

  /**
   * Delete the specified date range. This method should only be used if
   * getTierType() == COMPLEX.
   * @param dr The DateRange to be deleted. This should be a reference to the
   *           same instance to an instance in this RateTier.
   */
  public void deleteDateRange(DateRange dr) {
    // Matching uses equals, and only the first matching range is removed. The tier is marked dirty
    // even when nothing matched.
    if (mDateRanges.contains(dr)) {
      deleteDateRange(mDateRanges.indexOf(dr));
    }
    setDirty(true);
  }

  /**
   * Delete all date ranges. This method should only be used if
   * getTierType() == COMPLEX.
   */
  public void clearDateRanges() {
    mDateRanges.clear();
    setDirty(true);
  }

  /**
   * Get the enclosing RatePlan.
   */
  public RatePlan getRatePlan() {
    return mRatePlan;
  }

  /**
   * Return whether or not this tier's rates are based on day ranges. It is
   * possible that a tier contains several date ranges, some based on date
   * ranges and the remainder based on masks.
   */
  public boolean usesDayRanges() {
    //FIXME: Only checks first DateRange, not all
    if (getDateRange(0) == null) {
      // A tier with no date ranges reports false.
      return false;
    }
    return getDateRange(0).usesDayRanges();
  }

  /**
   * Populate the RateTier from an FList.
   * @param input An FList containing all relevant fields for a RateTier.
   * @return true if the operation was successful, false otherwise
   */
  public boolean populate(FList input) {
    if (input == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "RateTier:populate - null input flist");
      }
      return false;
    }

    setName(PricingUtils.getStrFromFlist(input, FldName.getInst(), ""));
    setTierType(PricingUtils.getEnumFromFlist(input, FldDateRangeType.getInst(), 0));
    // When the field is absent, the priority becomes null.
    setPriority(PricingUtils.getDecimalFromFlist(input, FldPriority.getInst(), null));
    Integer rateIndex = null;
    try {
      rateIndex = input.get(FldRateIndex.getInst());
    }
    catch (EBufException ex) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "RateTier:populate - problem getting FldRateIndex");
      }

      // A failed read is treated as an absent rate index, so the tier falls through to reading
      // date ranges.
      rateIndex = null;
    }
    if (rateIndex != null) {
      // The presence of a rate index overrides the tier type read from the input above.
      mTierType = RateTier.SIMPLE;
      int ir = rateIndex.intValue();
      // An index outside the plan's rates leaves the tier with no rate and is not reported as an
      // error.
      if (ir >= 0 && ir < mRatePlan.getRateCount()) {
        mRate = mRatePlan.getRate(ir);
        if (mRate != null) {
          // Flags the shared Rate as referenced by a tier.
          mRate.setUsed(true);
        }
      }
      else {
        mRate = null;
      }
    }
    else {
      mRate = null;
      SparseArray drarr = PricingUtils.getArrayFromFlist(input,
          FldDateRanges.getInst());
      if (drarr != null) {
        Enumeration dateRanges = drarr.getValueEnumerator();
        while (dateRanges.hasMoreElements()) {
          FList obj = (FList)dateRanges.nextElement();
          DateRange dr = new DateRange(mRatePlan);
          if (! dr.populate (obj, (mTierType == 0))) {
            if (DefaultLog.doLog(2)) {
              DefaultLog.log(this, 2, "RateTier:populate - can't populate date range");
            }
            // Ranges added before the failing one stay in the tier, and the tier is left dirty.
            return false;
          }
          addDateRange (dr);
        }
      }
    }

    // The setters above marked the tier dirty, so it is marked clean only after everything has
    // loaded.
    setDirty(false);
    setNew(false);
    return true;
  }

  /**
   * Add the RateTier to an existing FList.
   * @param parent The FList to which the contents of the RateTier will be added.
   * @return true if the operation was successful, false otherwise
   */
  public boolean addToFlist(FList parent) {
    if (parent == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "RateTier:addToFlist - null parent flist");
      }
      return false;
    }

    DateRange dr;
    FList child = new FList();
    child.set(FldName.getInst(), getName());
    child.set(FldDateRangeType.getInst(), getTierType());
    child.set(FldPriority.getInst(), getPriority());
    if (mRate != null) {
      // A simple rate is written only as its index into the plan's rates.
      child.set(FldRateIndex.getInst(), mRate.getRateIndex());
    }
    else {
      int c = getDateRangeCount();
      for (int i = 0; i < c; i++) {
        dr = getDateRange(i);
        // A default date range gets no element of its own. Its rate index is written on the tier
        // instead.
        if (dr == null || dr.isDefaultDateRange(mTierType, this)) {
          if (dr != null && dr.getRate() != null) {
            child.set (FldRateIndex.getInst(), dr.getRate().getRateIndex());
          }
        }
        else {
          if (dr != null && !dr.addToFlist(child, (mTierType == 0))) {
            if (DefaultLog.doLog(2)) {
              DefaultLog.log(this, 2, "RateTier:addToFlist - unable to add date range");
            }
            // The parent is untouched here because the child is attached only at the end.
            return false;
          }
        }
      }
    }
    FldRateTiers tiers = FldRateTiers.getInst();
    // The element count becomes the new index. For example, with tier elements 0 to 2 present,
    // this tier is written at 3.
    int j = PricingUtils.elementCount(parent, tiers);
    parent.setElement(tiers, j, child);
    return true;
  }

}
