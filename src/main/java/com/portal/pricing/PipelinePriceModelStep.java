/*
 * Holds one price model step as a mutable record that moves between an FList element and Java
 * fields. populate reads all thirteen fields from an input element, passing a fallback value for
 * each one. addToFlist writes the same thirteen fields into a new child element and appends it
 * under the price model steps array of a parent. Every setter raises the dirty flag inherited from
 * PricingPersistence, so populate and the copy constructor set the dirty and new flags only after
 * all setters have run. A step built with the no-argument constructor is marked new; populated or
 * copied steps are not.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBeat;
import com.portal.pcm.fields.FldChargeAmt;
import com.portal.pcm.fields.FldChargeBase;
import com.portal.pcm.fields.FldFrame;
import com.portal.pcm.fields.FldGlaccount;
import com.portal.pcm.fields.FldMinCharge;
import com.portal.pcm.fields.FldPriceModelSteps;
import com.portal.pcm.fields.FldResourceName;
import com.portal.pcm.fields.FldRevGroup;
import com.portal.pcm.fields.FldRumName;
import com.portal.pcm.fields.FldStep;
import com.portal.pcm.fields.FldThresholdFrom;
import com.portal.pcm.fields.FldThresholdTo;
import com.portal.pcm.fields.FldValidFrom;

import java.math.BigDecimal;

//--------------------------------------------------------------------------------------------------
// Price model step object
//--------------------------------------------------------------------------------------------------


public class PipelinePriceModelStep extends PricingPersistence
{
   /**
    * Read by populate as a timestamp, with the epoch date used as the fallback.
    */
   private java.util.Date mValidFrom;
   private String mResource;
   private String mRUM;
   private int mStep;
   /**
    * The two thresholds are stored independently; nothing in this class checks that the start is
    * not above the end.
    */
   private BigDecimal mThresholdFrom;
   private BigDecimal mThresholdTo;
   private BigDecimal mBeat;
   private BigDecimal mCharge;
   private int mBase;
   private int mFrame;
   private String mGLAccount;
   private String mRevGroup;
   private BigDecimal mMinCharge;

   /**
    * Fields stay null or zero until set; only the new flag is raised here.
    */
   public PipelinePriceModelStep()
   {
      setNew(true);
   }

   /**
    * Field-by-field copy. String and BigDecimal values are immutable, but the copy holds the same
    * java.util.Date instance as the source, so changing that Date in place is seen through both
    * steps.
    */
   public PipelinePriceModelStep ( PipelinePriceModelStep r )
   {
      setValidFrom (r.getValidFrom());
      setResource  (r.getResource());
      setRUM       (r.getRUM());
      setStep      (r.getStep());
      setThresholdFrom (r.getThresholdFrom());
      setThresholdTo (r.getThresholdTo());
      setBeat      (r.getBeat());
      setCharge    (r.getCharge());
      setBase      (r.getBase());
      setFrame     (r.getFrame());
      setGLAccount (r.getGLAccount());
      setRevGroup  (r.getRevGroup());
      setMinimumCharge (r.getMinimumCharge());
      // Must follow the setters: each setter has just raised the dirty flag, so this restores the
      // source's real state instead of leaving the copy always dirty.
      setDirty     (r.isDirty());
      setNew       (false);
   }

   /**
    * Every setter below follows this pattern and raises the dirty flag even when the new value
    * equals the old one.
    */
   public void setValidFrom ( java.util.Date datum )
   {
      mValidFrom = datum;
      setDirty (true);
   }

   public java.util.Date getValidFrom ()
   {
      return mValidFrom;
   }

   public void setResource(String resource)
   {
      mResource = resource;
      setDirty (true);
   }

   public String getResource()
   {
      return mResource;
   }

   public void setRUM( String rum)
   {
      mRUM = rum;
      setDirty( true);
   }

   public String getRUM()
   {
      return mRUM;
   }

   public void setStep( int step)
   {
      mStep = step;
      setDirty( true);
   }

   public int getStep()
   {
      return mStep;
   }


   public void setThresholdFrom( BigDecimal thresholdFrom)
   {
      mThresholdFrom = thresholdFrom;
      setDirty( true);
   }

   public BigDecimal getThresholdFrom()
   {
      return mThresholdFrom;
   }


   public void setThresholdTo( BigDecimal thresholdTo)
   {
      mThresholdTo = thresholdTo;
      setDirty( true);
   }

   public BigDecimal getThresholdTo()
   {
      return mThresholdTo;
   }

   public void setBeat( BigDecimal beat)
   {
      mBeat = beat;
      setDirty( true);
   }

   public BigDecimal getBeat()
   {
      return mBeat;
   }


   public void setCharge( BigDecimal charge)
   {
      mCharge = charge;
      setDirty( true);
   }

   public BigDecimal getCharge()
   {
      return mCharge;
   }


   public void setBase( int base)
   {
      mBase = base;
      setDirty( true);
   }

   public int getBase()
   {
      return mBase;
   }

   public void setFrame( int frame)
   {
      mFrame = frame;
      setDirty( true);
   }

   public int getFrame()
   {
      return mFrame;
   }

   public void setGLAccount( String glaccount)
   {
      mGLAccount = glaccount;
      setDirty( true);
   }

   public String getGLAccount()
   {
      return mGLAccount;
   }

   public void setRevGroup( String revgroup)
   {
      mRevGroup = revgroup;
      setDirty( true);
   }

   public String getRevGroup()
   {
      return mRevGroup;
   }

   public void setMinimumCharge ( BigDecimal minimum )
   {
      mMinCharge = minimum;
      setDirty (true);
   }

   public BigDecimal getMinimumCharge ()
   {
      return mMinCharge;
   }

   /**
    * On a null element it logs at level 2, only when that level is enabled, and returns false
    * without touching any field.
    */
   public boolean populate (FList inElem)
   {
      if (inElem == null)
      {
         if (DefaultLog.doLog (2))
            DefaultLog.log (this, 2, "PipelinePriceModelStep:populate - null input flist");

         return false;
      }

      // Fallbacks, used when the element does not supply a value: epoch date for the timestamp,
      // empty string for text, 0 for integers, and Constants.BIG_DECIMAL_DEFAULT for decimals.
      setValidFrom (PricingUtils.getTStampFromFlist (inElem, FldValidFrom.getInst(), PricingUtils.getEpochDate()));
      setResource (PricingUtils.getStrFromFlist (inElem, FldResourceName.getInst(), ""));
      setRUM (PricingUtils.getStrFromFlist (inElem, FldRumName.getInst(), ""));
      setStep (PricingUtils.getIntFromFlist (inElem, FldStep.getInst(), 0));
      setThresholdFrom (PricingUtils.getDecimalFromFlist (inElem, FldThresholdFrom.getInst(), Constants.BIG_DECIMAL_DEFAULT));
      setThresholdTo (PricingUtils.getDecimalFromFlist (inElem, FldThresholdTo.getInst(), Constants.BIG_DECIMAL_DEFAULT));
      setBeat (PricingUtils.getDecimalFromFlist (inElem, FldBeat.getInst(), Constants.BIG_DECIMAL_DEFAULT));
      setCharge (PricingUtils.getDecimalFromFlist (inElem, FldChargeAmt.getInst(), Constants.BIG_DECIMAL_DEFAULT));
      setBase (PricingUtils.getIntFromFlist (inElem, FldChargeBase.getInst(), 0));
      setFrame (PricingUtils.getIntFromFlist (inElem, FldFrame.getInst(), 0));
      setGLAccount (PricingUtils.getStrFromFlist (inElem, FldGlaccount.getInst(), ""));
      setRevGroup (PricingUtils.getStrFromFlist (inElem, FldRevGroup.getInst(), ""));
      setMinimumCharge (PricingUtils.getDecimalFromFlist (inElem, FldMinCharge.getInst(), Constants.BIG_DECIMAL_DEFAULT));


      // The setters above each raised the dirty flag, so it is cleared here; freshly loaded data
      // counts as unmodified and no longer new.
      setDirty (false);
      setNew (false);
      return true;
   }

   /**
    * Returns false only for a null parent; otherwise it always succeeds and does not change the
    * dirty or new flags.
    */
   public boolean addToFlist (FList parent)
   {
      if (parent == null)
      {
         if (DefaultLog.doLog (2))
            DefaultLog.log (this, 2,
                "PipelinePriceModelStep:addToFlist - null parent flist");

         return false;
      }

      // A fresh child is built on each call, so calling this twice appends two step elements to
      // the parent.
      FList child = new FList();

      child.set (FldValidFrom.getInst(), getValidFrom());
      child.set (FldResourceName.getInst(), getResource());
      child.set (FldRumName.getInst(), getRUM());
      child.set (FldStep.getInst(), getStep());
      child.set (FldThresholdFrom.getInst(), getThresholdFrom());
      child.set (FldThresholdTo.getInst(), getThresholdTo());
      child.set (FldBeat.getInst(), getBeat());
      child.set (FldChargeAmt.getInst(), getCharge());
      child.set (FldChargeBase.getInst(), getBase());
      child.set (FldFrame.getInst(), getFrame());
      child.set (FldGlaccount.getInst(), getGLAccount());
      child.set (FldRevGroup.getInst(), getRevGroup());
      child.set (FldMinCharge.getInst(), getMinimumCharge());

      // The child is attached only after all fields are set, as one more element of the parent's
      // price model steps array.
      PricingUtils.addElemToFlist (parent, FldPriceModelSteps.getInst(), child);
      return true;
   }
}
