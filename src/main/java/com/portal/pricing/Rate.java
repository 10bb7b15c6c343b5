/*
 * Rate models one rate inside a RatePlan: a description, proration settings, a type value kept as
 * mDefault, step type and step resource, a poid, tailor-made data, and a list of QuantityTier
 * objects sorted by minimum quantity. Every constructor registers the new rate with its parent
 * plan. populate fills the rate and its tiers from an FList. addToFlist does the reverse, writing
 * one element into the rates array of a caller's FList, with each tier adding itself to that
 * element. The public setters mark the rate dirty, so populate and clearProrationFlags reset the
 * dirty flag once their own changes are done.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldProrateFirst;
import com.portal.pcm.fields.FldProrateLast;
import com.portal.pcm.fields.FldQuantityTiers;
import com.portal.pcm.fields.FldRates;
import com.portal.pcm.fields.FldStepResourceId;
import com.portal.pcm.fields.FldStepType;
import com.portal.pcm.fields.FldTailormadeData;
import com.portal.pcm.fields.FldType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

public class Rate extends PricingPersistence
{
    private String mDescription = null;
    private int mProrateFirst = 0;
    private int mProrateLast = 0;
    private int mDefault = 0;
    private int mStepType = 0;
    private int mStepResource = 0;
    /**
     * Used as the element id when the rate is written under FldRates. No constructor sets it, so
     * it stays 0 until setRateIndex is called.
     */
    private int mRateIndex = 0;
    private java.util.ArrayList mQuantityTiers = null;
    private RatePlan mPlan = null;
    private boolean mUsed = false;
    private String mTailorMadeData;	
    private Poid mPoid;

    /**
     * Only addToCustomizedFlist sets this, and nothing resets it. Once a rate has been written
     * that way, every later addToFlist call also writes the poid and the tailor-made data.
     */
    private boolean mIsAdvancedCustomization;

    /**
     * Adds itself to the parent before its description is set, so the plan holds the rate while
     * its fields are still at their defaults. The new flag marks a rate that populate has not
     * loaded.
     */
    public Rate(RatePlan parent)
    {
        mQuantityTiers = new java.util.ArrayList();
        mProrateFirst = 0;
        mProrateLast = 0;
        mDefault = 0;
        mStepType = 0;

        mPlan = parent;
        mPlan.addRate(this);
        mDescription = PricingUtils.getPricingResources().getString("newRate");
        setNew(true);
        mTailorMadeData = "";
    }

    /**
     * Copies the scalar fields and rebuilds each tier through QuantityTier's copy constructor with
     * this rate as owner. The rate index is not copied and stays 0.
     */
    public Rate(Rate that, RatePlan parent)
    {
        int tierCount = that.getQuantityTierCount();
        mQuantityTiers = new java.util.ArrayList(tierCount);
        mProrateFirst = that.getProrateFirst();
        mProrateLast = that.getProrateLast();
        mDefault = that.getDefault();
        mStepType = that.getStepType();
        mStepResource = that.getStepResource();
        mDescription = that.getDescription();
        mPlan = parent;
        mUsed = true; // newly copied rates are used
        mPlan.addRate(this);		
        mTailorMadeData = that.getTailorMadeData();
        mPoid = that.getPoid();

        for (int i = 0; i < tierCount; i++)
        {
            addQuantityTier(new QuantityTier(that.getQuantityTier(i), this));
        }
        // Must follow the loop, because each addQuantityTier call sets dirty to true. This line
        // restores the source rate's dirty state.
        setDirty(that.isDirty());		

        setNew(false);
    }	

    /**
     * Same as the first constructor, except the rate goes into the parent at the given position
     * rather than through the plain addRate call.
     */
    public Rate(RatePlan parent, int index)
    {
        mQuantityTiers = new java.util.ArrayList();
        mProrateFirst = 0;
        mProrateLast = 0;
        mDefault = 0;
        mStepType = 0;

        mPlan = parent;
        mPlan.addRate(index, this);
        mDescription = PricingUtils.getPricingResources().getString("newRate");
        setNew(true);
        mTailorMadeData = "";
    }

    public Poid getPoid() {
        return mPoid;
    }

    public void setPoid(Poid poid) {
        mPoid = poid;
    }
	
    public void setTailorMadeData(String tailorMadeData) {
        mTailorMadeData = tailorMadeData;
    }
	
    public String getTailorMadeData() {
        return mTailorMadeData;
    }	

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String inDescription)
    {
        mDescription = inDescription;
        setDirty(true);
    }

    public int getProrateFirst()
    {
        return mProrateFirst;
    }

    public void setProrateFirst(int inProrateFirst)
    {
        mProrateFirst = inProrateFirst;
        setDirty(true);
    }

    public int getProrateLast()
    {
        return mProrateLast;
    }

    public void setProrateLast(int inProrateLast)
    {
        mProrateLast = inProrateLast;
        setDirty(true);
    }

    public int getDefault()
    {
        return mDefault;
    }

    public void setDefault(int inDefault)
    {
        mDefault = inDefault;
        setDirty(true);
    }

    public int getStepType()
    {
        return mStepType;
    }

    public void setStepType(int inStepType)
    {
        mStepType = inStepType;
        setDirty(true);
    }

    public int getStepResource()
    {
        return mStepResource;
    }

    public void setStepResource(int inStepResource)
    {
        mStepResource = inStepResource;
        setDirty(true);
    }

    public int getRateIndex()
    {
        return mRateIndex;
    }

    public void setRateIndex(int inRateIndex)
    {
        mRateIndex = inRateIndex;
        setDirty(true);
    }

    public int getQuantityTierCount()
    {
        return mQuantityTiers.size();
    }

    public RatePlan getPlan()
    {
        return mPlan;
    }

    public void setPlan(RatePlan inPlan)
    {
        mPlan = inPlan;
        setDirty(true);
    }

    public boolean isUsed()
    {
        return mUsed;
    }

    public void setUsed(boolean inUsed)
    {
        mUsed = inUsed;
        setDirty(true);
    }

    public void addQuantityTier()
    {
        QuantityTier tier = new QuantityTier(this);
        mQuantityTiers.add(tier);
        setDirty(true);
    }

    /**
     * Inserts before the first tier whose minimum is larger, so tiers with equal minimums keep the
     * order they were added in. Example: with minimums 10 and 20, adding 15 fails 15<10 but passes
     * 15<20, so it goes in at index 1.
     */
    public void addQuantityTier(QuantityTier inQuantityTier)
    {
        if (inQuantityTier == null)
        {
            throw new NullPointerException("quantityTier");
        }

        BigDecimal qty1 = inQuantityTier.getMinQuantity();

        // keep tiers ordered by minimum quantity; a null minimum goes first
        int count = mQuantityTiers.size();
        for (int index = 0; index < count ; index++)
        {
            BigDecimal qty2 = getQuantityTier(index).getMinQuantity();

            // A null minimum goes in at index 0 when the list is not empty and is appended when it
            // is empty. A non-null minimum never stops at an existing null-minimum tier, because
            // qty2!=null fails there.
            if ((qty1==null) || ((qty2!=null) && (qty1.compareTo(qty2)<0)))
            {
                mQuantityTiers.add(index, inQuantityTier);
                setDirty(true);
                return;
            }
        }

        mQuantityTiers.add(inQuantityTier);
        setDirty(true);
    }

    public QuantityTier getQuantityTier(int inIndex)
    {
        return (QuantityTier) mQuantityTiers.get(inIndex);
    }

    /**
     * Like deleteQuantityTier(int), but it returns the removed tier so the caller can reuse it. An
     * out-of-range index throws before the dirty flag changes.
     */
    public QuantityTier takeQuantityTier(int inIndex)
    {
        QuantityTier qt = (QuantityTier) mQuantityTiers.get(inIndex);
        mQuantityTiers.remove(inIndex);
        setDirty(true);
        return qt;
    }

    public void deleteQuantityTier(int inIndex)
    {
        mQuantityTiers.remove(inIndex);
        setDirty(true);
    }

    /**
     * Removes the first element equal to the argument. If there is no match the list is unchanged,
     * but the rate is still marked dirty.
     */
    public void deleteQuantityTier(QuantityTier inQuantityTier)
    {
        mQuantityTiers.remove(inQuantityTier);
        setDirty(true);
    }

    /**
     * Missing fields fall back to null, "" or 0. Existing tiers are not cleared first, so loaded
     * tiers merge into the current list and are re-sorted by addQuantityTier. On a tier failure it
     * returns false at once, leaving earlier fields and tiers in place and the rate dirty.
     */
    public boolean populate(FList flist)
    {
        if (flist == null)
        {
            if (DefaultLog.doLog(2))
            {
                DefaultLog.log(this, 2, "populate: Null FList");
            }
            return false;
        }

        setPoid(PricingUtils.getPoidFromFlist(flist, FldPoid.getInst()));
        setDescription(PricingUtils.getStrFromFlist(flist, FldDescr.getInst(), ""));
        setProrateFirst(PricingUtils.getEnumFromFlist(flist, FldProrateFirst.getInst(), 0));
        setProrateLast(PricingUtils.getEnumFromFlist(flist, FldProrateLast.getInst(), 0));
        setDefault(PricingUtils.getEnumFromFlist(flist, FldType.getInst(), 0));
        setStepType(PricingUtils.getEnumFromFlist(flist, FldStepType.getInst(), 0));
        setStepResource(PricingUtils.getIntFromFlist(flist, FldStepResourceId.getInst(), 0));
        setTailorMadeData(PricingUtils.getStrFromFlist(flist, FldTailormadeData.getInst(), ""));

        // If the FList has no quantity-tier array, the empty default makes the loop run zero
        // times.
        for (Enumeration e = PricingUtils.getArrayFromFlist(flist, FldQuantityTiers.getInst(), Constants.EMPTY_ARRAY).getValueEnumerator(); e.hasMoreElements();)
        {
            FList quantityTierFlist = (FList) e.nextElement();
            QuantityTier quantityTier = new QuantityTier(this);
            if (!quantityTier.populate(quantityTierFlist))
            {
                if (DefaultLog.doLog(2))
                {
                    DefaultLog.log(this, 2, "populate: Unable to populate quantity tier array.");
                }
                return false;
            }

            addQuantityTier(quantityTier);
        }

        // Clears the dirty flag that the setters above set, so a freshly loaded rate does not
        // count as modified.
        setDirty(false);
	    setNew(false);
        return true;
    }

    public boolean addToFlist(FList flist)
    {
        if (flist == null)
        {
            if (DefaultLog.doLog(2))
            {
                DefaultLog.log(this, 2, "addToFlist: Null FList");
            }
            return false;
        }
        // Despite its name, this FList is the whole rate element. Each tier adds its own data into
        // it below.
        FList tierFlist = new FList();
        PricingUtils.setStrField(tierFlist, FldDescr.getInst(), getDescription());
	    // The poid and tailor-made data are written only in the customized mode. In the plain mode
	    // they are omitted even when they are set.
	    if(mIsAdvancedCustomization)
	    {
	        tierFlist.set(FldPoid.getInst(), getPoid());
	        tierFlist.set(FldTailormadeData.getInst(), getTailorMadeData());
	    }
        tierFlist.set(FldProrateFirst.getInst(), getProrateFirst());
        tierFlist.set(FldProrateLast.getInst(), getProrateLast());
        tierFlist.set(FldType.getInst(), getDefault());
        tierFlist.set(FldStepType.getInst(), getStepType());
        tierFlist.set(FldStepResourceId.getInst(), getStepResource());

        int count = getQuantityTierCount();
        for (int i = 0; i < count; i++)
        {
            QuantityTier quantityTier = getQuantityTier(i);
            if (!quantityTier.addToFlist(tierFlist))
            {
                if (DefaultLog.doLog(2))
                {
                    DefaultLog.log(this, 2, "addToFlist: Unable to add quantity tier array.");
                }
                return false;
            }
        }

        // Added only after every tier succeeds, so a failed tier leaves the caller's FList without
        // this rate.
        PricingUtils.addElemToFlist(flist, FldRates.getInst(), tierFlist, getRateIndex());
        return true;
    }

    public boolean addToCustomizedFlist(FList flist)
    {
       mIsAdvancedCustomization = true;			
       return addToFlist(flist);
    }

    /**
     * Each tier clears its own flags. The rate's dirty flag is then cleared as well, including any
     * change made to the rate's own fields earlier.
     */
    public void clearProrationFlags()
    {
        for (Iterator iter = mQuantityTiers.iterator(); iter.hasNext();)
        {
            QuantityTier qt = (QuantityTier) iter.next();
            qt.clearProrationFlags();
        }
        setDirty(false);
    }
}
