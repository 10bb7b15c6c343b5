package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldTransitions;
import com.portal.pcm.fields.FldType;
import com.portal.pcm.fields.FldTypeStr;

/**
 * Defines a Transitiontype.
 */
public class TransitionType
{
	/**
	 * mType holds the type string and mTypeID the numeric type. initParams sets them to "" and 0.
	 */
	private String 				mType;
	private int 					mTypeID;

	public TransitionType()
	{
		initParams();
	}

	public void setTransitionType(String type)
	{
		mType = type;
	}

	public String getTransitionType()
	{
		return mType;
	}

	public void setTransitionID(int type)
	{
		mTypeID = type;
	}

	public int getTransitionID()
	{
		return mTypeID;
	}

	public boolean populate(FList flistBuf)
	{
		// Both populate forms reset first, so a null source returns false with the fields at ""
		// and 0 rather than earlier values.
		initParams();
		return getParamsFromFlist(flistBuf);
	}

	public boolean populate(TransitionType spec)
	{
		initParams();
		return getParamsFromSpec(spec);
	}

	public boolean addFlistElem(FList parent)
	{
		if (parent == null)
		{
			if (DefaultLog.doLog(2))
			{
				// Null parent.
				DefaultLog.log(this, 2,
						"addFlistElem(FList parent):Null parent flist");
			}
			return false;
		}

		FList flistBuf = new FList();
		// This is written as a FldTransitions element, the same array field that Transition uses
		// for its entries.
		flistBuf.set(FldType.getInst(), getTransitionID());
		flistBuf.set(FldTypeStr.getInst(), getTransitionType());
		PricingUtils.addElemToFlist(parent, FldTransitions.getInst(), flistBuf);
		return true;
	}

	/**
	 * Display string for the instance.
	 *
	 * @return a description string for the instance.
	 */
	public String toString()
	{
		// Only the type string is shown, so an unloaded instance displays as an empty string.
		return getTransitionType();
	}

	/**
	 * Copy data from another instance into this one.
	 *
	 * @param [in] tType the instance to copy from.
	 * @return a value of true if it executed properly otherwise a false.
	 */
	protected boolean getParamsFromSpec(TransitionType tType)
	{
		//Sanity Check
		if (tType == null)
		{
			if (DefaultLog.doLog(2))
			{
				// Null Object.
				DefaultLog.log(this, 2, "TransitionType:getParamsFromSpec - Null Object");
			}
			return false;
		}

		setTransitionType(tType.getTransitionType());
		setTransitionID(tType.getTransitionID());
		return true;
	}

	/**
	 * Parse data from an input flist.
	 *
	 * @param  [in] flistBuf input flist buffer.
	 * @return a value of true if it executed properly otherwise a false.
	 */
	protected boolean getParamsFromFlist(FList flistBuf)
	{
		//Sanity Check
		if (flistBuf == null)
		{
			if (DefaultLog.doLog(2))
			{
				// Null Object.
				DefaultLog.log(this, 2, "TransitionType:getParamsFromFlist - Null FList");
			}
			return false;
		}

		String type = PricingUtils.getStrFromFlist(flistBuf, FldTypeStr.getInst(), "");
		setTransitionType(type);

		// A missing type reads as 0 here, whereas Transition defaults its type to 1.
		int typeID = PricingUtils.getEnumFromFlist(flistBuf, FldType.getInst(),
				0);
		setTransitionID(typeID);

		return true;
	}

	/**
	 * Initialize class attributes.
	 */
	private void initParams()
	{
		mTypeID = 0;
		mType = "";
	}
}
