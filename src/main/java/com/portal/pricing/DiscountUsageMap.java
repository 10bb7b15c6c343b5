package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDiscountModel;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldModelSelector;
import com.portal.pcm.fields.FldSnowballFlag;
import com.portal.pcm.fields.FldUsageMap;

/**
 * The DiscountUsageMap represents the discount usage mapping. This maps the Discount to an event type, flags and snowball flag.
 *
 * @see com.portal.pricing.PricingPersistence
 */
public class DiscountUsageMap extends PricingPersistence
{
	/** 
	 * Flag indicates that mappings for a discount model  are stored.
	 */ 
	public static final int DISCOUNT_MODEL = 1;
	
	/** 
	 * Flag indicates that mappings for a discount model selector are stored.
	 */ 
	public static final int DISCOUNT_MODEL_SELECTOR = 2;
	
	/**
	 * Event type.
	 */
	private String mEventType;
	
	/**
	 * Denotes if mappings are stored for a discount model or model selector.
	 * It will either be <code>DISCOUNT_MODEL</code> or <code>DISCOUNT_MODEL_SELECTOR</code>.
	 */
	private int mDiscountStructureType = -1;
	
	/**
	 * Canonical form of discount.
	 */
	private String mDiscountModelName; 
	
	/**
	 * Flags.
	 */
	private int	mFlags;

	/**
	 * Whether this is a snowball map.
	 */
	private boolean mSnowball;

	/**
	 * Constructs a <code>DiscountUsageMap</code>.
	 */
	public DiscountUsageMap()
	{
		// init leaves the structure type at 0, which is neither DISCOUNT_MODEL nor
		// DISCOUNT_MODEL_SELECTOR.
		init();
	}

	/**
	 * Constructs a <code>DiscountUsageMap</code> from another Discount usage map.
	 * 
	 * <p>You need to know that the <code>mNew</code> flag will be set to <code>false</code>,
	 * so that every attribute of the new instance will be
	 * exactly the same as the <code>spec</code> parameter.
	 * </p>
	 * 
	 * @param spec The Discount Usage Map object to make a copy of.
	 */
	public DiscountUsageMap( DiscountUsageMap spec) 
	{
		super();
		// A null spec returns here, leaving the declared defaults: null names, structure type -1,
		// and new not set.
		if ( spec == null )
		{
			return;
		}
		setEventType( spec.getEventType());
		// Copied as they stand, so a type of 0 after init or resetDiscountModelName is kept too.
		mDiscountModelName = spec.getDiscountModelName();
		mDiscountStructureType = spec.getDiscountStructureType();
		setFlags( spec.getFlags());
		setSnowball( spec.isSnowball());
		// The setters mark the object dirty, so both flags are reset last.
		setDirty( false);
		setNew( false);
	}

	/**
	 * Gets the event type.
	 * 
	 * @return The event type.
	 */
	public String getEventType() 
	{	
		return mEventType;
	}

	/**
	 * Sets the event type.
	 * 
	 * @param eventType The event type to set.
	 */
	public void setEventType(String eventType) 
	{
		mEventType = eventType;
		setDirty( true);
	}

	/**
	 * Gets the Discount Model name or Model Selector name on this event type.
	 * 
	 * @return The Discount Model name on this event type.
	 * 
	 * @see #getDiscountStructureType
	 */
	public String getDiscountModelName() 
	{
		return mDiscountModelName;
	}

	/**
	 * Sets the Discount Model name on this event type.
	 * 
	 * @param modelName The Discount Model name on this event type.
	 * @param type The  type of this event map. It must be <code>DISCOUNT_MODEL</code> or <code>DISCOUNT_MODEL_SELECTOR</code>.
	 * 
	 * @see #getDiscountStructureType
	 * @see #DISCOUNT_MODEL
	 * @see #DISCOUNT_MODEL_SELECTOR
	 */
	public void setDiscountModelName(String modelName, int type)
	{
		// Only the two constants are accepted; 0 can be set only through init or
		// resetDiscountModelName.
		if ( type != DISCOUNT_MODEL && type != DISCOUNT_MODEL_SELECTOR )
		{
			throw( new IllegalArgumentException( "Invalid type parameter"));
		}
		mDiscountModelName = modelName;
		mDiscountStructureType = type;
		setDirty( true);
	}

	/**
	 * Gets the  type of this event mapping.
	 *
	 * @return The  type of this event mapping.
	 * @see #setDiscountModelName
	 * @see #DISCOUNT_MODEL
	 * @see #DISCOUNT_MODEL_SELECTOR
	 */
	public int getDiscountStructureType() 
	{
		return mDiscountStructureType;		
	}
	
	/**
	 * Clears the Discount Model name in this mapping to an empty string and resets its type to 0.
	 */
	public void resetDiscountModelName() 
	{
		// Does not mark the object dirty.
		mDiscountStructureType = 0;
		mDiscountModelName = "";
	}

	/**
	 * Gets the flags.
	 * 
	 * @return The flags.
	 */
	public int getFlags() 
	{
		return mFlags;
	}

	/**
	 * Sets the flags.
	 * 
	 * @param flags The flags.
	 */
	public void setFlags(int flags) 
	{
		mFlags = flags;
		setDirty( true);
	}

	/**
	 * Gets if snowball mappings are to be
	 * applied.
	 * 
	 * @return <code>true</code> if snowball mappings are to be applied.
	 */
	public boolean isSnowball()
	{
		return mSnowball;
	}
	
	/**
	 * Sets if snowballing is to be applied.
	 * 
	 * @param snowball Set to <code>true</code> to apply snowballing for this mapping.
	 */
	public void setSnowball( boolean snowball)
	{
		mSnowball = snowball;
		setDirty( true);
	}

	/**
	 * Populates the instance variables with values from the input FList.
	 * The event type, discount model or model selector, flags and snowball flag
	 * are read from the FList.
	 *  
	 * @param ri The FList to populate from.
	 * @return True if the instance variables are populated successfully.
	 * @see #addToFlist
	 */
	public boolean populate(FList ri)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "DiscountUsageMap::populate - Null FList"  );
			}
			return( false );
		}
		boolean retVal = true;
		
		// Get the event type
		String evtype = PricingUtils.getStrFromFlist( ri, FldEventType.getInst(), "");
		setEventType( evtype);
		
		// Get the discount*.
		String discountModel = PricingUtils.getStrFromFlist( ri, FldDiscountModel.getInst(), "");
		String discountSelector = PricingUtils.getStrFromFlist( ri, FldModelSelector.getInst(), "");
		// A non-blank model name wins. Otherwise the selector is stored with type
		// DISCOUNT_MODEL_SELECTOR, even if it is empty too. A whitespace-only model counts as
		// blank.
		if ( discountModel.trim().length() != 0 )
		{
			setDiscountModelName( discountModel, DISCOUNT_MODEL);
		}
		else
		{
			setDiscountModelName( discountSelector, DISCOUNT_MODEL_SELECTOR);
		}
		
		// Get the flag.
		int flag = PricingUtils.getIntFromFlist( ri, FldFlags.getInst(), 0);
		setFlags( flag);
		
		int snowball = PricingUtils.getIntFromFlist( ri, FldSnowballFlag.getInst(), 0);
		setSnowball( PricingUtils.getBooleanFromInt( snowball));
		
		// Every setter above marked the object dirty; the populated state is reset to clean and
		// stored.
		setDirty( false);
		setNew( false);

		return( retVal);
	}

	/**
	 * Adds the contents and structure of discount usage map to an FList.
	 * 
	 * @param ri The FList to populate.
	 * @return -- True is the FList was appended successfully.
	 * @see #populate
	 */
	public boolean addToFlist(FList ri)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "DiscountUsageMap:addToFlist - Null FList"  );
			}
			return( false );
		}
		FList usageMapFlist = new FList();
		
		// Add the event type.
		usageMapFlist.set( FldEventType.getInst(), getEventType());
		
		// Add the discount mode or selector.
		if (getDiscountStructureType() == DISCOUNT_MODEL)
		{
			// The unused one of the two fields is written as an empty string, matching populate,
			// which decides by whether the model field is blank.
			usageMapFlist.set( FldDiscountModel.getInst(), getDiscountModelName());
			usageMapFlist.set( FldModelSelector.getInst(), "");
		}
		else
		{
			// Any type other than DISCOUNT_MODEL, including 0 and -1, is written as a selector.
			usageMapFlist.set( FldDiscountModel.getInst(), "");
			usageMapFlist.set( FldModelSelector.getInst(), getDiscountModelName());
		}
		
		// Add the flag.
		usageMapFlist.set( FldFlags.getInst(), getFlags());
		
		// Add the snowball flag.
		if (isSnowball())
		{
			// Written as 1 or 0, the integer form populate reads back.
			usageMapFlist.set( FldSnowballFlag.getInst(), 1);
		}
		else
		{
			usageMapFlist.set( FldSnowballFlag.getInst(), 0);
		}
		
		// Add the usage map to the discount usage flist.
		PricingUtils.addElemToFlist( ri, FldUsageMap.getInst(), usageMapFlist);
		return( true);
	}

	/**
	 * Initializes the data members
	 */
	private void init() 
	{
		mEventType = "";
		mDiscountModelName = "";
		mFlags = 0;
		mSnowball = false;
		mDiscountStructureType = 0;
		setNew( true);
	}
}
