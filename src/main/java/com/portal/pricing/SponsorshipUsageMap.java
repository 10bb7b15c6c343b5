package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDiscountModel;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldUsageMap;

/**
 *	The Pricing SponsorshipUsageMap class.
 * Represents the SponsorshipUsageMap info for an account.
 * Provides methods to create, configure and access the properties of an SponsorshipUsageMap on the server.
 */
public class SponsorshipUsageMap extends PricingPersistence
{
	//////////////////////////////////////////////////////////////////////////////////////////
	//  Constructors
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Creates an SponsorshipUsageMap object. 
	 */
	public SponsorshipUsageMap()
	{
		// Defaults are empty strings and zero flags, and the object is marked new.
		init();
	}

	/**
	 * Constructor accepting a SponsorshipUsageMap object
	 * @param src SponsorshipUsageMap object, from which the class attributes are duplicated.
	 */
	public SponsorshipUsageMap(SponsorshipUsageMap src)
	{
		// A null source skips init(), so the fields keep Java defaults: null strings and zero
		// flags.
		if( src == null )
		{
			return;
		}

		//! Set the data for the new object
		mEventType				= src.getEventType();
		mSponsorshipModelName	= src.getSponsorshipModelName();
		// All three fields are strings or an int, so copying them is a full copy.
		mFlags					= src.getFlags();

		//! Make sure the dirty flag is false
		setDirty(false);	

		//! Make sure the isNew flag is false
		setNew(false);
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	//	Accessor Methods
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get the value of EventType of SponsorshipUsageMap
	 */
	public String getEventType()
	{
		return mEventType;
	}
	
	/**
	 * Accessor method to set the value of Event Type of SponsorshipUsageMap
	 * @param in event type name
	 * @see getEventType() 
	 */
	public void setEventType(String in)
	{
		mEventType = in;

		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of mSponsorshipModelName of the SponsorshipUsageMap
	 * @return The mSponsorshipModelName of the SponsorshipUsageMap
	 */
	public String getSponsorshipModelName()
	{
		return mSponsorshipModelName;
	}

	/**
	 * Accessor method to set value of mSponsorshipModelName of the SponsorshipUsageMap
	 * @param in sponsorship model name
	 * @see  getSponsorshipModelName()
	 */
	public void setSponsorshipModelName(String in)
	{
		mSponsorshipModelName = in;

		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of mFlags of the SponsorshipUsageMap
	 * @return The flags of SponsorshipUsageMap
	 */
	public int getFlags()
	{
		return mFlags;
	}
	
	/**
	 * Accessor method to set value of mFlags of the SponsorshipUsageMap
	 * @param in flags
	 * @see getFlags().
	 */
	public void setFlags(int in)
	{
		mFlags = in;
		
		//! Change the dirty flag
		setDirty(true);
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	//  Populate and AddToFList methods
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method constructs the class instance from the provided FList.
	 *
	 * @param flist the flist to populate the object with
	 * @return boolean indicating success
	 */
	public boolean populate( FList flist )
	{
		// ok is never set to false; the only failure returns early.
		boolean ok				= true;

		//! check the parameter
		if( flist == null )
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,2,"SponsorshipUsageMap::populate - Null FList");
			return ( false );
		}

		//! Populate the members of sponsorshipUsageMap from the flist
		FldEventType	etype ;

		etype = FldEventType.getInst();
		// A missing event type or model name becomes "". Missing flags become 0.
		setEventType(PricingUtils.getStrFromFlist(flist, etype, ""));

		FldDiscountModel	dname ;

		dname = FldDiscountModel.getInst();
		// The model name is read from the discount model field, and addToFlist writes it back to
		// the same field.
		setSponsorshipModelName(PricingUtils.getStrFromFlist(flist, dname, ""));

		FldFlags			flag;

		flag = FldFlags.getInst();
		setFlags(PricingUtils.getIntFromFlist(flist, flag, 0));

		//! Change the dirty flag
		setDirty(false);

		//! Make sure the IsNew flag is false
		setNew(false);

		return ( ok );
	}

	/**
	 * Appends one usage map element to the given flist per call and always returns true once the
	 * flist is non-null.
	 */
	public boolean addToFlist( FList flist )
	{
		//! check the parameter
		if( flist == null )
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,2,"SponsorshipUsageMap:addToFlist - Null FList");

			return ( false );
		}

		//! we will add sponsorUsageMap array element
		FList					sUsageMap			= new FList();

		//! add the Event Type, Model name and Flag to FList
		sUsageMap.set( FldEventType.getInst(), getEventType());
		// Values are written as held, including null strings left by a copy from a null source.
		sUsageMap.set( FldDiscountModel.getInst(), getSponsorshipModelName());
		sUsageMap.set( FldFlags.getInst(), getFlags());

		//! add the new sponsorUsageMap element to the array of parent flist
		PricingUtils.addElemToFlist( flist, FldUsageMap.getInst(),sUsageMap);

		return ( true );
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	//  Private methods
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Initializes the properties and their default values.
	 */
	private void init()
	{
		mEventType				= "";
		mSponsorshipModelName	= "";

		// Zero is also the value populate uses when the flags field is missing.
		mFlags					= 0;

		//! Make sure the IsNew flag is set to true
		setNew(true);
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	//  Members
	//////////////////////////////////////////////////////////////////////////////////////////	
	private String			mEventType;					//! Event Type for this SponsorshipUsageMap
	private String			mSponsorshipModelName;		//! Sponsorship Model Name
	private int				mFlags;						//! Flags
};
