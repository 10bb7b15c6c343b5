/*
 * Holds one rollover balance impact of a pricing object and moves it to and from an FList.
 * populate reads each field from an impact FList through the setters, using a default when a field
 * is missing, then clears the dirty and new flags. addToFlist writes the same fields as one
 * element appended under FldBalImpacts. Every setter marks the object dirty, and the dirty and new
 * flags from PricingPersistence, set by both constructors and by populate, show whether the data
 * still has to be saved.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBalImpacts;
import com.portal.pcm.fields.FldGlId;
import com.portal.pcm.fields.FldImpactCategory;
import com.portal.pcm.fields.FldProrateFirst;
import com.portal.pcm.fields.FldProrateLast;
import com.portal.pcm.fields.FldResourceId;
import com.portal.pcm.fields.FldRolloverCount;
import com.portal.pcm.fields.FldRolloverMaxUnits;
import com.portal.pcm.fields.FldRolloverUnits;
import com.portal.pcm.fields.FldRolloverUom;

import java.math.BigDecimal;
import java.util.MissingResourceException;

public class RolloverBalanceImpact extends PricingPersistence
{

  /**
   * Unit-of-measure codes for the rollover period; getUOMString turns a code such as DAYS (1) into
   * display text through the key rollover.uom.1.
   */
  public static final int MONTHS = 0;
  public static final int DAYS = 1;
  public static final int WEEKS = 2;
  public static final int YEARS = 3;

  private int mGLID;
  private int mResourceId;
  private String mImpactCategory;
  private BigDecimal mRolloverMaxUnits;
  private BigDecimal mRolloverUnits;
  private int mRolloverUOM;
  private int mRolloverCount;
  private int mProrateFirst;
  private int mProrateLast;

  /**
   * A blank impact with zero ids, an empty category and default decimals, flagged new so it is
   * treated as not yet stored.
   */
  public RolloverBalanceImpact()
  {
    // defaults
    mResourceId = 0;
    mGLID = 0;
    mImpactCategory = "";
    mRolloverMaxUnits = Constants.BIG_DECIMAL_DEFAULT;
    mRolloverUnits = Constants.BIG_DECIMAL_DEFAULT;
    mRolloverUOM = 0;
    mRolloverCount = 0;
    mProrateFirst = 703;
    mProrateLast = 703;
    setNew(true);
  }

  /**
   * Copies every field from t through its getters, so t must not be null. The BigDecimal values
   * are shared, which is harmless because BigDecimal is immutable. The copy is marked neither new
   * nor dirty, so it starts as an unchanged stored object.
   */
  public RolloverBalanceImpact(RolloverBalanceImpact t)
  {
    mResourceId = t.getResourceId();
    mGLID = t.getGLID();
    mImpactCategory = t.getImpactCategory();
    mRolloverMaxUnits = t.getRolloverMaxUnits();
    mRolloverUnits = t.getRolloverUnits();
    mRolloverUOM = t.getRolloverUOM();
    mRolloverCount = t.getRolloverCount();
    mProrateFirst = t.getProrateFirst();
    mProrateLast = t.getProrateLast();
    setNew(false);
    setDirty(false);
  } // Copy Constructor

  public void setResourceId(int resourceId)
  {
    mResourceId = resourceId;
    setDirty(true);
  }
  public int getResourceId()
  {
    return mResourceId;
  }

  public void setGLID(int GLID)
  {
    mGLID = GLID;
    setDirty(true);
  }
  public int getGLID()
  {
    return mGLID;
  }

  public void setImpactCategory(String impactCategory)
  {
    mImpactCategory = impactCategory;
    setDirty(true);
  }
  public String getImpactCategory()
  {
    return mImpactCategory;
  }

  public void setRolloverMaxUnits(BigDecimal rolloverMaxUnits)
  {
    mRolloverMaxUnits = rolloverMaxUnits;
    setDirty(true);
  }
  public BigDecimal getRolloverMaxUnits()
  {
    return mRolloverMaxUnits;
  }

  public void setRolloverUnits(BigDecimal rolloverUnits)
  {
    mRolloverUnits = rolloverUnits;
    setDirty(true);
  }
  public BigDecimal getRolloverUnits()
  {
    return mRolloverUnits;
  }

  public void setRolloverUOM(int rolloverUOM)
  {
    mRolloverUOM = rolloverUOM;
    setDirty(true);
  }
  public int getRolloverUOM()
  {
    return mRolloverUOM;
  }

  /**
   * Looks up the key rollover.uom. followed by the code in the pricing resource bundle; for
   * example, uom 3 gives rollover.uom.3. Returns null instead of throwing when the bundle has no
   * such key.
   */
  public static String getUOMString(int uom)
  {
    try
    {
      return PricingUtils.getPricingResources().getString("rollover.uom."+uom);
    }
    catch(MissingResourceException e)
    {
      return null;
    }
  }

  public void setRolloverCount(int rolloverCount)
  {
    mRolloverCount = rolloverCount;
    setDirty(true);
  }
  public int getRolloverCount()
  {
    return mRolloverCount;
  }

  public void setProrateFirst(int prorate)
  {
    mProrateFirst = prorate;
    setDirty(true);
  }
  public int getProrateFirst()
  {
    return mProrateFirst;
  }

  public void setProrateLast(int prorate)
  {
    mProrateLast = prorate;
    setDirty(true);
  }
  public int getProrateLast()
  {
    return mProrateLast;
  }


  /**
   * Appends this impact as a new FldBalImpacts element of flist and returns true. A null flist is
   * logged at level 2 and returns false with nothing written. The dirty and new flags are not
   * changed here.
   */
  public boolean addToFlist(FList flist)
  {
    if(flist == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "RolloverBalanceImpact::addToFlist: Null FList");
      }
      return false;
    }

    FList elem = new FList();
    elem.set(FldResourceId.getInst(), getResourceId());
    elem.set(FldGlId.getInst(), getGLID());
    elem.set(FldRolloverMaxUnits.getInst(), getRolloverMaxUnits());
    elem.set(FldRolloverUnits.getInst(), getRolloverUnits());
    elem.set(FldRolloverUom.getInst(), getRolloverUOM());
    elem.set(FldRolloverCount.getInst(), getRolloverCount());
    elem.set(FldProrateFirst.getInst(), getProrateFirst());
    elem.set(FldProrateLast.getInst(), getProrateLast());
    PricingUtils.setStrField(elem, FldImpactCategory.getInst(),
      getImpactCategory());

    PricingUtils.addElemToFlist(flist, FldBalImpacts.getInst(), elem);
    return true;
  }


  /**
   * Fills every field from impactFlist, using the default passed to each PricingUtils getter when
   * a field is absent, and returns true. A null FList is logged and returns false, leaving the
   * object untouched.
   */
  public boolean populate(FList impactFlist)
  {
    if(impactFlist == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "RolloverBalanceImpact:populate - Null FList");
      }
      return false;
    }

    setResourceId(PricingUtils.getIntFromFlist(impactFlist,
      FldResourceId.getInst(), 0));
    setGLID(PricingUtils.getIntFromFlist(impactFlist, FldGlId.getInst(),
      0));
    setImpactCategory(PricingUtils.getStrFromFlist(impactFlist,
      FldImpactCategory.getInst(),
      ""));

    setRolloverMaxUnits(PricingUtils.getDecimalFromFlist(impactFlist,
      FldRolloverMaxUnits.getInst(), Constants.BIG_DECIMAL_DEFAULT));
    setRolloverUnits(PricingUtils.getDecimalFromFlist(impactFlist, 
      FldRolloverUnits.getInst(), Constants.BIG_DECIMAL_DEFAULT));
    // The unit and both prorate fields are read as enums rather than plain ints.
    setRolloverUOM(PricingUtils.getEnumFromFlist(impactFlist,
      FldRolloverUom.getInst(), 0));
    setRolloverCount(PricingUtils.getIntFromFlist(impactFlist, 
      FldRolloverCount.getInst(), 0));
    setProrateFirst(PricingUtils.getEnumFromFlist(impactFlist,
      FldProrateFirst.getInst(), 702));
    setProrateLast(PricingUtils.getEnumFromFlist(impactFlist,
      FldProrateLast.getInst(), 702));
    // Each setter above marked the object dirty, so the flags are reset only after all fields are
    // loaded; the object now matches stored data.
    setDirty(false);
    setNew(false);
    return true;
  }

  private String removeBrackets(String string)
  {
    int start = string.indexOf('[');
    start++;
    int end = string.indexOf(']');
    if(end == -1) end = string.length();

    return string.substring(start, end);

  }

} //End class RolloverBalanceImpact
