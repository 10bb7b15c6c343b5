package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBalImpacts;
import com.portal.pcm.fields.FldDateRangeType;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRelativeEndOffset;
import com.portal.pcm.fields.FldRelativeEndUnit;
import com.portal.pcm.fields.FldRelativeStartOffset;
import com.portal.pcm.fields.FldRelativeStartUnit;
import com.portal.pcm.fields.FldRollovers;
import com.portal.pcm.fields.FldStartT;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * PIN Pricing's Rollover object. This object represents a set of data necessary
 * for /rollover object.
 */
public class Rollover extends PricingPersistence {

  private String mName;
  private String mDescription;
  private Date mStartDate;
  private Date mEndDate;
  private int mRelStartOffset;
  private int mRelEndOffset;
  private int mRelStartUnit;
  private int mRelEndUnit;
  private int mDateRangeType;
  //Arraylist of RolloverBalanceImpact
  private ArrayList mBalanceImpacts;

  public Rollover() {

    mName = "";
    mDescription = "";
    // Both dates default to the epoch date. The default unit of 4 is kept when populate finds no
    // unit field; populate's fallback of 1 applies only when the field exists.
    mStartDate = PricingUtils.getEpochDate();
    mEndDate = PricingUtils.getEpochDate();
    mRelStartOffset = 0;
    mRelEndOffset = 0;
    mRelStartUnit = 4;
    mRelEndUnit = 4;
    mDateRangeType = 0;
    mBalanceImpacts = new ArrayList();

    // Mark as new
    setNew(true);
  }

  /**
   * Copy constructor
   * @param source Rollover to copy to this object.
   */
  public Rollover(Rollover source) {
    mName = source.getName();
    mDescription = source.getDescription();
    // The Date references are shared with the source, so changing a Date object in place affects
    // both rollovers.
    mStartDate = source.getStartDate();
    mEndDate = source.getEndDate();
    mRelStartOffset = source.getRelStartOffset();
    mRelEndOffset = source.getRelEndOffset();
    mRelStartUnit = source.getRelStartUnit();
    mRelEndUnit = source.getRelEndUnit();
    mDateRangeType = source.getDateRangeType();

    mBalanceImpacts = new ArrayList();
    int count = source.getBalanceImpactCount();
    for (int i = 0; i < count; i++) {
      RolloverBalanceImpact sourceBalImpact = source.getBalanceImpact(i);
      // Each impact is a new instance, so edits to the copy's impacts do not reach the source.
      addBalanceImpact(new RolloverBalanceImpact(sourceBalImpact));
    }

    // The flags are set last because addBalanceImpact marks the object dirty.
    setNew(false);
    setDirty(false);
  }

  /**
   * Reset the properties of the current object to the ones in the source
   * object.
   * @param source Rollover that is the source of the reset.
   */
  public void resetTo(Rollover source) {
    // Every field is overwritten, and the impact list is replaced with a fresh list of copied
    // impacts. Dates are shared with the source, as in the copy constructor.
    mName = source.getName();
    mDescription = source.getDescription();
    mStartDate = source.getStartDate();
    mEndDate = source.getEndDate();
    mRelStartOffset = source.getRelStartOffset();
    mRelEndOffset = source.getRelEndOffset();
    mRelStartUnit = source.getRelStartUnit();
    mRelEndUnit = source.getRelEndUnit();
    mDateRangeType = source.getDateRangeType();

    mBalanceImpacts = new ArrayList();
    int count = source.getBalanceImpactCount();
    for (int i = 0; i < count; i++) {
      RolloverBalanceImpact sourceBalImpact = source.getBalanceImpact(i);
      addBalanceImpact(new RolloverBalanceImpact(sourceBalImpact));
    }

    // After this call the object is clean and not new, whatever its earlier state. The flags are
    // set after the loop because addBalanceImpact marks it dirty.
    setNew(false);
    setDirty(false);
  }

  /**
   * Set this Rollover's name.
   * @param name String name.
   */
  public void setName(String name) {
    mName = name;
    setDirty(true);
  }

  /**
   * Return the Name property.
   * @return String name.
   */
  public String getName() {
    return mName;
  }

  /**
   * Set this Rollover's description.
   * @param desc String description.
   */
  public void setDescription(String desc) {
    mDescription = desc;
    setDirty(true);
  }

  /**
   * Return this Rollover's Description.
   * @return String description
   */
  public String getDescription() {
    return mDescription;
  }

  /**
   * Set this Rollover's Date range type.
   * @param type Integer date range type.
   */
  public void setDateRangeType(int type) {
    mDateRangeType = type;
    setDirty(true);
  }

  /**
   * Return this Rollover's Date range type.
   * @return int date range type.
   */
  public int getDateRangeType() {
    return mDateRangeType;
  }

  /**
   * Set this object's start date.
   * @param startDate Date start date.
   */
  public void setStartDate(Date startDate) {
    mStartDate = startDate;
    setDirty(true);
  }

  /**
   * Return the start date.
   * @return Date start date.
   */
  public Date getStartDate() {
    return mStartDate;
  }

  /**
   * Set this object's end date.
   * @param endDate Date end date.
   */
  public void setEndDate(Date endDate) {
    mEndDate = endDate;
    setDirty(true);
  }

  /**
   * Return this object's end date.
   * @return Date end date.
   */
  public Date getEndDate() {
    return mEndDate;
  }

  /**
   * Set the object's start offset.
   * @param offset int start offset.
   */
  public void setRelStartOffset(int offset) {
    mRelStartOffset = offset;
    setDirty(true);
  }

  /**
   * Return this object's start offset.
   * @return int start offset.
   */
  public int getRelStartOffset() {
    return mRelStartOffset;
  }

  /**
   * Set this object's end offset.
   * @param offset int offset.
   */
  public void setRelEndOffset(int offset) {
    mRelEndOffset = offset;
    setDirty(true);
  }

  /**
   * Get the object's end offset.
   * @return int offset.
   */
  public int getRelEndOffset() {
    return mRelEndOffset;
  }

  /**
   * Set the start unit.
   * @param unit int unit.
   */
  public void setRelStartUnit(int unit) {
    mRelStartUnit = unit;
    setDirty(true);
  }

  /**
   * Return the start unit property.
   * @return int start unit.
   */
  public int getRelStartUnit() {
    return mRelStartUnit;
  }

  /**
   * Set the end unit.
   * @param unit int unit.
   */
  public void setRelEndUnit(int unit) {
    mRelEndUnit = unit;
    setDirty(true);
  }

  /**
   * Return the end unit property.
   * @return int end unit.
   */
  public int getRelEndUnit() {
    return mRelEndUnit;
  }

  /**
   * Add a balance impact.
   * @param balImpact A RolloverBalanceImpact to add.
   */
  public void addBalanceImpact(RolloverBalanceImpact balImpact) {
    mBalanceImpacts.add(balImpact);
    setDirty(true);
  }

  /**
   * Delete a balance impact.
   * @param i int index of a balance impact.
   */
  public void deleteBalanceImpact(int i) {
    // An index outside 0 to getBalanceImpactCount()-1 throws IndexOutOfBoundsException.
    mBalanceImpacts.remove(i);
    setDirty(true);
  }

  /**
   * Delete a balance impact by reference. Pass in the same instance instance
   * as has been added.
   * @param balImpact RolloverBalanceImpact to be deleted.
   */
  public void deleteBalanceImpact(RolloverBalanceImpact balImpact) {
    // Removes the first equal impact. The object is marked dirty even when nothing was removed.
    mBalanceImpacts.remove(balImpact);
    setDirty(true);
  }

  /**
   * Remove all balance impacts.
   */
  public void clearBalanceImpacts() {
    mBalanceImpacts.clear();
    setDirty(true);
  }

  /**
   * Return a particular balance impact.
   * @param i int position of the balance impact.
   * @return RolloverBalanceImpact.
   */
  public RolloverBalanceImpact getBalanceImpact(int i) {
    // Throws IndexOutOfBoundsException when i is out of range.
    return (RolloverBalanceImpact) mBalanceImpacts.get(i);
  }

  /**
   * Return the number of Balance Impacts.
   * @return int count of Balance Impacts.
   */
  public int getBalanceImpactCount() {
    return mBalanceImpacts.size();
  }

  /**
   * Add this Rollover, with its balance impacts, as an element of the
   * rollovers array of the given FList.
   * @param input FList instance to add this object data.
   * @return true on success, false on failure.
   */
  public boolean addToFlist(FList input) {
    if (input == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2,
                       "Rollover:addToFlist - null parent flist");
      }
      return false;
    }
    FList rolloverFlist = new FList();
    rolloverFlist.set(FldName.getInst(), getName());
    // A null description is left out of the FList entirely.
    if (mDescription != null) {
      rolloverFlist.set(FldDescr.getInst(), getDescription());
    }
    rolloverFlist.set(FldDateRangeType.getInst(), mDateRangeType);
    rolloverFlist.set(FldRelativeStartOffset.getInst(), mRelStartOffset);
    rolloverFlist.set(FldRelativeEndOffset.getInst(), mRelEndOffset);
    rolloverFlist.set(FldRelativeStartUnit.getInst(), mRelStartUnit);

    rolloverFlist.set(FldRelativeEndUnit.getInst(), mRelEndUnit);
    rolloverFlist.set(FldStartT.getInst(), mStartDate);
    rolloverFlist.set(FldEndT.getInst(), mEndDate);

    int count = getBalanceImpactCount();
    for (int i = 0; i < count; i++) {

      // On failure the rollover FList is never attached, so the input FList is unchanged.
      if (!getBalanceImpact(i).addToFlist(rolloverFlist)) {
        if (DefaultLog.doLog(2)) {
          DefaultLog.log(this, 2,
                         "Product:addToFlist - Unable to add to the usagemap flist");
        }
        return false;
      }
    }

    PricingUtils.addElemToFlist(input, FldRollovers.getInst(), rolloverFlist);
    return true;
  }

  /**
   * Populate this object with information from input FList.
   * @param input FList that represents the object to populate the information
   * from.
   * @return true on success, false on failure.
   */
  public boolean populate(FList input) {
    // check the argument
    if (input == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "Rollover:populate - Null FList");
      }
      return false;
    }

    setName(PricingUtils.getStrFromFlist(input, FldName.getInst(), ""));
    // A missing description becomes an empty string, not null.
    setDescription(PricingUtils.getStrFromFlist(input, FldDescr.getInst(), ""));
    setDateRangeType(PricingUtils.getEnumFromFlist(input,
        FldDateRangeType.getInst(), 0));

    // Optional fields that are absent keep the object's current values. For a new object those are
    // the constructor defaults; otherwise they are whatever was set before.
    if (input.hasField(FldRelativeStartOffset.getInst())) {
      setRelStartOffset(PricingUtils.getIntFromFlist(input,
          FldRelativeStartOffset.getInst(), 0));
    }

    if (input.hasField(FldRelativeEndOffset.getInst())) {
      setRelEndOffset(PricingUtils.getIntFromFlist(input,
                                                   FldRelativeEndOffset.getInst(), 0));
    }

    if (input.hasField(FldRelativeStartUnit.getInst())) {
      setRelStartUnit(PricingUtils.getEnumFromFlist(input,
          FldRelativeStartUnit.getInst(), 1));
    }

    if (input.hasField(FldRelativeEndUnit.getInst())) {
      setRelEndUnit(PricingUtils.getEnumFromFlist(input,
          FldRelativeEndUnit.getInst(), 1));
    }

    if (input.hasField(FldStartT.getInst())) {
      setStartDate(PricingUtils.getTStampFromFlist(input, FldStartT.getInst(),
                                                   PricingUtils.getEpochDate()));
    }

    if (input.hasField(FldEndT.getInst())) {
      setEndDate(PricingUtils.getTStampFromFlist(input, FldEndT.getInst(),
                                                 PricingUtils.getEpochDate()));
    }

    // Extract the BalanceImpacts SparseArray
    SparseArray balanceArray = PricingUtils.getArrayFromFlist(input,
        FldBalImpacts.getInst(), Constants.EMPTY_ARRAY);

    // Populate each from the retrieved array
    Enumeration enumerator = balanceArray.getValueEnumerator();
    // The impacts read here replace any already held.
    mBalanceImpacts.clear();
    while (enumerator.hasMoreElements()) {
      FList balanceFlist = (FList) enumerator.nextElement();

      RolloverBalanceImpact newBalance = new RolloverBalanceImpact();
      if (!newBalance.populate(balanceFlist)) {
        if (DefaultLog.doLog(2)) {
          DefaultLog.log(this, 2,
                         "Rollover:populate - Unable to populate Usage Map list");
        }
        // Fields and impacts read before the failure stay in place, and the object stays dirty.
        return false;
      }
      addBalanceImpact(newBalance);
    }

    // The setters above marked the object dirty, so it is marked clean only after every impact has
    // loaded.
    setDirty(false);
    setNew(false);
    return true;

  }

}
