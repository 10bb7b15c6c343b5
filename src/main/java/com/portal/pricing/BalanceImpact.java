/*
 * Holds one balance impact: a resource, a GL id, an impact category, four boolean flags, fixed and
 * scaled amounts, a unit, and a validity window given either as absolute dates or as relative
 * offsets with units. populate loads these fields from an FList. addToFlist writes them into a new
 * child FList, which it appends under FldBalImpacts. Every setter except the three relative ones
 * marks the object dirty. populate clears the dirty and new flags once it has finished, so the
 * state reflects what was just loaded.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBalImpacts;
import com.portal.pcm.fields.FldElementId;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldFixedAmount;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldGlId;
import com.portal.pcm.fields.FldImpactCategory;
import com.portal.pcm.fields.FldRelativeEndOffset;
import com.portal.pcm.fields.FldRelativeEndUnit;
import com.portal.pcm.fields.FldRelativeStartOffset;
import com.portal.pcm.fields.FldRelativeStartUnit;
import com.portal.pcm.fields.FldScaledAmount;
import com.portal.pcm.fields.FldScaledUnit;
import com.portal.pcm.fields.FldStartT;

import java.math.BigDecimal;
import java.util.Date;

public class BalanceImpact extends PricingPersistence {
   private int mResourceID = 0;
   private int mRelCycleOffset = 0;
   private String mResourceStr = null;
   private int mGLID = 0;
   private String mGLIDStr = null;
   private String mImpactCategoryStr = null;
   private boolean mSponsorable = false;
   private boolean mProratable = false;
   private boolean mDiscountable = false;
   private boolean mGrantable = false;
   /**
    * The constructors replace this null through setFixedAmount, so the field only stays null if a
    * caller sets null.
    */
   private BigDecimal mFixedAmount = null; // default to BIG_DECIMAL_DEFAULT
   private BigDecimal mScaledAmount = null;
   private Date mStartDate;
   private Date mEndDate;

   private int mRelativeFirstUsage;
   private BigDecimal mRelativeStartOffset;
   private BigDecimal mRelativeEndOffset;

   private Unit mUnit;
   private boolean mStartChanged;
   private BigDecimal mStartRelative;
   private boolean mEndChanged;
   private BigDecimal mEndRelative;

   /**
    * addToFlist reads these fields: a first usage of 1 writes offset -1, a non-null start offset
    * writes a relative start, and otherwise the absolute start date is written; the same
    * offset-or-date choice applies to the end.
    */
   private BigDecimal mStartOffset;
   private int mStartUnit;
   private BigDecimal mEndOffset;
   private int mEndUnit;
   private int mFirstUsage;

   /**
    * setResourceStr("") runs removeBrackets("") to get "", parseInt then throws, and the exception
    * is logged, so mResourceID keeps 0; the same happens for the GL id. mStartOffset and
    * mEndOffset stay null and mFirstUsage is 0, so addToFlist on a fresh object writes FldStartT
    * and FldEndT with the epoch dates.
    */
   public BalanceImpact() {
      super();
      setResourceStr("");
      setGLIDStr("");
      setImpactCategoryStr("");
      setFixedAmount(Constants.BIG_DECIMAL_DEFAULT);
      setScaledAmount(Constants.BIG_DECIMAL_DEFAULT);
      setUnit(new Unit(0));
      
      mStartDate = PricingUtils.getEpochDate();
      mEndDate = PricingUtils.getEpochDate();
      mStartRelative = Constants.BIG_DECIMAL_DEFAULT;
      mStartChanged = false;
      mEndRelative = Constants.BIG_DECIMAL_DEFAULT;
      mEndChanged = false; 
      setNew(true);
   }

   /**
    * Dates and the Unit are assigned by reference, so the copy and the source share those objects.
    * setResourceStr runs after setResourceID and overwrites the id whenever the string parses.
    * Dirty is copied last, because each setter above sets it to true.
    */
   public BalanceImpact(BalanceImpact impact) {
      super();
      setResourceID(impact.getResourceID());
      setResourceStr(impact.getResourceStr());
      setGLID(impact.getGLID());
      setGLIDStr(impact.getGLIDStr());
      setImpactCategoryStr(impact.getImpactCategoryStr());
      setSponsorable(impact.isSponsorable());
      setProratable(impact.isProratable());
      setDiscountable(impact.isDiscountable());
      setGrantable(impact.isGrantable());
      setFixedAmount(impact.getFixedAmount());
      setScaledAmount(impact.getScaledAmount());
      setUnit(impact.getUnit());
      
      setFirstUsage(impact.getFirstUsage());
      setStartOffset(impact.getStartOffset());
      setStartUnit(impact.getStartUnit());
      setEndOffset(impact.getEndOffset());
      setEndUnit(impact.getEndUnit());
      setStartDate(impact.getStartDate());
      setEndDate(impact.getEndDate());
      
      setDirty(impact.isDirty());
      setNew(false);
   }

   public int getResourceID() {
      return mResourceID;
   }

   public void setResourceID(int val) {
      mResourceID = val;
      setDirty(true);
   }

   public Date getStartDate() {
      return mStartDate;
   }

   public void setStartDate(Date val) {
      mStartDate = val;
      setDirty(true);
   }

   public int getRelativeFirstUsage()
   {
      return mRelativeFirstUsage;
   }
   
   public void setRelativeFirstUsage(int val)
   {
      mRelativeFirstUsage = val;
   }

   public BigDecimal getRelativeStartOffset()
   {
      return mRelativeStartOffset;
   }
   
   public void setRelativeStartOffset(BigDecimal val)
   {
      mRelativeStartOffset = val;
   }
   
   public BigDecimal getRelativeEndOffset()
   {
      return mRelativeEndOffset;
   }
   
   public void setRelativeEndOffset(BigDecimal val)
   {
      mRelativeEndOffset = val;
   }
   
   public Date getEndDate() {
      return mEndDate;
   }

   public void setEndDate(Date val) {
      mEndDate = val;
      setDirty(true);
   }

   public String getResourceStr() {
      return mResourceStr;
   }

   /**
    * The int id is derived from the string: "[42]" becomes "42" and sets mResourceID to 42. A
    * non-numeric string such as "abc" is logged at level 2 and leaves the previous id in place.
    * val must not be null, because removeBrackets calls indexOf on it.
    */
   public void setResourceStr(String val) {
      mResourceStr = val;
      String tmp = removeBrackets(val);
      try {
         mResourceID = Integer.parseInt(tmp);
      } catch (NumberFormatException ex) {
         if (DefaultLog.doLog(2)) {
            DefaultLog.log(this, 2, ex);
         }
      }

      setDirty(true);
   }

   public int getGLID() {
      return mGLID;
   }

   public void setGLID(int val) {
      mGLID = val;
      setDirty(true);
   }

   public String getGLIDStr() {
      return mGLIDStr;
   }

   /**
    * Works like setResourceStr: "[7]" sets mGLID to 7, and an unparsable string leaves mGLID
    * unchanged after logging.
    */
   public void setGLIDStr(String val) {
      mGLIDStr = val;
      String tmp = removeBrackets(val);
      try {
         mGLID = Integer.parseInt(tmp);
      } catch (NumberFormatException ex) {
         if (DefaultLog.doLog(2)) {
            DefaultLog.log(this, 2, ex);
         }
      }

      setDirty(true);
   }

   public String getImpactCategoryStr() {
      return mImpactCategoryStr;
   }

   public void setImpactCategoryStr(String val) {
      mImpactCategoryStr = val;
      setDirty(true);
   }

   public boolean isSponsorable() {
      return mSponsorable;
   }

   public void setSponsorable(boolean val) {
      mSponsorable = val;
      setDirty(true);
   }

   public boolean isProratable() {
      return mProratable;
   }

   public void setProratable(boolean val) {
      mProratable = val;
      setDirty(true);
   }

   public boolean isDiscountable() {
      return mDiscountable;
   }

   public void setDiscountable(boolean val) {
      mDiscountable = val;
      setDirty(true);
   }

   public boolean isGrantable() {
      return mGrantable;
   }

   public void setGrantable(boolean val) {
      mGrantable = val;
      setDirty(true);
   }

   public BigDecimal getFixedAmount() {
      return mFixedAmount;
   }

   public void setFixedAmount(BigDecimal val) {
      mFixedAmount = val;
      setDirty(true);
   }

   public BigDecimal getScaledAmount() {
      return mScaledAmount;
   }

   public void setScaledAmount(BigDecimal val) {
      mScaledAmount = val;
      setDirty(true);
   }

   public Unit getUnit() {
      return mUnit;
   }

   public void setUnit(Unit val) {
      mUnit = val;
      setDirty(true);
   }

   public BigDecimal getEndOffset() {
      return mEndOffset;
   }

   public void setEndOffset(BigDecimal val) {
      mEndOffset = val;
      setDirty(true);
   }

   public int getEndUnit() {
      return mEndUnit;
   }

   public void setEndUnit(int val) {
      mEndUnit = val;
      setDirty(true);
   }

   public int getFirstUsage() {
      return mFirstUsage;
   }

   public void setFirstUsage(int val) {
      mFirstUsage = val;
      setDirty(true);
   }

   public BigDecimal getStartOffset() {
      return mStartOffset;
   }

   public void setStartOffset(BigDecimal val) {
      mStartOffset = val;
      setDirty(true);
   }

   public int getStartUnit() {
      return mStartUnit;
   }

   public void setStartUnit(int val) {
      mStartUnit = val;
      setDirty(true);
   }


   /**
    * Returns false on a null list and changes nothing. Missing fields fall back to 0, "", the
    * decimal default or the epoch date, so every field is assigned.
    */
   public boolean populate(FList flist) {
      if (flist == null) {
         if (DefaultLog.doLog(2)) {
            DefaultLog.log(this, 2,
                           "populate: Null FList");
         }
         return false;
      }


      setResourceID(PricingUtils.getIntFromFlist(flist, 
                                                 FldElementId.getInst(), 0));

      setGLID(PricingUtils.getIntFromFlist(flist, FldGlId.getInst(), 0));
      setImpactCategoryStr(PricingUtils.getStrFromFlist(flist, 
                                                        FldImpactCategory.getInst(), 
                                                        ""));
      // Bits 1, 2, 4 and 8 stand for discountable, proratable, sponsorable and grantable. For
      // example, flags 5 sets discountable and sponsorable; addToFlist rebuilds the same mask.
      int flags = PricingUtils.getIntFromFlist(flist, FldFlags.getInst(), 0);
      setDiscountable((flags & 1) != 0);
      setProratable((flags & 2) != 0);
      setSponsorable((flags & 4) != 0);
      setGrantable((flags & 8) != 0);
      setFixedAmount(PricingUtils
           .getDecimalFromFlist(flist, FldFixedAmount.getInst(), 
                                Constants.BIG_DECIMAL_DEFAULT));
      setScaledAmount(PricingUtils
           .getDecimalFromFlist(flist, FldScaledAmount.getInst(), 
                                Constants.BIG_DECIMAL_DEFAULT));
      setStartDate(PricingUtils.getTStampFromFlist(flist, FldStartT.getInst(), 
                                                   PricingUtils.getEpochDate()));
      setEndDate(PricingUtils.getTStampFromFlist(flist, FldEndT.getInst(), 
                                                 PricingUtils.getEpochDate()));
      // An offset of -1 marks the start as first usage, and the offset itself is still stored as
      // -1. A missing field reads as 0, so first usage becomes 0.
      int startOffset = PricingUtils.getIntFromFlist(flist, 
                                                     FldRelativeStartOffset.getInst(), 
                                                     0);
      // Because this always stores a non-null BigDecimal, addToFlist never writes FldStartT for an
      // object loaded here; it writes either -1 or a relative start.
      setStartOffset(new BigDecimal(startOffset));
      if (startOffset != -1) {
         setFirstUsage(0);
      } else {
         setFirstUsage(1);
      }
      int startUnit = PricingUtils.getEnumFromFlist(flist, 
                                                    FldRelativeStartUnit.getInst(), 
                                                    0);
      // Map the usage cycle unit (9) to the cycle unit (6)
      if (startUnit == 9) {
         startUnit = 6;
      }
      setStartUnit(startUnit);
      // Like the start, a missing end offset becomes 0 rather than null, so addToFlist writes a
      // relative end and never FldEndT after populate.
      setEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(flist, 
                                                               FldRelativeEndOffset.getInst(), 
                                                               0)));
      int endUnit = PricingUtils.getEnumFromFlist(flist, 
                                                  FldRelativeEndUnit.getInst(), 
                                                  0);
      // Need to map the usage unit to the cycle units if cycle is expressed
      if (endUnit == 9) {
         endUnit = 6;
      }
      setEndUnit(endUnit);

      // This assigns mUnit directly instead of through setUnit, and lets Unit read its own fields
      // from the same list.
      mUnit = new Unit();
      mUnit.populate(flist);

      // This must come after all the setters above, since each of them marks the object dirty.
      setDirty(false);
      setNew(false);
      return true;
   }

   /**
    * Leaves the passed list untouched on null and returns false. Otherwise it builds a separate
    * child list and appends it, so each call adds one more FldBalImpacts element.
    */
   public boolean addToFlist(FList flist) {
      if (flist == null) {
         if (DefaultLog.doLog(2)) {
            DefaultLog.log(this, 2,
                           "addToFlist: Null FList");
         }
         return false;
      }
      FList balList = new FList();
      balList.set(FldElementId.getInst(), getResourceID());
      balList.set(FldGlId.getInst(), getGLID());
      PricingUtils.setStrField(balList, FldImpactCategory.getInst(), 
                               getImpactCategoryStr());
      int flags = 0;
      if (isDiscountable()) {
         flags |= 1;
      }
      if (isProratable()) {
         flags |= 2;
      }
      if (isSponsorable()) {
         flags |= 4;
      }
      if (isGrantable()) {
         flags |= 8;
      }
      balList.set(FldFlags.getInst(), flags);

      // The start is written one of three ways, in this order of priority: first usage as offset
      // -1 with no unit, a relative offset with its unit, or the absolute start date. intValue
      // drops any fraction of the offset.
      if (getFirstUsage() == 1) {
         //Poke in -1 
         balList.set(FldRelativeStartOffset.getInst(), -1);

      } else if (getStartOffset() != null) {
         balList.set(FldRelativeStartOffset.getInst(), getStartOffset().intValue());
         int startUnit = getStartUnit();
         // Map the cycle unit (6) back to the usage cycle unit (9)
         if (startUnit == 6) {
            startUnit = 9;
         }
         balList.set(FldRelativeStartUnit.getInst(), startUnit);


      } else {
         balList.set(FldStartT.getInst(), getStartDate());
      }
      // A non-null end offset is written as a relative end together with its unit; otherwise
      // FldEndT carries the end date.
      if (getEndOffset() != null) {
         balList.set(FldRelativeEndOffset.getInst(), getEndOffset().intValue());
         int endUnit = getEndUnit();
         // This mirrors the 9-to-6 mapping in populate, so an end unit read as either 9 or 6 is
         // written back as 9.
         if (endUnit == 6) {
            endUnit = 9;
         }
         balList.set(FldRelativeEndUnit.getInst(), endUnit);
      } else {
         balList.set(FldEndT.getInst(), getEndDate());
      }

      PricingUtils.setDecimalField(balList, FldFixedAmount.getInst(), 
                                   getFixedAmount());
      PricingUtils.setDecimalField(balList, FldScaledAmount.getInst(), 
                                   getScaledAmount());

      // mUnit must be non-null here. Both constructors set it, and populate replaces it, so it is
      // only null if a caller passes null to setUnit.
      balList.set(FldScaledUnit.getInst(), mUnit.getUnit());
      PricingUtils.addElemToFlist(flist, FldBalImpacts.getInst(), balList);
      return true;
   }

   /**
    * Returns the text between the first '[' and the first ']'. For example, "[12]" gives start 1
    * and end 3, so the result is "12". With no brackets, start is -1 + 1 = 0 and end is the
    * length, so the whole string comes back; "12]" gives "12". A ']' before the first '[' makes
    * substring throw, and that exception is not a NumberFormatException.
    */
   private String removeBrackets(String val) {
      int start = val.indexOf('[') + 1;
      int end = val.indexOf(']');
      if (end == -1) {
         end = val.length();
      }
      return val.substring(start, end);
   }
}
