/*
 * Represents a set of days within a DateRange as three bitmasks: days of week, days of month and
 * months of year. The set is priced by one rate or by child TimeOfDayRange objects. populate and
 * addToFlist convert between these masks and an FList node, treating a stored 0 and a full mask as
 * the same value. The parent DateRange supplies default masks for a new range and performs
 * conflict checks on its behalf. The plan must be set before populate resolves a rate index.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDayRanges;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRateIndex;
import com.portal.pcm.fields.FldTodRanges;
import com.portal.pcm.fields.FldValidDom;
import com.portal.pcm.fields.FldValidDow;
import com.portal.pcm.fields.FldValidMoy;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * A set of days (days of week, days of month, months of year) within a DateRange,
 * holding either its own rate or a list of time-of-day ranges.
 */
public class DayRange
{
	/**
	 * Full masks are 7 bits for week days, 31 for month days and 12 for months.
	 */
	private static final int ALL_DOW = 0x7F;
	private static final int ALL_DOM = 0x7FFFFFFF;
	private static final int ALL_MOY = 0x00000FFF;
	
	private String mName = null;
	private int mDaysOfWeek = 0;
	private int mDaysOfMonth = 0;
	private int mMonthsOfYear = 0;
	private Rate mRate = null;
	private DateRange mParent = null;
	private ArrayList mTimeOfDayRanges = null;
	private RatePlan mPlan = null;

	/**
	 * This just creates an empty DayRange
	 */
	public DayRange()
	{
		this(null, null, false);
	}
		
	public DayRange(RatePlan plan, DateRange parent)
	{
		this(plan, parent, false);
	}
	
	/**
	 * With setDefaultVals, the masks become the days the parent's children do not yet cover, and
	 * any mask left empty falls back to full. Example: covered week days 0x1F give ~0x1F & 0x7F =
	 * 0x60. Without it all masks are 0, which getAllDays also reads as every day.
	 */
	public DayRange(RatePlan plan, DateRange parent, boolean setDefaultVals)
	{
		mTimeOfDayRanges = new ArrayList();
		mPlan = plan;
		mParent = parent;
		
		//Defaults are all possible days except the ones already covered by the parent's day ranges
		mName = PricingUtils.getPricingResources().getString("newDayRange");
		if (setDefaultVals)
		{
			if (parent != null)
			{
				DayRange daysCovered = parent.getCoveredDays();
				mDaysOfWeek = daysCovered.getDaysOfWeek();
				mDaysOfMonth = daysCovered.getDaysOfMonth();
				mMonthsOfYear = daysCovered.getMonthsOfYear();

				mDaysOfWeek = ~mDaysOfWeek;
				mDaysOfWeek &= ALL_DOW;
				if (mDaysOfWeek == 0)
				{
					mDaysOfWeek = ALL_DOW;
				}

				mDaysOfMonth = ~mDaysOfMonth;
				mDaysOfMonth &= ALL_DOM;
				if (mDaysOfMonth == 0)
				{
					mDaysOfMonth = ALL_DOM;
				}
				
				mMonthsOfYear = ~mMonthsOfYear;
				mMonthsOfYear &= ALL_MOY;
				if (mMonthsOfYear == 0)
				{
					mMonthsOfYear = ALL_MOY;
				}

			} else //There is no DateRange to check
			{
				mDaysOfWeek = ALL_DOW;
				mDaysOfMonth = ALL_DOM;
				mMonthsOfYear = ALL_MOY;
			}
		} else
		{
			mDaysOfWeek = 0;
			mDaysOfMonth = 0;
			mMonthsOfYear = 0;
		}
	}

	/**
	 * Copies only the name and the three masks; rate, plan and parent stay null and the
	 * time-of-day list starts empty.
	 */
	public DayRange(DayRange oldDayRange)
	{
		mTimeOfDayRanges = new ArrayList();
		mDaysOfWeek = oldDayRange.getDaysOfWeek();
		mDaysOfMonth = oldDayRange.getDaysOfMonth();
		mMonthsOfYear = oldDayRange.getMonthsOfYear();
		mName = oldDayRange.getName();
	}
	
	// Copy Constructor
	public DayRange(DayRange oldDayRange, RatePlan plan, DateRange parent)
	{
		// The rate and time-of-day ranges are rebuilt with the given plan even when it is null.
		// mPlan and mParent fall back to the source's values when their arguments are null.
		int count = oldDayRange.getTimeOfDayRangeCount();
		mTimeOfDayRanges = new ArrayList(count);
		mDaysOfWeek = oldDayRange.getDaysOfWeek();
		mDaysOfMonth = oldDayRange.getDaysOfMonth();
		mMonthsOfYear = oldDayRange.getMonthsOfYear();
		mName = oldDayRange.getName();

		mPlan = plan;
		
		Rate rate = oldDayRange.getRate();
		if (rate != null)
		{
			mRate = new Rate(rate, plan);
		}
		
		//If no plan is provided set it to the old plan
		if (plan == null)
		{
			mPlan = oldDayRange.getPlan();
		}		
		
		for (int i = 0; i < count; i++)
		{
			TimeOfDayRange tod = oldDayRange.getTimeOfDayRange(i);
			TimeOfDayRange tod_new = new TimeOfDayRange(tod, plan, this);
			this.addTimeOfDayRange(tod_new);
		}
		
		//If no parent is provided set it to the old parent
		if (parent != null)
		{
			mParent = parent;
		}
		else
		{
			mParent = oldDayRange.getParent();
		}
	}

	public String getName()
	{
		return mName;
	}
	
	public void setName(String name)
	{
		mName = name;
	}
	
	public int getDaysOfWeek()
	{
		return mDaysOfWeek;
	}

	public void setDaysOfWeek(int daysOfWeek)
	{
		mDaysOfWeek = daysOfWeek;
	}
	
	public int getDaysOfMonth()
	{
		return mDaysOfMonth;
	}
		
	public void setDaysOfMonth(int daysOfMonth)
	{
		mDaysOfMonth = daysOfMonth;
	}
	
	public int getMonthsOfYear()
	{
		return mMonthsOfYear;
	}
		
	public void setMonthsOfYear(int monthsOfYear)
	{
		mMonthsOfYear = monthsOfYear;
	}
		
	public RatePlan getRatePlan()
	{
		return mPlan;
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
		if (mRate != null)
		{
			mRate = null;
		} else
		{
			// Time-of-day ranges are cleared only when this range has no direct rate.
			for (Object elem : mTimeOfDayRanges)
			{
				((TimeOfDayRange) elem).clearRates();
			}
		}
	}
	
	public int getTimeOfDayRangeCount()
	{
		return mTimeOfDayRanges.size();
	}

	public void addTimeOfDayRange(TimeOfDayRange todRange)
	{
		if (todRange == null)
			throw new NullPointerException("todRange");
			
		mTimeOfDayRanges.add(todRange);
	}

	public TimeOfDayRange getTimeOfDayRange(int index)
	{
		return ((TimeOfDayRange) mTimeOfDayRanges.get(index));
	}

	public void deleteTimeOfDayRange(int index)
	{
		mTimeOfDayRanges.remove(index);
	}

	/**
	 * The element is read before it is removed, so a bad index throws before the list changes.
	 */
	public TimeOfDayRange takeTimeOfDayRange(int index)
	{
		TimeOfDayRange ret = (TimeOfDayRange) mTimeOfDayRanges.get(index);
		mTimeOfDayRanges.remove(index);

		return ret;
	}

	public void deleteTimeOfDayRange(TimeOfDayRange tod)
	{
		mTimeOfDayRanges.remove(tod);
	}

	public void clearTimeOfDayRanges()
	{
		mTimeOfDayRanges.clear();
	}
	
	/**
	 * The parent skips this object by reference when comparing. With no parent, this object itself
	 * is returned, not a copy.
	 */
	public DayRange getConflictingDays()
	{
		if (mParent != null)
		{
			return mParent.getConflictingDays(this);
		} else
		{
			return this;
		}
	}

	/**
	 * Each mask counts as all days when it is full or 0, so a new range with zero masks reports
	 * true.
	 */
	public boolean getAllDays()
	{
		return   (((mDaysOfWeek == ALL_DOW) || (mDaysOfWeek == 0))
             &&   ((mDaysOfMonth == ALL_DOM)|| (mDaysOfMonth == 0))
             &&   ((mMonthsOfYear == ALL_MOY)|| (mMonthsOfYear == 0))); 
	}
	
	/**
	 * Uses 0 rather than the full masks; addToFlist writes both forms as 0.
	 */
	public void setAllDays()
	{
		mDaysOfWeek = 0;
		mDaysOfMonth = 0;
		mMonthsOfYear = 0;
	}
	
	public DateRange getParent()
	{
		return mParent;
	}

	public RatePlan getPlan()
	{
		return mPlan;
	}

	/**
	 * A missing mask field defaults to the full mask and a stored 0 is widened to it, so after
	 * populate no mask is 0. A valid rate index attaches that plan rate and returns false if
	 * another range already marked it used. An out-of-range index leaves no rate and reads no
	 * time-of-day ranges. Otherwise each time-of-day element is populated and appended, and the
	 * first failure returns false.
	 */
	public boolean populate(FList dayRangeList)
	{
		if (dayRangeList == null)
		{
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "populate: Null FList");
			}
			return false;
		}

		String rangeName = PricingUtils.getStrFromFlist(dayRangeList, FldName.getInst(), "");
		setName(rangeName);
			
		int daysOfWeek = PricingUtils.getIntFromFlist(dayRangeList,FldValidDow.getInst(), ALL_DOW);
		if (daysOfWeek == 0)
		{
			daysOfWeek = ALL_DOW;
		}
		setDaysOfWeek(daysOfWeek);

		int daysOfMonth = PricingUtils.getIntFromFlist(dayRangeList, FldValidDom.getInst(), ALL_DOM);
		if (daysOfMonth == 0)
		{
			daysOfMonth = ALL_DOM;
		}
		setDaysOfMonth(daysOfMonth);

		int monthsOfYear = PricingUtils.getIntFromFlist(dayRangeList, FldValidMoy.getInst(), ALL_MOY);
		if (monthsOfYear == 0)
		{
			monthsOfYear = ALL_MOY;
		}
		setMonthsOfYear(monthsOfYear);

		int rateIndex = PricingUtils.getIntFromFlist(dayRangeList, FldRateIndex.getInst(), -1);
		
		if (rateIndex > -1)
		{
			// mPlan must not be null here, since its rate count bounds the index.
			if (rateIndex < mPlan.getRateCount())
			{
				setRate(mPlan.getRate(rateIndex));
				if (mRate.isUsed())
				{
					return false;
				} else
				{
					mRate.setUsed(true);
				}
			} else
			{
				setRate(null);
			}
		} else
		{
			setRate(null);

			Enumeration enumeration = PricingUtils.getArrayFromFlist(dayRangeList, FldTodRanges.getInst(),
					Constants.EMPTY_ARRAY).getValueEnumerator();
			while(enumeration.hasMoreElements())
			{
				FList todRangeList = (FList) enumeration.nextElement();
				TimeOfDayRange todRange = new TimeOfDayRange(mPlan, this);
				if (!todRange.populate(todRangeList))
				{
					if (DefaultLog.doLog(2))
					{
						DefaultLog.log(this, 2, "populate: Unable to populate TimeOfDayRange Array");
					}
					return false;
				}
				addTimeOfDayRange(todRange);
			}
		}
		return true;
	}

	/**
	 * Each full mask is written as 0, the inverse of populate's widening, so a round trip keeps
	 * the meaning. A failing time-of-day range returns false before the node joins the caller's
	 * list.
	 */
	public boolean addToFlist(FList dayRangeList)
	{
		if (dayRangeList == null)
		{
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "addToFlist: Null FList");
			}
			return false;
		}
		
		FList dayNodeFlist = new FList();
		PricingUtils.setStrField(dayNodeFlist, FldName.getInst(), getName());
		int daysOfWeek = getDaysOfWeek();
		if (daysOfWeek == ALL_DOW)
		{
			dayNodeFlist.set(FldValidDow.getInst(), 0);
		} else
		{
			dayNodeFlist.set(FldValidDow.getInst(), daysOfWeek);
		}

		int daysOfMonth = getDaysOfMonth();
		if (daysOfMonth == ALL_DOM)
		{
			dayNodeFlist.set(FldValidDom.getInst(), 0);
		} else
		{
			dayNodeFlist.set(FldValidDom.getInst(), daysOfMonth);
		}

		int monthsOfYear = getMonthsOfYear();
		if (monthsOfYear == ALL_MOY)
		{
			dayNodeFlist.set(FldValidMoy.getInst(), 0);
		} else
		{
			dayNodeFlist.set(FldValidMoy.getInst(), monthsOfYear);
		}

		if (mRate != null)
		{
			int index = mRate.getRateIndex();
			dayNodeFlist.set(FldRateIndex.getInst(), index);
		} else
		{
			int count = getTimeOfDayRangeCount();
			for (int j = 0; j < count; ++j)
			{
				TimeOfDayRange range = getTimeOfDayRange(j);
				if (!range.addToFlist(dayNodeFlist))
				{
					if (DefaultLog.doLog(2))
					{
						DefaultLog.log(this, 2, "addToFlist: Unable to add DayRange flist elem");
					}
					return false;
				}
			}
		}

		PricingUtils.addElemToFlist(dayRangeList, FldDayRanges.getInst(), dayNodeFlist);
		
		return true;
	}
}
