package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldSponsorships;
import com.portal.pcm.fields.FldStartT;
import com.portal.pcm.fields.FldUsageMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 *	The Pricing Sponsorship class.
 *	Represents the Sponsorship info for an account.
 *	Provides methods to create, configure and access the properties of an Sponsorship on the server.
 */
public class Sponsorship extends PricingPersistence
{
	//////////////////////////////////////////////////////////////////////////////////////////
	//  Constructors
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Creates an Sponsorship object with default values.
	 */
	public Sponsorship()
	{
		// Starts from init(), so a default object has empty strings, epoch dates, an empty usage
		// map list, no selection and is marked new.
		init();
	}

	/**
	 * Constructor accepting a Sponsorship object
	 * @param src Sponsorship object, from which the class attributes are duplicated.
	 */
	public Sponsorship(Sponsorship src)
	{
		//! Set object to duplicate
		duplicate(src);	

		//! Make sure the isNew flag is false
		setNew(false);
	}

	/**
	 * Duplicate an Sponsorship object
	 * @param src Sponsorship object, from which the class attributes are duplicated.
	 */
	public void duplicate(Sponsorship src)
	{
		//! Check the object being duplicated
		if(src == null)
		{
			// A null source is only logged; this object and its new and dirty flags stay as they
			// were.
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "duplicate: sponsorship object is null");

			return;
		}

		//! Initialize the name and type of sponsorship from the sponsorship to duplicate
		setName(src.getName());
		// Each setter below marks the object dirty, so the dirty flag is cleared only at the very
		// end of this method.
		setType(src.getType());
		//! Initialize the description of sponsorship from the sponsorship to duplicate
		setDescription(src.getDescription());
		//! Initialize the start date of sponsorship from the sponsorship to duplicate
		setStartDate(src.getStartDate());
		//! Initialize the end date of sponsorship from the sponsorship to duplicate 
		setEndDate(src.getEndDate());
		//! Initialize the deleted flag of sponsorship from the sponsorship to duplicate
		setDeleted(src.isDeleted());
		//! Initialize the created date of sponsorship from the sponsorship to duplicate
		setCreatedDate(src.getCreatedDate());
		//!  Initialize the modified date of sponsorship from the sponsorship to duplicate
		setModifiedDate(src.getModifiedDate());	
		//! Initialize the selected index from the sponsorship to duplicate
		setSelectedUsageMapIndex(src.getSelectedUsageMapIndex());	

		// A fresh list is built, so usage maps are never shared between the copy and the source.
		int			i				= -1;
		int			max_i			= 0;

		//! Allocate the list
		mUsageMap					= new ArrayList();

		//! Initialize the UsageMaps
		max_i = src.getUsageMapCount();
		// Each map is copied through its copy constructor, so later edits on the copy do not reach
		// the source's maps. A source without a list reports -1 and copies no maps.
		for(i = 0; i < max_i; i ++)
		{
			//! Get the source usage map
			SponsorshipUsageMap	sourceUMap	= src.getUsageMap(i);

			//! Add a copy of it to this object
			addUsageMap(new SponsorshipUsageMap(sourceUMap));
		}

		//! Make sure the isNew flag is false
		setNew(false);
	
		//! Make sure the dirty flag is false
		setDirty(false);
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	//	Accessor Methods
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get the value of the sponsorship type
	 * @return The sponsorship type
	 */
	public String getType()
	{
		return mSponsorshipTypeStr;
	}
	
	/**
	 * Accessor method to set the value of the sponsorship type 
	 * @param in type name
	 * @see getType()
	 */
	public void setType(String in)
	{
		mSponsorshipTypeStr = in;

		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of the name of the sponsorship
	 * @return The sponsorship name, trimmed
	 */
	public String getName()
	{
		// Only the returned value is trimmed; the stored name keeps its spaces. addToFlist writes
		// the trimmed form.
		return (mName.trim());
	}

	/**
	 * Accessor method to the name of Sponsorship
	 * @param in name
	 * @see  getName()
	 */
	public void setName(String in)
	{
		mName = in;

		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of the description of the sponsorship
	 * @return The description of the sponsorship
	 */
	public String getDescription()
	{
		return (mDesc);
	}

	/**
	 * Accessor method to set value of description of the sponsorship
	 * @param in description for Sponsor
	 * @see  getDescription()
	 */
	public void setDescription(String in)
	{
		mDesc= in;

		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of the start date of the sponsorship
	 * @return The value of start date of sponsorship
	 */
	public Date getStartDate()
	{
		return mStartDate;
	}
	
	/**
	 * Accessor method to set value of mStartDate of the sponsorship
	 * @param in start date
	 * @see getStartDate().
	 */
	public void setStartDate(Date in)
	{
		mStartDate = in;
		
		//! Change the dirty flag
		setDirty(true);
	}
	
	/**
	 * Get the value of the end date of the sponsorship
	 * @return The value of end date of sponsorship
	 */
	public Date getEndDate()
	{
		return mEndDate;
	}
	
	/**
	 * Accessor method to set value of mEndDate of the sponsorship
	 * @param in end date
	 * @see getEndDate()
	 */
	public void setEndDate(Date in)
	{
		mEndDate= in;
		
		//! Change the dirty flag
		setDirty(true);
	}
	/**
	 * Get the value of the created date of the sponsorship
	 * @return The value of created date of sponsorship
	 */
	public Date getCreatedDate()
	{
		return mCreatedDate;
	}
	
	/**
	 * Accessor method to set value of mCreatedDate of the sponsorship
	 * @param in created date
	 * @see getCreatedDate()
	 */
	public void setCreatedDate(Date in)
	{
		mCreatedDate = in;
		
		//! Change the dirty flag
		setDirty(true);
	}

	/**
	 * Get the value of the modified date of the sponsorship
	 * @return The value of modified date of sponsorship
	 */
	public Date getModifiedDate()
	{
		return mModifiedDate;
	}
	
	/**
	 * Accessor method to set the value of mModifiedDate of the sponsorship
	 * @param in modified date
	 * @see getModifiedDate()
	 */
	public void setModifiedDate(Date in)
	{
		mModifiedDate = in;
		
		//! Change the dirty flag
		setDirty(true);
	}
	
	/**
	 * This method updates the SponsorshipUsageMap at the specified position of the
	 * Sponsorship.
	 * @param index position to update
	 * @param in new usage map
	 * @return true if the usage map was replaced
	 */
	public boolean setUsageMap(int index, SponsorshipUsageMap in)
	{
		// The range is checked before the null check. Either failure is logged and returns false
		// without changing the list.
		if ((index >= 0) && (index < mUsageMap.size()))
		{
			if(in == null)
			{
				if(DefaultLog.doLog(2))
					DefaultLog.log(this, 2, "setUsageMap: NullUsageMap object");
	
				return false;
			}
	
			mUsageMap.set(index, in);
	
			//! Change the dirty flag
			setDirty(true);
			return true;
		}
	
		if(DefaultLog.doLog(2))
			DefaultLog.log(this, 2, "setUsageMap: the given index is out of range");
			
		return false;
	}
	
	/**
	 * This method returns the deleted flag of the Sponsorship.
	 * @return the deleted flag
	 */	
	public boolean isDeleted()
	{
		return mDeleted;
	}
	
	/**
	 * This method updates the deleted flag of the Sponsorship.
	 * @param in the deleted flag
	 */	
	public void setDeleted(boolean in)
	{
		mDeleted = in;
		//! Change the dirty flag
		setDirty(true);
	}
	/**
	 * This method gets the number of Usage Maps in the Sponsorship.
	 * @return integer <code>size of the mUsageMap</code>, or -1 if there is no list
	 */
	public int getUsageMapCount()
	{
		// The -1 result lets loops written as i < count skip cleanly when there is no list.
		if(mUsageMap != null)
		{
			return (mUsageMap.size());
		}
		return -1;
	}
	
	/**
	 * Returns the index in this ArrayList of the first occurrence of the specified SponsorshipUsageMap,
	 * or -1 if this list does not contain the SponsorshipUsageMap.
	 * @param obj SponsorshipUsageMap object to search for.
	 * @return the index of the SponsorshipUsageMap that is found.
	 */
	public int indexOf(SponsorshipUsageMap obj)
	{
		// A match uses the list's equals test. A null argument or a missing list gives -1.
		if(mUsageMap == null || obj == null)
			return -1;

		return mUsageMap.indexOf(obj);
	}
	
	/**
	 * Gets usage map using index
	 * @param iIndex index of the SponsorshipUsageMap that is to be returned
	 * @return SponsorshipUsageMap, or null if the index is out of range
	 */
	public SponsorshipUsageMap getUsageMap(int iIndex)
	{
		// Out-of-range or negative indexes give null instead of throwing.
		if (( mUsageMap != null) && (iIndex >=0) && (iIndex < mUsageMap.size()))
		{
			return ( (SponsorshipUsageMap)mUsageMap.get(iIndex));
		}
		return null;
	}

	/**
	 * This method is used to add new  SponsorshipUsageMap to usage map
	 */
	public void addUsageMap()
	{
		// Does nothing when the list does not exist.
		if(mUsageMap != null)
		{
			mUsageMap.add(new SponsorshipUsageMap());
	
			//! Change the dirty flag
			setDirty(true);
		}
	}

	/**
	 * This method is used to add SponsorshipUsageMap
	 */
	public void addUsageMap(SponsorshipUsageMap iSpm)
	{
		// Every add and set rejects null, so the list never holds a null entry.
		if(mUsageMap != null)
		{
			if(iSpm == null)
			{
				if(DefaultLog.doLog(2))
					DefaultLog.log(this, 2, "Sponsorship:addUsageMap() - Object to add is Null");
	
				return;
			}
	
			mUsageMap.add(iSpm);
	
			//! Change the dirty flag
			setDirty(true);
		}
		else
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Sponsorship:addUsageMap() - SponsorshipUsageMap array is null");
		}
	}

	/**
	 * This method finds the SponsorshipUsageMap with the given event type
	 */
	public SponsorshipUsageMap findUsageMap(String eventType)
	{
		// Returns the first map whose event type equals the argument, or null if none does. A null
		// argument matches nothing.
		int maxIndex = 0;

		maxIndex = getUsageMapCount();
		for(int i = 0; i < maxIndex; i ++)
		{
			SponsorshipUsageMap tmp = getUsageMap(i);

			if( tmp != null && tmp.getEventType().equals(eventType))
				return tmp;
		}

		return null;
	}

	/**
	 * This method sets the selected index to the position of the given usage map
	 */
	public void setSelectedUsageMapIndex(SponsorshipUsageMap usageMap)
	{
		// A null map leaves the index unchanged. A map not in the list sets it to -1.
		if (usageMap != null)
		{
			mSelectedIndex = indexOf(usageMap);
		}
	}
	/**
	 * This method sets the selected usage map index
	 */
	public void setSelectedUsageMapIndex(int index)
	{
		// The index is stored as given; nothing checks it against the list size.
		mSelectedIndex= index;
	}
	/**
	 * This method returns the selected usage map index
 	 * @return integer
	 */
	public int getSelectedUsageMapIndex()
	{
		return mSelectedIndex;
	}
	/**
	 * This method is used to Delete UsageMap in array.
	 */
	public void deleteUsageMap(int index)
	{
		// Indexes outside the list and an empty or missing list are ignored. The selected index is
		// not shifted after a removal.
		if((mUsageMap == null) || (mUsageMap.isEmpty()) ||(index < 0) || (index >= mUsageMap.size()))
		{
			return;
		}
		mUsageMap.remove(index);

		//! Change the dirty flag
		setDirty(true);
	}
	/**
	 * This method is used to Delete UsageMap in array.
	 */
	public void deleteUsageMap(SponsorshipUsageMap usageMap)
	{
		if(mUsageMap == null)
			return;

		// Only the first equal entry is removed.
		int index = mUsageMap.indexOf(usageMap);

		if(index < 0 || index >= mUsageMap.size())
			return;

		mUsageMap.remove(index);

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
		// ok is never set to false; every failure returns early instead. Each setter below marks
		// the object dirty, and only the end of the method clears that flag.
		boolean ok				= true;

		//! check the parameter
		if( flist == null )
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,2,"Sponsorship:populate - Null FList");

			return ( false );
		}

		//! Populate the members of Sponsorship from the flist
		FldPoid			fPoid = FldPoid.getInst();
		// With no poid in the flist, the type falls back to "/sponsorship". A poid that is present
		// must pass isValid.
		Poid			poid = PricingUtils.getPoidFromFlist(flist,fPoid);
		if(poid == null)
		{
			setType("/sponsorship");
		}
		else
		{
			String poidType = poid.getType();

			if( isValid( poidType ) )
			{
				setType( poidType );
			}
			else
			{
				if(DefaultLog.doLog(2))
					DefaultLog.log(this,2,"Sponsorship:populate - Invalid poid type for sponsorship");		

				// Nothing has been set yet at this point, so a rejected type leaves the object
				// unchanged.
				return ( false );
			}
		}

 		boolean deletedFlag = PricingUtils.getDeletedInfoFromFlist(flist);
		setDeleted(deletedFlag);

		FldCreatedT fldCreatedT = FldCreatedT.getInst();
		FldModT fldModT = FldModT.getInst();
		FldStartT fldStartT = FldStartT.getInst();
		FldEndT fldEndT = FldEndT.getInst();
			
		//! Populate the dates in from the flist
		setCreatedDate(PricingUtils.getTStampFromFlist(flist, fldCreatedT, PricingUtils.getEpochDate()));
		// Any missing timestamp defaults to the epoch date, the same value init() uses.
		setModifiedDate(PricingUtils.getTStampFromFlist(flist, fldModT, PricingUtils.getEpochDate()));
		setStartDate(PricingUtils.getTStampFromFlist(flist, fldStartT, PricingUtils.getEpochDate()));
		setEndDate(PricingUtils.getTStampFromFlist(flist, fldEndT, PricingUtils.getEpochDate()));

		//! Populate the name and description from the flist
		FldName			fName = FldName.getInst();

		// A missing name or description becomes "", never null.
		setName(PricingUtils.getStrFromFlist(flist, fName, ""));

		FldDescr		fDescr = FldDescr.getInst();

		setDescription(PricingUtils.getStrFromFlist(flist, fDescr, ""));

		//! Now We will be starting with the SponsorshipUsageMap elem
		FldUsageMap		uMap		= FldUsageMap.getInst();
		// A missing usage map array reads as an empty array. Maps are appended to the current
		// list, which is not cleared first, so a second populate adds to the existing maps.
		SparseArray		usageFlist	= PricingUtils.getArrayFromFlist(flist, uMap, Constants.EMPTY_ARRAY);
		Enumeration		element 	= usageFlist.getValueEnumerator();

		//! Continue looping on each member of the array element
		while(element.hasMoreElements())
		{
			//! Get the value of the element as an FList
			FList			aElem		= (FList)element.nextElement();

			SponsorshipUsageMap	sUsageMap = new SponsorshipUsageMap();

			//! Populate the sUsageMap object
			if(!sUsageMap.populate(aElem))
			{
				if(DefaultLog.doLog(2))
					DefaultLog.log(this,2,"Sponsorship:populate - Unable to populate Usage Map list");

				// A failure here returns after the dates, name and any earlier maps are already
				// set. The dirty and new flags are left as the setters made them.
				return (false);
			}
			
			//! Add the usage map to array
			addUsageMap(sUsageMap);
		}

		//! Change the dirty flag
		setDirty(false);

		//! Make sure the IsNew flag is false
		setNew(false);

		// Always true when reached.
		return ( ok );
	}

	/**
	 * The method adds the object's data into the passed in FList.
	 *
	 * @param flist the flist to add data to
	 * @return boolean indicating success
	 */
	public boolean addToFlist( FList flist )
	{
		//! check the parameter
		if( flist == null )
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,2,"Sponsorship:addToFlist - Null FList");

			return ( false );
		}

		//! we will add sponsorship array element
		FList				sponsorFlist	= new FList();

		//! add the deleted flag element
		if (isDeleted())
		{
			// The deleted flag field is written only for deleted sponsorships; otherwise it is
			// left out.
			sponsorFlist.set(FldDeletedFlag.getInst(),0);					
		}
		sponsorFlist.set(FldCreatedT.getInst(),getCreatedDate());
		sponsorFlist.set(FldModT.getInst(),getModifiedDate());
		sponsorFlist.set(FldStartT.getInst(),getStartDate());
		sponsorFlist.set(FldEndT.getInst(),getEndDate());

		// A null name or description is still written as the field with no value, so the field is
		// always present.
		if( mName != null )
		{
			sponsorFlist.set( FldName.getInst(), getName() );
		}
		else
		{
			sponsorFlist.set( FldName.getInst() );
		}

		if( mDesc != null )
		{
			sponsorFlist.set( FldDescr.getInst(), getDescription() );
		}
		else
		{
			sponsorFlist.set( FldDescr.getInst() );
		}

		//! Add SponsorshipUsageMap obejct to FList
		int				indx	= 0;
		// Each map adds its own usage map element to sponsorFlist, not to the parent flist.
		int				maxIndx	= getUsageMapCount();

		for( indx = 0; indx < maxIndx; indx++ )
		{
			// Never null here, since the index is in range and the list never holds null.
			SponsorshipUsageMap		sUsageMap		= getUsageMap(indx);

			//! add this sUsageMap to the flist element
				if( !sUsageMap.addToFlist(sponsorFlist) )
				{
					if(DefaultLog.doLog(2))
					{
						DefaultLog.log(this,2,"Sponsorship:addToFlist - Unable to add to the sponsorship usage map flist");
					}

					// Returning here skips attaching sponsorFlist, so the parent flist gets no
					// sponsorship element from this call.
					return ( false );
				}
		}

		//! add the new spnsorship element to the array of parent flist
		PricingUtils.addElemToFlist( flist, FldSponsorships.getInst(),sponsorFlist);

		// One sponsorship element is appended to the parent array per call.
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
		//! Initialize all the sponsorship properties
		mName						= "";
		mDesc						= "";
		mSponsorshipTypeStr			= "";
		mStartDate					= PricingUtils.getEpochDate();
		mCreatedDate				= PricingUtils.getEpochDate();
		mEndDate					= PricingUtils.getEpochDate();
		mModifiedDate				= PricingUtils.getEpochDate();
		//! Create the list of UsageMap
		mUsageMap	 				= new ArrayList();
		//! Set the delete information flag
		mDeleted = false;
		// -1 means no usage map is selected.
		mSelectedIndex				= -1;
		//! Make sure the IsNew flag is set to true
		setNew(true);
	}


	/**
	 * Determines if the given type string is a valid sponsorship type
	 *
	 * @param sType sponsorship type
	 * @return boolean indicating validity
	 */
	private boolean isValid( String sType )
	{
		// This is a prefix test, so "/sponsorship" and any type beginning with it, such as
		// "/sponsorship/x", pass.
		if( (sType != null) && (sType.startsWith("/sponsorship")) )
		{
			return ( true );
		}
		return ( false );
	}


	//////////////////////////////////////////////////////////////////////////////////////////
	//  Members
	//////////////////////////////////////////////////////////////////////////////////////////	
	private String			mName;					//! Name of the Sponsorship
	private String			mDesc;					//! Description of the Sponsorship
	private String			mSponsorshipTypeStr;	// Type of Sponsorship
	private Date			mStartDate;				//! Date when Sponsorship starts
	private Date			mCreatedDate;			//! Creation Date of Sponsorship
	private Date			mEndDate;				//! End Date Sponsorship
	private Date			mModifiedDate;			//! Date of modification
	private ArrayList		mUsageMap;				//! Array of SponsorshipUsageMap objects
	private boolean			mDeleted;				//! boolean marker for deleted info
	/**
	 * Index into mUsageMap of the selected map, or -1 for none.
	 */
	private	int				mSelectedIndex;
}
