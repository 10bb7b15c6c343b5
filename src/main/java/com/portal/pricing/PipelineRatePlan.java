/*
 * Holds a pipeline rate plan header plus an ordered list of PipelineRatePlanVersion objects, and
 * converts between FList elements and Java fields. populate reads the header fields, then hands
 * each element of the rate plan version array to a new version's populate and appends the result.
 * addToFlist writes the header into a child element and lets each version add itself to that
 * child. Only then does it append the child to the parent's pipeline rate plan array. The
 * advanced-customization flag chosen at construction switches versions to addToCustomizedFlist. It
 * also lets addToFlist skip output entirely when CustomizedLinkedList holds no price model
 * customizations. Every mutator raises the dirty flag, which populate clears at the end.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCalendar;
import com.portal.pcm.fields.FldCurrencyName;
import com.portal.pcm.fields.FldModelType;
import com.portal.pcm.fields.FldPipelineRateplans;
import com.portal.pcm.fields.FldRatePlanCode;
import com.portal.pcm.fields.FldRatePlanName;
import com.portal.pcm.fields.FldRateplanVer;
import com.portal.pcm.fields.FldSplitting;
import com.portal.pcm.fields.FldSystemBrand;
import com.portal.pcm.fields.FldTailormade;
import com.portal.pcm.fields.FldTaxTreatment;
import com.portal.pcm.fields.FldUtcTimeoffset;

import java.util.ArrayList;
import java.util.Enumeration;

//--------------------------------------------------------------------------------------------------
// Rate plan object
//--------------------------------------------------------------------------------------------------

public class PipelineRatePlan extends PricingPersistence {
  /**
   * Set only through the constructor or the setter; populate does not read it and addToFlist does
   * not write it to the child.
   */
  private String mEventType;
  private String mCode;
  private String mName;
  private String mSystemBrand;
  private int mTailorMade;
  private String mModelType;
  private String mSplitting;
  private int mCalendar;
  private String mUTCTimeOffset;
  private String mCurrency;
  private int mTaxTreatment;
  /**
   * Untyped list whose entries getVersion casts to PipelineRatePlanVersion, so adding any other
   * type through setVersion or addVersion fails only later, with a ClassCastException on
   * retrieval.
   */
  private ArrayList mVersions;
  /**
   * When true, addToFlist uses each version's addToCustomizedFlist and may return early with no
   * output; it defaults to false.
   */
  private boolean mIsAdvancedCustomization;

  /**
   * setEventType raises the dirty flag, and the plan is then marked new.
   */
  public PipelineRatePlan(String eventType) {
    setEventType(eventType);
    mVersions = new ArrayList();
    setNew(true);
  }

  /**
   * Delegates first so the version list exists and the new flag is set before the mode is
   * recorded.
   */
  public PipelineRatePlan( String eventType, boolean advancedCustomization ) {
    this(eventType);
    mIsAdvancedCustomization = advancedCustomization;
  }

  /**
   * The advanced-customization flag is not taken from the source, so the copy always runs in
   * normal mode.
   */
  public PipelineRatePlan(PipelineRatePlan r)
  {
    // Versions are not copied; the copy starts with none.
    mVersions = new ArrayList();
    setCode (r.getCode());
    setName (r.getName());
    setEventType (r.getEventType());
    setSystemBrand (r.getSystemBrand());
    setTailorMade (r.getTailorMade());
    setModelType (r.getModelType());
    setSplitting (r.getSplitting());
    setCalendar (r.getCalendar());
    setTimeOffset (r.getTimeOffset());
    setCurrency (r.getCurrency());
    setTaxTreatment (r.getTaxTreatment());
    // Copied after the setters because each of them raised the dirty flag.
    setDirty (r.isDirty());
    setNew (false);
  }

  public void setCode( String code)
  {
    mCode = code;
    setDirty( true);
  }

  public String getCode()
  {
    return mCode;
  }

  public void setName( String name)
  {
    mName = name;
    setDirty( true);
  }

  public String getName()
  {
    return mName;
  }

  public void setEventType ( String eventType )
  {
    mEventType = eventType;
    setDirty (true);
  }

  public String getEventType ()
  {
    return mEventType;
  }

  public void setCurrency( String currency)
  {
    mCurrency = currency;
    setDirty( true);
  }

  public String getCurrency()
  {
    return mCurrency;
  }

  public void setSystemBrand( String brand)
  {
    mSystemBrand = brand;
    setDirty( true);
  }

  public String getSystemBrand()
  {
    return mSystemBrand;
  }

  public void setTailorMade( int tm)
  {
    mTailorMade = tm;
    setDirty( true);
  }

  public int getTailorMade()
  {
    return mTailorMade;
  }

  public void setModelType( String model )
  {
    mModelType = model;
    setDirty( true);
  }

  public String getModelType()
  {
    return mModelType;
  }

  public void setSplitting( String splitting)
  {
    mSplitting = splitting;
    setDirty( true);
  }

  public String getSplitting()
  {
    return mSplitting;
  }

  public void setCalendar( int cal)
  {
    mCalendar = cal;
    setDirty( true);
  }

  public int getCalendar()
  {
    return mCalendar;
  }

  public void setTimeOffset( String offset)
  {
    mUTCTimeOffset = offset;
    setDirty( true);
  }

  public String getTimeOffset()
  {
    return mUTCTimeOffset;
  }

  public void setTaxTreatment( int tax)
  {
    mTaxTreatment = tax;
    setDirty( true);
  }

  public int getTaxTreatment()
  {
    return mTaxTreatment;
  }

  public int getVersionCount()
  {
    return mVersions.size();
  }

  public void addVersion( PipelineRatePlanVersion version)
  {
    mVersions.add( version);
    setDirty( true);
  }

  /**
   * Out-of-range indexes yield null instead of throwing; with two versions, index 2 or -1 returns
   * null.
   */
  public PipelineRatePlanVersion getVersion( int index)
  {
    if (index >= 0 && index < getVersionCount())
      return (PipelineRatePlanVersion) mVersions.get( index);
    else
      return null;
  }

  /**
   * No range check here, unlike getVersion; an invalid index lets ArrayList.remove throw
   * IndexOutOfBoundsException.
   */
  public void deleteVersion(int index)
  {
    mVersions.remove( index);
    setDirty( true);
  }

  /**
   * Matching uses equals, and only the first equal entry is removed; the dirty flag is raised even
   * when nothing matched.
   */
  public void deleteVersion( PipelineRatePlanVersion version)
  {
    if (mVersions.contains( version))
      deleteVersion( findVersion( version));

    setDirty( true);
  }

  /**
   * Inserts instead of replacing, shifting later entries: with [A, B], setVersion(1, C) gives [A,
   * C, B]. A negative index is silently ignored, while an index above the count throws from
   * ArrayList.add.
   */
  public void setVersion( int i, PipelineRatePlanVersion version)
  {
    if (i >= 0 )
      mVersions.add( i, version);

    setDirty( true);
  }

  /**
   * Returns -1 when no entry is equal to the given version.
   */
  public int findVersion( PipelineRatePlanVersion version)
  {
    return mVersions.indexOf(version);
  }


//----------------------------------------------------------------
// populate
//
// Populates the object with input flist contents
//
// inElem  - element to be populated with
// return  - true on success. false otherwise.
//
//----------------------------------------------------------------
  public boolean populate (FList inElem)
  {
    if (inElem == null)
    {
      if (DefaultLog.doLog (2))
        DefaultLog.log (this, 2, "RatePlan:populate - null input flist");

      return false;
    }

    // Missing header values fall back to empty strings and 0.
    setCode (PricingUtils.getStrFromFlist (inElem, FldRatePlanCode.getInst(), ""));
    setName (PricingUtils.getStrFromFlist (inElem, FldRatePlanName.getInst(), ""));
    setSystemBrand (PricingUtils.getStrFromFlist (inElem, FldSystemBrand.getInst(), ""));
    setTailorMade (PricingUtils.getIntFromFlist (inElem, FldTailormade.getInst(), 0));
    setModelType (PricingUtils.getStrFromFlist (inElem, FldModelType.getInst(), ""));
    setSplitting (PricingUtils.getStrFromFlist (inElem, FldSplitting.getInst(), ""));
    setCalendar (PricingUtils.getIntFromFlist (inElem, FldCalendar.getInst(), 0));
    setTimeOffset (PricingUtils.getStrFromFlist (inElem, FldUtcTimeoffset.getInst(), ""));
    setCurrency (PricingUtils.getStrFromFlist (inElem, FldCurrencyName.getInst(), ""));
    setTaxTreatment (PricingUtils.getIntFromFlist (inElem, FldTaxTreatment.getInst(), 0));

    // When the element carries no version array, the plan keeps whatever versions it already had.
    SparseArray versions = PricingUtils.getArrayFromFlist (inElem, FldRateplanVer.getInst());
    if (versions != null)
    {
      Object obj = null;
      // Versions are added in the order the SparseArray value enumerator yields them, which fixes
      // their index order.
      for (Enumeration iter = versions.getValueEnumerator(); iter.hasMoreElements();)
      {
        obj = (FList) iter.nextElement();
        PipelineRatePlanVersion version = new PipelineRatePlanVersion();

        // A failing version stops the load at once. Versions already appended stay in the list,
        // and the dirty flag stays raised because the reset at the end is not reached.
        if (version.populate((FList) obj) == false)
        {
          if (DefaultLog.doLog (2))
            DefaultLog.log (this, 2,
                "PipelineRatePlan:populate - unable to populate rate tier");
          return false;
        }
        // Appends to the existing list, so populating the same plan twice holds each version
        // twice.
        addVersion (version);
      }
    }
    setDirty (false);
    setNew (false);
    return true;
  }

//----------------------------------------------------------------
// addToFlist
//
// add current object contents to to parent flist
//
// parent - parent flist
// evType - event type
// return - true on success. false otherwise.
//
//----------------------------------------------------------------

  public boolean addToFlist (FList parent, String evType)
  {
    if (parent == null) {
      if( DefaultLog.doLog( 2))
        DefaultLog.log( this, 2,
                "RatePlan:addToFlist - null parent flist");

      return false;
    }

    // in advanced customization mode with no price model customizations, don't create structure
    if( mIsAdvancedCustomization && CustomizedLinkedList.getInstance().getPriceModelCustomizationsSize() == 0 ) {
      return true;
    }

    // Header fields go into the child first; versions are then added as nested elements of this
    // same child.
    FList child = new FList();

    child.set (FldRatePlanCode.getInst(), getCode());
    child.set (FldRatePlanName.getInst(), getName());
    child.set (FldTailormade.getInst(), getTailorMade());
    child.set (FldSystemBrand.getInst(), getSystemBrand());
    child.set (FldModelType.getInst(), getModelType());
    child.set (FldSplitting.getInst(), getSplitting());
    child.set (FldCalendar.getInst(), getCalendar());
    child.set (FldUtcTimeoffset.getInst(), getTimeOffset());
    child.set (FldCurrencyName.getInst(), getCurrency());
    child.set (FldTaxTreatment.getInst(), getTaxTreatment());

    for (int i = 0; i < getVersionCount(); i++)
    {
      PipelineRatePlanVersion version = getVersion (i);
      // The mode is fixed per plan, so all versions of one plan use the same output method.
      if( mIsAdvancedCustomization ) {
        if( version.addToCustomizedFlist(child) == false ) {
          if( DefaultLog.doLog( 2))
            DefaultLog.log( this, 2,
                    "RatePlan:addToFlist - can't add version to parent flist");

          // Returning here abandons the child before it is attached, so the parent receives no
          // partial rate plan.
          return false;
        }
      } else {
        if (version.addToFlist (child) == false)
        {
          if (DefaultLog.doLog (2))
            DefaultLog.log (this, 2,
                "RatePlan:addToFlist - can't add version to parent flist");

          return false;
        }
      }
    }

    // Attached last, only after every version has been written successfully.
    PricingUtils.addElemToFlist (parent, FldPipelineRateplans.getInst(), child);
    return true;
  }

}
