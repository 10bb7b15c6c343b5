package com.portal.pricing;

import com.portal.app.pc.datetime.TimeRangeBase;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldEndOffset;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRateIndex;
import com.portal.pcm.fields.FldStartOffset;
import com.portal.pcm.fields.FldTodRanges;

/**
 * Definition of a time of day range within a day of the week 
 * within a time maps rate plan.  
 */
public class TimeOfDayRange implements TimeRangeBase
{
    // Default range, in seconds from the start of the day.
    private final static int DEFAULT_TOD_START = 28800;
    /**
     * 28800 and 72000 seconds are 08:00 and 20:00, so a new range spans twelve hours until its
     * times are set.
     */
    private final static int DEFAULT_TOD_END = 72000;


    private String mName = null;
    private int mStartTime = 0;
    private int mEndTime = 0;
    private Rate mRate = null;
    private DayRange mParent = null;
    private RatePlan mPlan = null;

    /**
     * Constructor for creating a new TimeOfDayRange.
     */
    public TimeOfDayRange(RatePlan bundle, DayRange parent)
    {
        mStartTime = DEFAULT_TOD_START;
        mEndTime = DEFAULT_TOD_END;
        mPlan = bundle;
        mParent = parent;
        mName = PricingUtils.getPricingResources().getString("newTOD");
    }

    /**
     * Constructor for copying a TimeOfDayRange.
     */
    public TimeOfDayRange(TimeOfDayRange range, RatePlan bundle, DayRange parent)
    {
        // Values are copied, but the Rate is rebuilt against the target bundle. A null bundle or
        // parent falls back to the source range's own.
        mStartTime = range.getStartTime();
        mEndTime = range.getEndTime();
        mName = range.getName();
        
        Rate rate = range.getRate();
        if (rate != null)
        {
            mRate = new Rate(rate, bundle);
        }
       else
        {
            mRate = null;
        }

        if (bundle !=  null)
        {
            mPlan = bundle;
        }
        else
        {
            mPlan = range.mPlan;
        }

        if (parent != null)
        {
            mParent = parent;
        }
        else
        {
            mParent = range.mParent;
        }
    }

    /**
     * Make a copy of this TimeOfDayRange.
     */
    public Object copy()
    {
        // Unlike the copy constructor, this shares the same Rate instance and keeps this range's
        // plan and parent. The new range's default name is overwritten below.
        TimeOfDayRange range = new TimeOfDayRange(getPlan(), getParent());
        range.setRate(getRate());
        range.setStartTime(getStartTime());
        range.setEndTime(getEndTime());
        range.setName(getName());
        return range;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public int getStartTime()
    {
        return mStartTime;
    }

    public void setStartTime(int startTime)
    {
        mStartTime = startTime;
    }

    public int getEndTime()
    {
        return mEndTime;
    }

    public void setEndTime(int endTime)
    {
        mEndTime = endTime;
    }


    public Rate getRate()
    {
        return mRate;
    }

    public void setRate(Rate rate)
    {
        mRate = rate;
    }

    public void clearRates()
    {    
        // Only the reference is dropped; the Rate's used flag is not reset here.
        if (mRate != null)
        {
            mRate = null;
        }
    }

    public DayRange getParent()
    {
        return mParent;
    }

    public RatePlan getPlan()
    {
        return mPlan;
    }

    /**
     * Load data into memory from input flist.
     *
     * @param [in] flistBuf input flist buffer.
     * @return a value of true if it executed properly otherwise a false.
     *
     * @exception None.
     */
    public boolean populate(FList flistBuf)
    {
        if (flistBuf == null)
        {
            if (DefaultLog.doLog(2))
            {
                // No Flist.
                DefaultLog.log(this, 2,
                                "populate: Null FList");
            }
            return false;
        }

        // A missing name reads as "" and missing offsets as 0, so a range with neither offset
        // spans 0 to 0.
        setName(PricingUtils.getStrFromFlist(flistBuf, FldName.getInst(), ""));
        setStartTime(PricingUtils.getIntFromFlist(flistBuf, FldStartOffset.getInst(), 0));
        setEndTime(PricingUtils.getIntFromFlist(flistBuf, FldEndOffset.getInst(), 0));
        
        int rateIndex = PricingUtils.getIntFromFlist(flistBuf, FldRateIndex.getInst(), -1);
        // Only an index from 0 to getRateCount()-1 binds a rate. The default -1 or an out-of-range
        // index leaves the range without one.
        if (rateIndex > -1 && rateIndex < mPlan.getRateCount())
        {
            setRate(mPlan.getRate(rateIndex));
            // A rate may belong to only one range, so a second claim returns false. In that case
            // mRate still points at the shared rate.
            if (mRate.isUsed())
            {
                return false;
            }
            else
            {
                mRate.setUsed(true);
            }
        }
        else
        {
            setRate(null);
        }

        return true;
    }

    /**
     * Add a G_TOD_RANGES element to the input flist.
     *
     * @param parent the parent flist buffer.
     *
     * @return a value of true if it executed properly otherwise a false.
     */
    public boolean addToFlist(FList parent)
    {
        if (parent == null)
        {
            if (DefaultLog.doLog(2))
            {
                // No Flist.
                DefaultLog.log(this, 2,
                        "addToFlist: Null FList");
            }
            return false;
        }

        FList flistBuf = new FList();

        PricingUtils.setStrField(flistBuf, FldName.getInst(), getName());
        flistBuf.set(FldStartOffset.getInst(), getStartTime());
        flistBuf.set(FldEndOffset.getInst(), getEndTime());
        // The index is written only when a rate exists. populate then reads the absent field as -1
        // and sets no rate.
        if (mRate != null)
        {
            int rateIndex = mRate.getRateIndex();
            flistBuf.set(FldRateIndex.getInst(), rateIndex);
        }
        PricingUtils.addElemToFlist(parent, FldTodRanges.getInst(), flistBuf);
        return true;
    }
}
