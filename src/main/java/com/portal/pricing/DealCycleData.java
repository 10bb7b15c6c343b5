package com.portal.pricing;

import java.math.BigDecimal;

public class DealCycleData
{

	/**
	 * A flag specifying if the start was modified.
	 */
	private boolean mStartChanged;

	/**
	 * A flag specifying if the end was modified.
	 */
	private boolean mEndChanged;

	/**
	 * First usage offset.
	 */
	private BigDecimal mStartOffset;

	/**
	 * First usage units such as second, minute, day...
	 */
	private int mStartUnit;

	/**
	 * End usage offset.
	 */
	private BigDecimal mEndOffset;

	/**
	 * End usage units such as second, minute, day...
	 */
	private int mEndUnit;

	// start usage's child
	private static int IMMEDIATELY_NEVER = 0;
	/**
	 * These are the period codes returned by isValidCyclePeriod: 0, 1 and 2.
	 */
	private static int FIRST_USAGE = 1;
	private static int RELATIVE = 2;
	/**
	 * First usage setting of the cycle.
	 */
	private int mFirstUsage;

	/**
	 * Constructs a zero-arg instance of DealCycleData
	 */
	public DealCycleData()
	{
		// Only the two change flags are set here. Offsets stay null and units stay 0 until reset
		// or the setters are called.
		init();
	}

	/**
	 * Gets deal's first cycle offset.
	 * @return BigDecimal deal cycle offset.
	 */
	public BigDecimal getStartOffset()
	{
		return mStartOffset;
	}

	/**
	 * Sets the first cycle offset from the input parameter.
	 * @param offset the first cycle offset.
	 */
	public void setStartOffset(BigDecimal offset)
	{
		mStartOffset = offset;
	}

	/**
	 * Gets deal's end cycle offset.
	 * @return BigDecimal deal cycle offset.
	 */
	public BigDecimal getEndOffset()
	{
		return mEndOffset;
	}

	/**
	 * Sets the end cycle offset from the input parameter.
	 * @param offset the end cycle offset.
	 */
	public void setEndOffset(BigDecimal offset)
	{
		mEndOffset = offset;
	}

	/**
	 * Gets deal's first usage unit.
	 * @return int start cycle unit.
	 */
	public int getStartUnit()
	{
		return mStartUnit;
	}

	/**
	 * Sets the first cycle units from the input parameter.
	 * @param startUnit the first cycle unit.
	 */
	public void setStartUnit(int startUnit)
	{
		mStartUnit = startUnit;
	}

	/**
	 * Gets deal's end cycle units.
	 * @return int deal cycle end units.
	 */
	public int getEndUnit()
	{
		return mEndUnit;
	}

	/**
	 * Sets the end cycle units from the input parameter.
	 * @param endUnit the end cycle units.
	 */
	public void setEndUnit(int endUnit)
	{
		mEndUnit = endUnit;
	}

	/**
	 * Gets if start is updated.
	 * @return boolean true or false.
	 */
	public boolean isStartDirty()
	{
		return mStartChanged;
	}

	/**
	 * Sets the start dirty flag to boolean input.
	 * @param startDirty indicates whether the cycle start has been updated.
	 */
	public void setStartDirty(boolean startDirty)
	{
		mStartChanged  = startDirty;
	}

	/**
	 * Gets if end is updated.
	 * @return boolean true or false.
	 */
	public boolean isEndDirty()
	{
		return mEndChanged;
	}

	/**
	 * Sets the end dirty flag to boolean input.
	 * @param endDirty indicates whether the cycle end has been updated.
	 */
	public void setEndDirty(boolean endDirty)
	{
		mEndChanged  = endDirty;
	}

	/**
	 * Resets DealCycleData to default values.
	 */
	public void reset()
	{
		// Reset restores offsets and units to defaults and clears both change flags. The first
		// usage setting keeps its value.
		setStartDirty(false);
		setEndDirty(false);
		setStartOffset(Constants.BIG_DECIMAL_DEFAULT);
		setStartUnit(0);
		setEndOffset(Constants.BIG_DECIMAL_DEFAULT);
		setEndUnit(0);
	}

	/**
	 * Tests if a start and end time are valid deal cycle times.
	 * @param startCycle The start cycle time.
	 * @param endCycle The end cycle time.
	 * @return boolean valid deal cycle times, ture or false.
	 */
	public static boolean isValidCycleTime(double startCycle, double endCycle)
	{
	  // A zero on either side means no bound, so the order is not checked. For example, start 5
	  // and end 3 gives false, while start 5 and end 0 gives true.
	  if((endCycle != 0.0) &&
 		 (endCycle != 0.0) &&
		 (startCycle != 0.0))
 	  {
		if (endCycle < startCycle)
		  {
			return(false);
		  }
	  }
	  return(true);
	}

	/**
	* Return an integer value. The value returned determines if the Cycle Period
	* information is for: <p>
	* <u> Start Cycle Values </u><p>
	* <u> End Cycle Values </u><p>
	* 0. to start cycle immediatly or never (next close cycle) <p>
	* 1. to start on first usage of the product <p>
	* 2. to start relative to when the product was purchased <p>
	*
	* @param offset BigDecimal offset.
	* @param unit int cycle units.
	* @param firstUsage int first usage.
	* @return int valid cycle period ID.
	*/
	public static int isValidCyclePeriod(BigDecimal offset, int unit, int firstUsage)
	{
		// A first usage setting takes precedence over any offset and unit.
		if(firstUsage == FIRST_USAGE)
		{
			return(FIRST_USAGE);
		}
		// A null offset or a zero unit always yields IMMEDIATELY_NEVER. For example, offset 3 with
		// unit 0 returns 0, and offset 3 with unit 2 returns RELATIVE, which is 2.
		if((offset == null) || (offset.equals(Constants.BIG_DECIMAL_DEFAULT) && unit == 0))
		{
			return(IMMEDIATELY_NEVER);
		}
		else if((offset == null) || (unit == 0))
		{
			return(IMMEDIATELY_NEVER);
		}
		return(RELATIVE);
	}

	/**
	 * Gets the first usage setting.
	 * @return int first usage setting.
	 */
	public int getFirstUsage()
	{
		return mFirstUsage;
	}

	/**
	 * Sets the first usage setting.
	 * @param firstUsage first usage setting.
	 */
	public void setFirstUsage(int firstUsage)
	{
		mFirstUsage = firstUsage;
	}

	/// Private intializer
	private void init()
	{
		mStartChanged = false;
		mEndChanged = false;
	}

}
