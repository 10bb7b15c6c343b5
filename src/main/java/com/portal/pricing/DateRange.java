/*
 * Models one date period of a rate plan, bounded either by absolute start and end dates or by
 * relative offsets with units. The period is priced either by a single rate or by a list of
 * DayRange children. populate reads the period from an FList, resolving a rate index against the
 * owning plan or building DayRange children, and addToFlist writes the same shape back as one
 * element under the date ranges array. The day-range helpers combine the children's bitmasks to
 * report overlaps and total coverage.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDateRanges;
import com.portal.pcm.fields.FldDayRanges;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRateIndex;
import com.portal.pcm.fields.FldRelativeEndOffset;
import com.portal.pcm.fields.FldRelativeEndUnit;
import com.portal.pcm.fields.FldRelativeStartOffset;
import com.portal.pcm.fields.FldRelativeStartUnit;
import com.portal.pcm.fields.FldStartT;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

public class DateRange
{
	private String mName = null;
	private Date mAbsStartDate = null;
	private Date mAbsEndDate = null;
	private int mRelStartDate = 0;
	private int mRelEndDate = 0;
	private int mRelStartUnits = 0;
	private int mRelEndUnits = 0;
	private boolean mUsesDayRanges = false;
	private Rate mRate = null;
	private RatePlan mPlan = null;
	/**
	 * Holds DayRange objects only, since every read casts to DayRange; addDayRange refuses null.
	 */
	private ArrayList mDayRanges = null;

	public DateRange(RatePlan plan)
	{
		mDayRanges = new ArrayList();
		// Both absolute bounds start at the epoch date, which isDefaultDateRange treats as unset.
		mAbsStartDate = PricingUtils.getEpochDate();
		mAbsEndDate = PricingUtils.getEpochDate();

		// Relative units start at 4, the same value populate falls back to when the FList lacks a
		// unit field.
		mRelStartUnits = 4;
		mRelEndUnits = 4;
		mPlan = plan;
		mName = PricingUtils.getPricingResources().getString("newDateRange");
	}

	// Copy Constructor
	public DateRange(DateRange dateRange, RatePlan plan)
	{
		// Scalar fields are assigned directly, so the Date objects are shared with the source. The
		// rate and each day range are rebuilt against the given plan even when it is null, while
		// mPlan alone falls back to the source's plan.
		int count = dateRange.getDayRangeCount();
		mDayRanges = new ArrayList(count);
		mAbsStartDate = dateRange.getAbsStartDate();
		mAbsEndDate = dateRange.getAbsEndDate();
		mRelStartDate = dateRange.getRelStartDate();
		mRelEndDate = dateRange.getRelEndDate();
		mRelStartUnits = dateRange.getRelStartUnits();
		mRelEndUnits = dateRange.getRelEndUnits();
		mName = dateRange.getName();
		mUsesDayRanges = dateRange.usesDayRanges();

		Rate rate = dateRange.getRate();
		if (rate != null)
		{
			mRate = new Rate(rate, plan);
		}

		//If no plan is provided set it to the old plan
		if (plan == null)
		{
			mPlan = dateRange.getPlan();
		} else
		{
			mPlan = plan;
		}

		for (int i = 0; i < count; i++)
		{
			// Each copied day range is parented to this new date range, so its conflict checks run
			// against the copy's list.
			this.addDayRange(new DayRange(dateRange.getDayRange(i), plan, this));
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

	public Date getAbsStartDate()
	{
		return mAbsStartDate;
	}

	public void setAbsStartDate(Date absDate)
	{
		mAbsStartDate = absDate;
	}

	public Date getAbsEndDate()
	{
		return mAbsEndDate;
	}

	public void setAbsEndDate(Date absDate)
	{
		mAbsEndDate = absDate;
	}

	public int getRelStartDate()
	{
		return mRelStartDate;
	}

	public void setRelStartDate(int relDate)
	{
		mRelStartDate = relDate;
	}

	public int getRelEndDate()
	{
		return mRelEndDate;
	}

	public void setRelEndDate(int relDate)
	{
		mRelEndDate = relDate;
	}

	public int getRelStartUnits()
	{
		return mRelStartUnits;
	}

	public void setRelStartUnits(int relUnits)
	{
		mRelStartUnits = relUnits;
	}

	public int getRelEndUnits()
	{
		return mRelEndUnits;
	}

	public void setRelEndUnits(int relUnits)
	{
		mRelEndUnits = relUnits;
	}

	public Rate getRate()
	{
		return mRate;
	}

	public void setRate(Rate rate)
	{
		mRate = rate;
	}

	/**
	 * Only the direct rate is dropped when one is set; day ranges are cleared only when this range
	 * has no rate of its own, matching addToFlist, which writes one or the other.
	 */
	public void clearRates()
	{
		if (mRate != null)
		{
			mRate = null;
		} else
		{
			for (Object elem : mDayRanges)
			{
				((DayRange) elem).clearRates();
			}
		}
	}

	public int getDayRangeCount()
	{
		return mDayRanges.size();
	}

	public void addDayRange(DayRange dayRange)
	{
		if (dayRange == null)
			throw new NullPointerException("dayRange");

		mDayRanges.add(dayRange);
	}

	public DayRange getDayRange(int index)
	{
		return ((DayRange) mDayRanges.get(index));
	}

	public void deleteDayRange(int index)
	{
		mDayRanges.remove(index);
	}

	public void deleteDayRange(DayRange dr)
	{
		mDayRanges.remove(dr);
	}

	public void clearDayRanges()
	{
		mDayRanges.clear();
	}

	/**
	 * Returns a DayRange whose masks are the OR of every overlap found. An overlap counts only
	 * when week days, month days and months all intersect. With null, every pair of children is
	 * compared; otherwise each child is compared with the given range, skipping that same object.
	 * Example: week masks 0x03 and 0x06, with month and month-of-year masks both 0x01, give week
	 * 0x02, month 0x01 and month-of-year 0x01.
	 */
	public DayRange getConflictingDays(DayRange existingDayRange)
	{
		DayRange conflictingDays = new DayRange();

		int count = getDayRangeCount();
		if (existingDayRange == null)
		{
			for (int i = 0; i < count; ++i)
			{
				DayRange d1 = getDayRange(i);
				// Starting j at i + 1 compares each unordered pair once; the reference check skips
				// an object listed twice.
				for (int j = i + 1; j < count; ++j)
				{
					DayRange d2 = getDayRange(j);

					if (d1 != d2)
					{
						int days = (d1.getDaysOfWeek() & d2.getDaysOfWeek());
						int daysOfMonth = (d1.getDaysOfMonth() & d2.getDaysOfMonth());
						int monthsOfYear = (d1.getMonthsOfYear() & d2.getMonthsOfYear());

						// Say conflict only when need to match with day, month
						// and year
						if ((days != 0) && (daysOfMonth != 0) && (monthsOfYear != 0))
						{
							conflictingDays.setDaysOfWeek(conflictingDays.getDaysOfWeek() | days);
							conflictingDays.setDaysOfMonth(conflictingDays.getDaysOfMonth() | daysOfMonth);
							conflictingDays.setMonthsOfYear(conflictingDays.getMonthsOfYear() | monthsOfYear);
						}
					}
				}
			}
		} else
		{
			for (int i = 0; i < count; ++i)
			{
				DayRange d = getDayRange(i);

				// Reference comparison lets a child already in the list be checked against its
				// siblings without matching itself.
				if (existingDayRange != d)
				{
					int days = (d.getDaysOfWeek() & existingDayRange.getDaysOfWeek());
					int daysOfMonth = (d.getDaysOfMonth() & existingDayRange.getDaysOfMonth());
					int monthsOfYear = (d.getMonthsOfYear() & existingDayRange.getMonthsOfYear());

					// Say conflict only when need to match with day, month and
					// year
					if ((days != 0) && (daysOfMonth != 0) && (monthsOfYear != 0))
					{
						conflictingDays.setDaysOfWeek(conflictingDays.getDaysOfWeek() | days);
						conflictingDays.setDaysOfMonth(conflictingDays.getDaysOfMonth() | daysOfMonth);
						conflictingDays.setMonthsOfYear(conflictingDays.getMonthsOfYear() | monthsOfYear);
					}
				}
			}
		}

		return conflictingDays;
	}

	/**
	 * Unions the three masks of all children; with no children every mask is 0.
	 */
	public DayRange getCoveredDays()
	{
		DayRange dayRange = new DayRange();

		int count = getDayRangeCount();
		for (int i = 0; i < count; ++i)
		{
			DayRange d = getDayRange(i);

			dayRange.setDaysOfWeek(dayRange.getDaysOfWeek() | d.getDaysOfWeek());
			dayRange.setDaysOfMonth(dayRange.getDaysOfMonth() | d.getDaysOfMonth());
			dayRange.setMonthsOfYear(dayRange.getMonthsOfYear() | d.getMonthsOfYear());
		}

		return dayRange;
	}

	public boolean usesDayRanges()
	{
		return mUsesDayRanges;
	}

	public void setUsesDayRanges(boolean usesDayRanges)
	{
		mUsesDayRanges = usesDayRanges;
	}

	public RatePlan getPlan()
	{
		return mPlan;
	}

	/**
	 * Reads absolute or relative bounds as requested, and the other kind keeps its current values.
	 * Returns false on a null list, a rate already marked used, or a day range that fails to
	 * populate. Day ranges are appended to any already held.
	 */
	public boolean populate(FList dateRangeList, boolean absolute)
	{
		if (dateRangeList == null)
		{
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "populate: Null FList");
			}
			return false;
		}

		String name = PricingUtils.getStrFromFlist(dateRangeList, FldName.getInst(), "");
		setName(name);

		if (absolute)
		{
			Date absStart = PricingUtils.getTStampFromFlist(dateRangeList, FldStartT.getInst(), PricingUtils.getEpochDate());
			setAbsStartDate(absStart);

			Date absEnd = PricingUtils.getTStampFromFlist(dateRangeList, FldEndT.getInst(), PricingUtils.getEpochDate());
			setAbsEndDate(absEnd);
		} else
		{
			int relStart = PricingUtils.getIntFromFlist(dateRangeList, FldRelativeStartOffset.getInst(), 0);
			setRelStartDate(relStart);

			int relEnd = PricingUtils.getIntFromFlist(dateRangeList, FldRelativeEndOffset.getInst(), 0);
			setRelEndDate(relEnd);

			int relStartUnits = PricingUtils.getEnumFromFlist(dateRangeList, FldRelativeStartUnit.getInst(), 4);
			setRelStartUnits(relStartUnits);

			int relEndUnits = PricingUtils.getEnumFromFlist(dateRangeList, FldRelativeEndUnit.getInst(), 4);
			setRelEndUnits(relEndUnits);
		}

		int rateIndex = PricingUtils.getIntFromFlist(dateRangeList, FldRateIndex.getInst(), -1);

		if (rateIndex > -1)
		{
			// An index at or beyond the plan's rate count leaves no rate, and no day ranges are
			// read.
			if (rateIndex < mPlan.getRateCount())
			{
				setRate(mPlan.getRate(rateIndex));
				// The rate stays assigned even when false is returned. Marking it used makes a
				// second range naming the same index fail.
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

			Enumeration enumeration = PricingUtils.getArrayFromFlist(dateRangeList, FldDayRanges.getInst(),
					Constants.EMPTY_ARRAY).getValueEnumerator();
			while (enumeration.hasMoreElements())
			{
				FList dayRangeList = (FList) enumeration.nextElement();

				DayRange dayRange = new DayRange(mPlan, this, false);

				if (!dayRange.populate(dayRangeList))
				{
					if (DefaultLog.doLog(2))
					{
						DefaultLog.log(this, 2, "populate: Unable to populate DayRange Array");
					}
					return false;
				}

				addDayRange(dayRange);
			}
		}

		// More than one child means day ranges are in use, and none means they are not. A single
		// child counts only when it does not cover all days.
		if (getDayRangeCount() > 1)
		{
			mUsesDayRanges = true;
		} else if (getDayRangeCount() < 1)
		{
			mUsesDayRanges = false;
		} else
		{
			mUsesDayRanges = !(getDayRange(0).getAllDays());
		}

		return true;
	}

	/**
	 * Builds one node with the name, the bounds selected by absolute, and either the rate index or
	 * the nested day ranges, then appends it under the date ranges array. When a day range fails,
	 * false returns before the node is appended, so the caller's list is unchanged.
	 */
	public boolean addToFlist(FList dateRangeList, boolean absolute)
	{
		if (dateRangeList == null)
		{
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "addToFlist: Null FList");
			}
			return false;
		}

		FList dateNodeFlist = new FList();
		PricingUtils.setStrField(dateNodeFlist, FldName.getInst(), getName());
		if (absolute)
		{
			dateNodeFlist.set(FldStartT.getInst(), getAbsStartDate());
			dateNodeFlist.set(FldEndT.getInst(), getAbsEndDate());
		} else
		{
			dateNodeFlist.set(FldRelativeStartOffset.getInst(), getRelStartDate());
			dateNodeFlist.set(FldRelativeEndOffset.getInst(), getRelEndDate());
			dateNodeFlist.set(FldRelativeStartUnit.getInst(), getRelStartUnits());
			dateNodeFlist.set(FldRelativeEndUnit.getInst(), getRelEndUnits());
		}

		if (mRate != null)
		{
			int index = mRate.getRateIndex();
			dateNodeFlist.set(FldRateIndex.getInst(), index);
		} else
		{
			int count = getDayRangeCount();
			for (int i = 0; i < count; ++i)
			{
				DayRange dr = getDayRange(i);
				if (!dr.addToFlist(dateNodeFlist))
				{
					if (DefaultLog.doLog(2))
					{
						DefaultLog.log(this, 2, "addToFlist: Unable to add DayRange flist elem");
					}
					return false;
				}
			}
		}

		PricingUtils.addElemToFlist(dateRangeList, FldDateRanges.getInst(), dateNodeFlist);

		return true;
	}

	public boolean isDefaultDateRange(int index, RateTier tier)
	{
		// True when the bounds are unset for this position and the tier has a rate. Index 0 needs
		// both absolute dates at the epoch, and any other index needs both relative offsets at 0.
		// The tier's first date range is read only when the tier's own rate is null.
		return (((getAbsStartDate().equals(PricingUtils.getEpochDate())) && (getAbsEndDate().equals(PricingUtils.getEpochDate()))) || index != 0) && ((getRelStartDate() == 0 && getRelEndDate() == 0) || index == 0) && (tier.getRate() != null || tier.getDateRange(0).getRate() != null);
	}
}
