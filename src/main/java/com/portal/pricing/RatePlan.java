package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBillOffset;
import com.portal.pcm.fields.FldCurrency;
import com.portal.pcm.fields.FldCycleFeeFlags;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldOffsetUnit;
import com.portal.pcm.fields.FldRatePlans;
import com.portal.pcm.fields.FldRateTiers;
import com.portal.pcm.fields.FldRates;
import com.portal.pcm.fields.FldTaxCode;
import com.portal.pcm.fields.FldTaxWhen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.MissingResourceException;

/**
 * RatePlan class represents the Root PIN_FLD_RATE_PLAN. Each rate plan 
 * object has a list of rates that are specific for the rate plan.  For 
 * example, a rate plan might be defined for a simple rate plan 
 * which includes the same rate for calls to all locations.
 */ 
public class RatePlan extends PricingPersistence 
{
    private String mName;           // Holds the rate plan name
    private String mEventType;      // Holds the Event Type for which the 
                                    //   rate plan is applicable (unique field)
    private int    mCurrency;       // Holds the currency for the rate plan
    private String mTaxCode;        // Holds the tax code for this rate plan
    private int    mTaxWhen;        // Holds the tax when for this rate plan
    private ArrayList mRateTiers;   // Each rate plan must have one or more 
                                    //   rate tiers
    private ArrayList mRates;       // Holds each rate object for the rate plan

    private int    mAdvBillAmount;  // Holds the advance bill number
    private int    mAdvBillUnits;   // Holds the advance bill units
    private boolean mEnableAdvBill; // Set to true if advance billing is allowed

    private Integer mCycleFeeFlags; // holds PIN_FLD_CYCLE_FEE_FLAGS 
       
    // RatePlan should know whether is is regular or pipeline plan
    private boolean mIsPipelineRatePlan; //holds value for PIPELINE_RATE_PLAN_FLG

    private String  rumMapName;
    
    /**
     * This flag is used to set the field in rateplan flist for 
     * Advanced customization 
     * */
    private boolean mIsAdvancedCustomization;

    /**
     * Constructor sets some RatePlan specific fields and the ratePlan must 
     * contain at least one rateTier.
     * @param eventType EventType of the rate plan.
     * @see RateTier
     * @see Rate
     * @see RateTier
     * @see DateRange
     */
    public RatePlan(String eventType)
    {
        // The default currency is the same default populate() uses when PIN_FLD_CURRENCY is
        // absent.
        mTaxWhen        = 0;
        mCurrency       = Constants.DEFAULT_CURRENCY;             
        mEventType      = eventType;
        mAdvBillAmount  = 0;
        mAdvBillUnits   = 0;
        mEnableAdvBill  = false;
        mRateTiers      = new ArrayList();
        mRates          = new ArrayList();
        // The name starts out equal to the event type. RatePlanArray renames contained plans,
        // since it only accepts plans whose name matches its own.
        mName         = eventType;
        mTaxCode        = "";       
        // A null eventType throws NullPointerException here. Event types under "/event/delayed"
        // mark a pipeline plan; setEventType applies the same rule.
        if(mEventType.startsWith("/event/delayed"))
            mIsPipelineRatePlan = true;
        else
            mIsPipelineRatePlan = false;
        rumMapName      = "";
        
        // A plan built this way has never been stored; populate() and the copy constructor clear
        // this flag.
        setNew(true);
    }
    
    /**
     * Constructor sets some RatePlan specific fields and the ratePlan must 
     * contain at least one rateTier.
     * @param eventType EventType of the rate plan.
     * @param isAdvanced Flag for Advanced Customization of rateplan 
     * @see RateTier
     * @see Rate
     * @see RateTier
     * @see DateRange
     */    
    public RatePlan(String eventType, boolean isAdvanced)
    {
        this(eventType);
        // Only this constructor sets the flag. Every other constructor leaves it false, so
        // addToFlist takes the per-index rate path.
        mIsAdvancedCustomization = isAdvanced;
    }

    /**
     * Copy constructor to make a rate plan.
     * @param ratePlan Rate_Plan To clone.
     */
    public RatePlan(RatePlan ratePlan)
    {
        mTaxWhen    = ratePlan.getTaxWhen();
        mCurrency   = ratePlan.getCurrency();
        mEventType  = ratePlan.getEventType();
        mAdvBillAmount  = ratePlan.getAdvBillAmount();
        mAdvBillUnits   = ratePlan.getAdvBillUnits();
        mEnableAdvBill  = ratePlan.getEnableAdvBill();
        mTaxCode    = ratePlan.getTaxCode();
        // The rates list starts empty; the loop below copies only the tiers.
        mRates      = new ArrayList();
        mName     = ratePlan.getName();
        mIsPipelineRatePlan = ratePlan.isPipelineRatePlan();
        rumMapName = ratePlan.getRumMapName();

        RateTier tier;
        int numTiers        = ratePlan.getRateTierCount();
        boolean rateTiersDirty = ratePlan.isDirty();
        mRateTiers  = new ArrayList(numTiers);
        tier        = null;

        for(int i = 0; i < numTiers; i++)
        {
            // Each tier is copied and bound to this new plan rather than shared with the source,
            // so edits to the copy do not reach the original's tiers.
            tier    = new RateTier(ratePlan.getRateTier(i), this);
            addRateTier(tier);
        }
        // Set after addRateTier, which marks this copy dirty, so the source's dirty flag survives.
        setDirty(rateTiersDirty);
        
        // Null stays null, and addToFlist then omits PIN_FLD_CYCLE_FEE_FLAGS.
        mCycleFeeFlags = ratePlan.getCycleFeeFlags();
        
        setNew(false);
    }

    /**
     * Get the custom RUM name of the rate plan. 
     * @return the custom RUM name.
     */
    public String getRumMapName() 
    {
        return rumMapName;
    }

    /**
     * Set the custom rum name of the rate plan.
     * @param rumMapName the custom RUM name.
     */
    public void setRumMapName(String rumMapName) 
    {
        this.rumMapName = rumMapName;
    }

    /**
     * Return if the rate plan applies to pipeline events.
     * @return the value of PIPELINE_RATE_PLAN_FLG.
     */
    public boolean isPipelineRatePlan()
    {
        return mIsPipelineRatePlan;
    }

    /**
     * Sets PIPELINE_RATE_PLAN_FLG
     * @param isPipelineRatePlan the value of the rate plan which is going to be.
     */
    public void setPipelineRatePlan(boolean isPipelineRatePlan) 
    {
        mIsPipelineRatePlan = isPipelineRatePlan;
    }

    /**
     * This method sets the Rate Plan Name.
     * @param ratePlanName   New pricing rate plan name.
     */
    public void setName(String ratePlanName)
    {
        mName = ratePlanName;
        setDirty(true);
    }

    /**
     * This method gets the Rate Plan Name.
     * @return The rate plan name.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * This method allows the user or operator of this rate plan to set a value 
     * for the Event Type to which it wants to apply this rate plan to.
     * @param eventType New event type to which this rate plan applies.
     */
    public void setEventType(String eventType)
    {
        mEventType  = eventType;
        // Changing the event type always re-derives the pipeline flag, overwriting any earlier
        // setPipelineRatePlan call.
        if(mEventType.startsWith("/event/delayed"))
            mIsPipelineRatePlan = true;
        else
            mIsPipelineRatePlan = false;

        setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to get the Event Type which
     * is associated with this rate plan.
     * @return The event type of the rate plan.
     */
    public String getEventType()
    {
        return mEventType;
    }

    /**
     * This method allows a user to set the currency used by this rate plan.
     * @param currency New currency code for this rate plan.
     */
    public void setCurrency(int currency)
    {
        mCurrency   = currency;
        setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to get the currency 
     * for this rate plan.
     * @return currency The currency code for this rate plan.
     */
    public int getCurrency()
    {
        return mCurrency;
    }

    /**
     * This method allows users to set the tax code for the rate plan.
     * The value can be blank if this rate plan is not to be taxed.
     * @param taxCode Tax code for this rate plan.
     */
    public void setTaxCode(String taxCode)
    {
        mTaxCode    = taxCode;
        setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to get the tax code for 
     * this rate plan.
     * @return The tax code for this rate_plan.
     */
    public String getTaxCode()
    {
        return mTaxCode;
    }

    /**
     * This method allows the user or pricing GUI to set the tax when 
     * for this rate plan.
     * @param taxWhen Tax when for this rate plan.
     */
    public void setTaxWhen(int taxWhen)
    {
        mTaxWhen    = taxWhen;
        setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to get the tax when 
     * for this rate plan.
     * @return The tax when for this rate plan.
     */
    public int getTaxWhen()
    {
        return mTaxWhen;
    }

    /**
     * This method allows the user or pricing GUI to return the appropriate 
     * string for the taxWhen value specified.
     * @param taxWhen Tax when for this rate plan.
     * @return the taxWhen string for a given taxWhen number.
     */
     public static String getTaxWhenString(int taxWhen)
     {
         try
         {
             // Looks up key "taxwhen.<n>", e.g. "taxwhen.0" for the default. An unknown value
             // yields null rather than an exception.
             return PricingUtils.getPricingResources().getString("taxwhen." 
                 + taxWhen);
         }
         catch(MissingResourceException mre)
         {
             return null;
         }
     }

    /**
     * This method allows the user or pricing GUI to set the Advance Bill 
     * number for this rate plan.
     * @param advBillAmount Advance Bill number to set.
     */
    public void setAdvBillAmount(int advBillAmount)
    {
        mAdvBillAmount  = advBillAmount;
        setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to get the Advance Bill 
     * number for this rate plan.
     * @return Advance Bill number.
     */
    public int getAdvBillAmount()
    {
        return mAdvBillAmount;
    }

    /**
     * This method allows the user or pricing GUI to set the units of the 
     * Advance Bill for this rate plan.
     * @param advBillUnits Advance Bill units to set.
     */
    public void setAdvBillUnits(int advBillUnits)
    {
        mAdvBillUnits   = advBillUnits;
        setDirty(true);
    }       

    /**
     * This method allows the user or pricing GUI to get the units of the 
     * Advance Bill for this rate plan.
     * @return advBillUnits Advance Bill units.
     */
    public int getAdvBillUnits()
    {
        return mAdvBillUnits;
    }

     /**
     * This method allows the user or pricing GUI to return the description 
     * for the advanced billing value specified.
     * @param advBill Advanced Bill period.
     * @return The string that contains the description of the Advanced Billing.
     */
     public static String getAdvBillingString(int advBill)
     {
         try
         {
            // Looks up key "advbill.<n>". A value with no resource entry yields null.
            return PricingUtils.getPricingResources().getString("advbill." 
                + advBill);
         }
         catch(MissingResourceException mre)
         {
             return null;
         }
     }

    /**
     * This method allows users to enable the advance billing feature for this
     * rate plan. Once the amount and units are set for the advance bill, 
     * this method should be called to enable the feature. 
     * @param enableAdvBill Enables a customer to be charged a certain amount 
     * of money prior to the completion of the billing cycle.
     */
    public void setEnableAdvBill(boolean enableAdvBill)
    {
        mEnableAdvBill  = enableAdvBill;
        setDirty(true);
    }

    /**
     * This method allows you to get the enable advance bill for this 
     * rate plan.
     * @return The value of Advance bill enabled.
     */
    public boolean getEnableAdvBill()
    {
        return mEnableAdvBill;
    }

    /**
     * Returns the number of rate tiers in this rate plan.
     * @return The number of rate tiers.
     * @see RateTier
     */
    public int getRateTierCount()
    {
        return mRateTiers.size();
    }

    /**
     * This method allows a user to add a rate tier to this rate plan object.
     * @param rateTier Rate tier to be added to this rate plan.
     * @see RateTier
     */
    public void addRateTier(RateTier rateTier)
    {
        mRateTiers.add(rateTier);
        setDirty(true);
    }

    /**
     * This method allows the user to get a particular rate tier.
     * @param index The rate tier index.
     * @return a rateTier rate tier to retrieve.
     * @see RateTier
     */
    public RateTier getRateTier(int index)
    {
        // Out-of-range indexes, including -1 from findRateTier, return null instead of throwing.
        if( (index >= 0) && (index < getRateTierCount()) )
            return (RateTier) mRateTiers.get(index);
        else
            return null;
    }

    /**
     * This method allows a user to delete a rate tier from the rate tiers 
     * array of a rate plan.
     * @param index Index of the rate tier to delete.
     * @see RateTier
     */
    public void deleteRateTier(int index)
    {
        // Unlike getRateTier, an invalid index throws IndexOutOfBoundsException here.
        mRateTiers.remove(index);
        setDirty(true);
    }
     
    /**
     * Deletes all the rates for a specified rate tier and deletes the 
     * rate tier as well.
     * 
     * @param rateTier RateTier To Delete.
     * @see RateTier
     */
    public void deleteRateTier(RateTier rateTier)
    {
        if(mRateTiers.contains(rateTier))
        {
            // Only the rate of the first date range is detached from the plan's rates.
            DateRange dr = null;
            dr = rateTier.getDateRange(0);
            // The rate must be read before clearRates() below, which drops the tier's link to it
            // and leaves nothing to remove from mRates.
            Rate rate = dr.getRate();
            
            // Remove the reference in the rate plan's rates array.
            removeRate(rate);
            
            // Remove the refence in the date range's rates array.
            rateTier.clearRates();
            
            // The index is never -1 here, because the contains() check above guarantees the tier
            // is present.
            deleteRateTier(findRateTier(rateTier));
        }
        setDirty(true);
    }
    
    /**
     * This method allows the user to insert a rate tier at a given index.
     * @param index The rateTier index to be set.
     * @param rateTier rateTier RateTier object to be set.
     * @see RateTier
     */
    public void setRateTier(int index, RateTier rateTier)
    {
        // A negative index is ignored but still marks the plan dirty. An index greater than the
        // tier count throws.
        if(index >= 0)
            mRateTiers.add(index, rateTier);        // 'add' performs an 
                                                    // insert, not an append, 
                                                    // in Java utils.
        setDirty(true);
    }           

    /**
     * This method allows the user to find a rate tier within the rate tiers 
     * array of the rate plan.
     * @param rateTier RateTier objects for which to find an entry.
     * @return index of the rate tier, -1 if not found.
     * @see RateTier
     */
    public int findRateTier(RateTier rateTier)
    {
        return mRateTiers.indexOf(rateTier);
    }
    
    /**
     * This method allows the user to move a rate tier up in the display.
     * @param rateTier RateTier object to relocate.
     * @see RateTier
     */
    public void moveRateTierUp(RateTier rateTier)
    {
        int rateTierIndex   = 0;
        
        rateTierIndex   = findRateTier(rateTier);
        // Covers both "not found" (-1) and "already first" (0).
        if(rateTierIndex <= 0)
        {
            return;
        }
        
        deleteRateTier(rateTierIndex);
        // After removal the former predecessor sits at index-1, so inserting there places this
        // tier just before it.
        setRateTier(rateTierIndex - 1, rateTier);
    }
    
    /**
     * This method allows the user to move a rate tier down in the display.
     * @param rateTier RateTier object to relocate.
     * @see RateTier
     */
    public void moveRateTierDown(RateTier rateTier)
    {
        int rateTierIndex   = 0;
        
        rateTierIndex   = findRateTier(rateTier);
        
        // Returns when the tier is absent or already last. The upper bound is count-1 because
        // moving down needs a successor.
        if( (rateTierIndex < 0) || (rateTierIndex >= getRateTierCount() - 1) )
        {
            return;
        }
        else
        {
            deleteRateTier(rateTierIndex);
            // After removal the former successor has shifted into rateTierIndex, so inserting at
            // +1 puts this tier after it. Example: tiers A,B,C with B at 1 end as A,C,B.
            setRateTier(rateTierIndex + 1, rateTier);
        }
    }

    /**
     * Sort the rate tiers by descending priority.
     * @see RateTier
     */
    public void sortRateTiers()
    {
        // Orders tiers from highest to lowest priority. Swaps happen only on strictly greater, so
        // equal priorities keep their relative order. An empty list skips both loops.
        int i = 0;
        int j = 0;
        int rateTierCount = 0;
        rateTierCount = getRateTierCount();
        if (rateTierCount == 1)	return;
        RateTier swapRateTier = null;
        for(i = 0; i< rateTierCount; i++)
        {
            for(j = i; j > 0; j--)
            {
                // Each tier must have a non-null priority, or compareTo throws.
                if(getRateTier(j).getPriority().compareTo(getRateTier(j-1).getPriority()) > 0)
                 {
                     swapRateTier = (RateTier)mRateTiers.get(j);
                     mRateTiers.set(j,mRateTiers.get(j-1));
                     mRateTiers.set((j-1),swapRateTier);
                 }
            }
        }

    }

    /**
     * Get the number of rates for the rate plan object.
     * @return The number of rates for this rate plan.
     * @see Rate
     */
    public int getRateCount()
    {
        return mRates.size();
    }

    /**
     * Add a rate to the rates array of this rate plan.
     * @param rate The rate to add.
     * @see Rate
     */
    public void addRate(Rate rate)
    {
        mRates.add(rate);
        setDirty(true);
    }

    /**
     * Add a rate to the rates array of this rate plan with index specified
     * @param rate The rate to add.
     * @param index The position at which to add the rate.
     * @see Rate
     */
    public void addRate(int index, Rate rate)
    {
        mRates.add(index, rate);
        setDirty(true);
    }
    /**
     * Get a specific rate from a rate plan.
     * @param i index to retrieve.
     * @return The rate object from the array.
     * @see Rate
     */
    public Rate getRate(int i)
    {
        if( (i >= 0) && (i < getRateCount()) )
            return (Rate) mRates.get(i);
        else
            return null;
    }

    /**
     * Remove a specific rate from a rate plan.
     * @param rate the rate object to remove.
     * @see Rate
     */
    public void removeRate(Rate rate)
    {
        // Removes only the first element equal to rate. An absent rate still marks the plan dirty.
        if(mRates.contains(rate))
            mRates.remove(rate);
        setDirty(true);
    }

    /**
     * This method is used to populate this rate plan object
     * from a corresponding FList.
     * @param inFlist Populated from a corresponding flist.
     * @return return True if the populate operation was successful 
     *              or false if there was a problem
     */
    public boolean populate(FList inFlist)
    {
        if(inFlist == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, 
                    "RatePlan:populate - null input flist");
            return false;
        }

        // Populate this rate plan object
        setName(PricingUtils.getStrFromFlist(inFlist, FldName.getInst(), 
            ""));
        // The event type is read before the other fields because it also decides whether the cycle
        // fee flags are read below.
        String eventType = PricingUtils.getStrFromFlist(inFlist, 
            FldEventType.getInst(), "");
        setEventType(eventType);
        if(mEventType.startsWith("/event/delayed"))
            mIsPipelineRatePlan = true;
        else
            mIsPipelineRatePlan = false;

        // Each setter marks the plan dirty; setDirty(false) at the end resets that, so a freshly
        // loaded plan is clean.
        setCurrency(PricingUtils.getIntFromFlist(inFlist, 
          FldCurrency.getInst(), Constants.DEFAULT_CURRENCY));
        setTaxCode(PricingUtils.getStrFromFlist(inFlist, FldTaxCode.getInst(), 
            ""));
        setTaxWhen(PricingUtils.getEnumFromFlist(inFlist, 
            FldTaxWhen.getInst(), 0));

        // Setting Advance billing flag in rate plan
        FldBillOffset billOffsetFld = FldBillOffset.getInst();

        // Set PIN_FLD_CYCLE_FEE_FLAGS field 
        if(eventType.indexOf("/cycle/") > -1){
            setPinFieldCycleFeeFlag(inFlist);
        }

        if (inFlist.hasField(billOffsetFld))
        {
            try
            {
                Integer offset = inFlist.get(billOffsetFld);
                // Only a positive offset enables advance billing. Zero, negative or null disables
                // it and zeroes amount and units.
                if (offset != null && offset.intValue() > 0)
                {
                    setEnableAdvBill(true);
                    setAdvBillAmount(offset);               
                    FldOffsetUnit offsetUnitFld = FldOffsetUnit.getInst();
                    // If the offset is positive but PIN_FLD_OFFSET_UNIT is absent, the units keep
                    // whatever value they had before this call.
                    if (inFlist.hasField(offsetUnitFld))
                    {
                        Integer offsetUnit = 
                            inFlist.get(offsetUnitFld);
                        if (offsetUnit != null)
                            setAdvBillUnits(offsetUnit);
                        else
                            setAdvBillUnits(0);
                    }
                }
                else
                {
                    setEnableAdvBill(false);
                    setAdvBillAmount(0);
                    setAdvBillUnits(0);
                }
            }
            catch (EBufException e)
            {                       
                setEnableAdvBill(false);
                setAdvBillAmount(0);
                setAdvBillUnits(0);
            }
        }
        else
        {
            // Fields are assigned directly here. Either way the plan ends clean because of
            // setDirty(false) below.
            mEnableAdvBill  = false;
            mAdvBillAmount  = 0;
            mAdvBillUnits   = 0;
        }

        RateTier rateTier   = null;
        Rate     rate       = null;

        Enumeration iter = null;

        int pos = -1;
        FList tmp = null;

        SparseArray rates = PricingUtils.getArrayFromFlist(inFlist, 
            FldRates.getInst());
        if(rates != null)
        {
            Enumeration keys = rates.getKeyEnumerator();
            while(keys.hasMoreElements())
            {              
                // The keys are the FList element ids and may be non-contiguous, e.g. 0, 2, 5. Each
                // rate keeps its id as rate index instead of its enumeration position.
                pos = ((Integer)keys.nextElement()).intValue();
                tmp = rates.elementAt(pos);
                // The new Rate is not added to mRates in this loop.
                rate = new Rate(this);
                rate.setRateIndex(pos);
                if(!rate.populate(tmp))
                {
                    if(DefaultLog.doLog(2))
                        DefaultLog.log(this, 2, 
                            "RatePlan:populate - unable to populate rate");
                    // Returning here leaves the plan partly populated, with dirty and new flags as
                    // the setters left them.
                    return false;
                }
            }
        }

        SparseArray tiers = PricingUtils.getArrayFromFlist(inFlist, 
          FldRateTiers.getInst());

        if(tiers != null)
        {
            // Tiers are taken in enumeration order and then reordered by priority in
            // sortRateTiers().
            iter = tiers.getValueEnumerator();
            tmp = null;
            while(iter.hasMoreElements())
            {
                tmp = (FList)iter.nextElement();
                rateTier = new RateTier(this);      
                if(!rateTier.populate(tmp))
                {
                    if(DefaultLog.doLog(2))
                        DefaultLog.log(this, 2, 
                            "RatePlan:populate - unable to populate rate tier");
                    return false;
                }
                addRateTier(rateTier);
            }
        }
        // Sorting puts the highest priority first, matching addToFlist, which assigns priorities
        // counting down from the front. A stored plan therefore reloads in the same tier order.
        sortRateTiers();
        
        Rate r = null;
        // Pruning runs only after all tiers are read, so it sees isUsed() as left by tier
        // population. Walking backwards keeps removal by index from skipping the element that
        // shifts into place.
        for (int i = getRateCount() - 1; i >= 0; i--)
        {
            r = (Rate)mRates.get(i);
            if (!r.isUsed())
                mRates.remove(i);
        }

        setDirty(false);
        setNew(false);
        return true;
    }

    /**
     * This method will add all information in this rate plan object to a
     * specified parent fList.
     * @param parentFlist Parent flist.
     * @param productName Product name of the rate plan.
     * @return True if the data has been successfully added 
     *              and false if the data was not added
     */
    public boolean addToFlist(FList parentFlist, String productName)
    {
        if (parentFlist == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, 
                    "RatePlan:addToFlist - null parent flist");
            return false;
        }

        FList ratePlan = new FList();

        // Populate the rate plan object within the parent flist
        ratePlan.set(FldName.getInst(), getName());
        ratePlan.set(FldEventType.getInst(), getEventType());
        // All scalar fields are written unconditionally, including zero advance-bill amount and
        // units.
        ratePlan.set(FldCurrency.getInst(), getCurrency());
        ratePlan.set(FldTaxCode.getInst(), getTaxCode());
        ratePlan.set(FldTaxWhen.getInst(), getTaxWhen());
        ratePlan.set(FldBillOffset.getInst(), getAdvBillAmount());
        ratePlan.set(FldOffsetUnit.getInst(), getAdvBillUnits());

        if( getCycleFeeFlags() != null ){
            ratePlan.set(FldCycleFeeFlags.getInst(), getCycleFeeFlags());
        }           

        RateTier rateTier = null;

        Rate rate   = null;
        int numRates = 0;
          
        // In the advanced path a rate that fails to add is only logged, and writing continues.
        if (mIsAdvancedCustomization == Boolean.TRUE){
        	for (Rate r : (ArrayList<Rate>) mRates) {
				if(!r.addToCustomizedFlist(ratePlan))
				{
				    if(DefaultLog.doLog(2))
				        DefaultLog.log(this, 2, 
				        "RatePlan:addToFlist - can't add rate to parent flist");				    
				}
			}        	
        }
        else{
        // Rates are renumbered 0..n-1 in list order before writing, replacing the element ids kept
        // by populate().
        numRates    = getRateCount();
        for(int i=0; i<numRates; i++)
        {
            rate = (Rate) mRates.get(i);
            rate.setRateIndex(i);
            if(!rate.addToFlist(ratePlan))
            {
                if(DefaultLog.doLog(2))
                    DefaultLog.log(this, 2, 
                        "RatePlan:addToFlist - can't add rate to parent flist");
                return false;
            }           
        }
        }
        
        BigDecimal num = null;
        int numTiers = getRateTierCount();
        // Priorities count down from the tier count. With 3 tiers, the tiers at positions 0, 1 and
        // 2 get priorities 2, 1 and 0. This overwrites each tier's stored priority, so list order
        // is the source of truth.
        num = new BigDecimal(Integer.toString(numTiers));
        for(int j=0; j<numTiers; j++) 
        {
            rateTier = (RateTier) mRateTiers.get(j);

            // Set the priority from the position in the rate tier array
            num = num.subtract(Constants.BIG_DECIMAL_ONE);
            rateTier.setPriority(num);              

            if(!rateTier.addToFlist(ratePlan))
            {
                if(DefaultLog.doLog(2))
                    DefaultLog.log(this, 2, 
                        "RatePlan:addToFlist - can't add rate tier to "
                            + "parent flist");
                // Returning here leaves the rate plan FList unattached to the parent; the parent
                // is only changed at the end.
                return false;
            }
        }
        // Add the rate plan object to its parent flist.
        PricingUtils.addElemToFlist(parentFlist, FldRatePlans.getInst(), 
            ratePlan);
        return true;
    }

    /**
     * The PIN_FLD_CYCLE_FEE_FLAGS is obtained from input flist and set the
     * property(PIN_FLD_CYCLE_FEE_FLAG) of rate plan
     * 
     * @param inFlist input flist
     */
    private void setPinFieldCycleFeeFlag(FList inFlist) 
    {
        try 
        {
            Integer cycleFeeFld;     
            FldCycleFeeFlags fldCycleFeeFlags = FldCycleFeeFlags.getInst();

            // obtain the PIN_FLD_CYCLE_FEE_FLAGS from input flist
            // and set teh same in rate plan
            cycleFeeFld = null;
            // An absent or null flags field leaves mCycleFeeFlags unchanged.
            if ( inFlist.hasField( fldCycleFeeFlags ))
            {
                cycleFeeFld = inFlist.get( fldCycleFeeFlags ); 

                if ( cycleFeeFld != null ) 
                {
                    setCycleFeeFlags (cycleFeeFld);
                }   
            }
        }
        catch (EBufException ebe) 
        {   
            // This logs at level 2 without the doLog check used elsewhere. The flags stay as they
            // were.
            DefaultLog.log( this, 2, 
                "Exception while retrieving cycle fee flags");  
            return;        
        }
        return;        
    }

     /**
     * Set the value that indicates the types of rate changes that initiate
     * prorating cycle fees.
     * @param cycleFeeFlags integer
     */ 
    public void setCycleFeeFlags( Integer cycleFeeFlags ) 
    {
        mCycleFeeFlags = cycleFeeFlags;
        setDirty( true );
    } 

    /**
     * Return a value that represents the types of rate changes that initiate
     * prorating cycle fees.
     * @return integer
     */ 
    public Integer getCycleFeeFlags( ) 
    {
        return mCycleFeeFlags;
    }
}
