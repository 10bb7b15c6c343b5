package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCandidateRums;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldEvents;
import com.portal.pcm.fields.FldFieldName;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldObjElem;
import com.portal.pcm.fields.FldRumMap;
import com.portal.pcm.fields.FldRumName;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldUnit;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * This class stores information related to events: its name, RUM names and attribute names.
 */
public class EventData
{
	/**
	 * The name of this event.
	 */
	private String mName;
	
	/**
	 * Determines whether the event is an
	 * abstract event type or a concrete event type.
	 */
	private boolean mAbstractEvent;

	/**
	 * Determines whether the event is a pipelined event or not.
	 */
	private boolean mbIsPipeLineEvent;

	
	/**
	 * Stores the collection of rum names applicable to this event.
	 */
	private ArrayList mRums;
	
	/**
	 * Stores a collection of event attribute names.
	 */
	private ArrayList mAttributes;
	
	/**
	 * Stores PIN_FLD_UNIT value associated with this event.
	 */
	private Integer mPinFieldUnit;
	
	

	/**
	 * Creates an empty instance.
	 */
	public EventData() 
	{
		// The empty name is used because the constructors call startsWith on the name, and a null
		// there would throw.
		this( "", false);
	}

	/**
	 * Creates an instance. This is not an abstract event.
	 * 
	 * @param name The name of the event.
	 */
	public EventData( String name)
	{
		this(name, false);
	}
		
	/**
	 * Creates an instance.
	 * 
	 * @param name The name of the event.
	 * @param abstractEvent Whether this is an abstract event.
	 */
	public EventData(String name, boolean abstractEvent) 
	{
		mRums = new ArrayList();
		mAttributes = new ArrayList();
		mName = name;
		mAbstractEvent = abstractEvent;
		// Pipeline events are recognised by name prefix, for example "/event/delayed/session"
		// gives true.
		if(mName.startsWith("/event/delayed"))
		{
			mbIsPipeLineEvent = true;
		}
	}

	public boolean isPipeLineEvent()
	{
		return mbIsPipeLineEvent;
	}
	/**
	 * Sets the name for this event.
	 * 
	 * @param name The name for this event.
	 */
	public void setName( String name) 
	{
		mName = name;
		// The flag follows the new name's prefix.
		if(mName.startsWith("/event/delayed"))
		{
			mbIsPipeLineEvent = true;
		}
		else
		{
			mbIsPipeLineEvent = false;
		}
	}

	/**
	 * Gets the name of this event.
	 * 
	 * @return The name of this event.
	 */
	public String getName() 
	{
		return mName;
	}

	/**
	 * Gets if this is an abstract event.
	 * 
	 * @return <code>true</code> if this is an abstract event.
	 */
	public boolean getAbstractEvent()
	{
		return mAbstractEvent;
	}
	
	/**
	 * Populates the instance variables with values from the parameters.
	 * The abstract event will default to <code>false</code>.
	 * 
	 * @param eventName The name of event.
	 * 
	 * @return <code>true</code> is the instance variables are populated successfully.
	 */
	public boolean populate(String eventName)
	{
		// initParams does not clear RUMs, attributes or the unit value, so these carry over.
		initParams();
		setName(eventName);
		return( true );
	}

	/**
	 * Populates the instance variables with values from the <code>EventData</code> instance. 
	 * 
	 * @param eventData Stores event information. This will provide values for this
	 *		instance variables.
	 * 
	 * @return <code>true</code> is the instance variables are populated successfully.
	 */
	public boolean populate(EventData eventData)
	{
		initParams();
		return( getParamsFromSpec(eventData) );
	}

	/**
	 * Adds the attributes to this event instance based on the flist input.
	 * 
	 * @param ri The data to add to this event instance. This will be an flist for a 
	 *		call to get individual event.
	 */
	public void addEventAttrs(FList ri)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addEventAttrs: null input flist"  );
			}
			return;
		}
		FldObjElem fldObjElem 		= FldObjElem.getInst();
		FldFieldName fldFieldName		= FldFieldName.getInst();
		SparseArray eleArray 	= PricingUtils.getArrayFromFlist( ri, fldObjElem);
		if ( eleArray == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addEventAttrs: FldObjElem array doesn't exist"  );
			}
			return;
		}
		String fieldName;
		String tmpName;
		FList tmpFlist;
		Enumeration vEle;
		SparseArray attrEle = null;
		boolean foundDot = false;
		vEle = eleArray.getValueEnumerator();
		while ( vEle.hasMoreElements() )
		{
			foundDot = false;
			tmpFlist = (FList)vEle.nextElement();
			// Get the Field Name. This must be available for a call to get a 
			// single event.
			if ( !tmpFlist.hasField( fldFieldName) )
			{
				if (DefaultLog.doLog( 2))
				{
					DefaultLog.log(this, 2, "addEventAttrs: FldFieldName doesn't exist"  );
				}
				// A missing field name ends the whole call; attributes added before it stay in the
				// list.
				return;
			}
			tmpName = PricingUtils.getStrFromFlist( tmpFlist, fldFieldName, "");
			
			// Check if there is an FldObjElem field inside this field. In this case, the inner
			// names are stored prefixed with this field's name, for an attribute stored
			// within a substruct inside an event.
			attrEle = PricingUtils.getArrayFromFlist( tmpFlist, fldObjElem);
			// Nested names are stored with the outer name as a prefix, for example outer "a" with
			// inner "b" and "c" gives "a.b" and "a.c".
			if ( attrEle != null )
			{
				Enumeration e = attrEle.getValueEnumerator();
				while ( e != null && e.hasMoreElements())
				{
					// Set only when the nested array has at least one element; an empty nested
					// array still adds the plain outer name.
					foundDot = true;
                    FList innerFlist = (FList)e.nextElement();
                    // Again, we check if the FldFieldName exists.
                    if ( !innerFlist.hasField( fldFieldName) )
                    {
                        if (DefaultLog.doLog( 2))
                        {
                            DefaultLog.log(this, 2, "addEventAttrs: FldFieldName doesn't exist"  );
                        }
                        // As above, the call ends, keeping whatever was added so far.
                        return;
                    }
                    fieldName = PricingUtils.getStrFromFlist( innerFlist, fldFieldName, "");
                    StringBuffer tmpBuffer = new StringBuffer();
                    // Prefix with the outer field name.
                    tmpBuffer.append( tmpName);
                    tmpBuffer.append( ".");
                    tmpBuffer.append( fieldName);
                    mAttributes.add( tmpBuffer.toString());
				}
			}
			// The outer name itself is added only when no prefixed names were.
			if ( !foundDot)
			{
				mAttributes.add( tmpName);				
			}
		}
	}
	
	/**
	 * Adds the rums to this event instance based on the flist input.
	 * This is intended only when this is the return flist for
	 * a call to get all events.
	 * 
	 * @param ri The data to add to this event instance. This will be an flist for a 
	 *		call to get all events.
	 */
	public void addEventRums(FList ri)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addEventRums: null input flist"  );
			}
			return;
		}
		
		FldEventType eventType = FldEventType.getInst();
		
		// The name comes from the event type and may raise the pipeline flag.
		setName( PricingUtils.getStrFromFlist( ri, eventType, ""));
		
		FldRumName fldRumName		= FldRumName.getInst();
		SparseArray eleArray 	= PricingUtils.getArrayFromFlist( ri, FldCandidateRums.getInst());
		
		if ( eleArray == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addEventRums: FldCandidateRums array doesn't exist"  );
			}
			return;
		}
		String tmpName;
		FList tmpFlist;
		Enumeration vEle;
		vEle = eleArray.getValueEnumerator();
		while ( vEle.hasMoreElements() )
		{
			tmpFlist = (FList)vEle.nextElement();
			if ( !tmpFlist.hasField( fldRumName) )
			{
				if (DefaultLog.doLog( 2))
				{
					DefaultLog.log(this, 2, "addEventRums: FldRumName doesn't exist"  );
				}
				// Ends the call; RUMs already added are kept.
				return;
			}
			
			tmpName = PricingUtils.getStrFromFlist( tmpFlist, fldRumName, "");
			// For cycle events, keep the PIN_FLD_UNIT value of the RUM element.
			try
			{	
				if(tmpFlist.hasField(FldUnit.getInst()))
				{
					// Only events whose type contains "/cycle/" keep the unit; if several RUMs
					// carry one, the last one wins.
					if( PricingUtils.getStrFromFlist(ri, eventType, "").indexOf("/cycle/")>-1 )
					{
						Integer iFldUnit = tmpFlist.get( FldUnit.getInst());
						setPinFieldUnit(iFldUnit);
					}
				}
			}
			catch(EBufException e)
			{
				// Logged without the doLog check. The current RUM and any later ones are not
				// added.
				DefaultLog.log(this, 2, "Error in getting value for PIN_FLD_UNIT:"  );
				return;
			}
			mRums.add( tmpName); 
		}
	}
		
	/**
	 * Returns the number of rums stored for this event.
	 * 
	 * @return The number of rums stored for this event.
	 */
	public int getRumCount()
	{
		return mRums.size();
	}

	/**
	 * Returns the name of the RUM at the given index.
	 * 
	 * @param index The position of the RUM to retrieve.
	 * 
	 * @return The name of the RUM at the given index.
	 */
	public String getRum( int index)
	{
		if ( index < 0 || index >= getRumCount())
		{
			return null;
		}
		return (String)mRums.get( index);
	}

	/**
	 * Returns the number of attributes stored for this event.
	 * 
	 * @return The number of attribute stored for this event.
	 */
	public int getAttributeCount()
	{
		return mAttributes.size();
	}

	/**
	 * Returns the name of the attribute at the given index.
	 * 
	 * @param index The position of the attribute to retrieve.
	 * 
	 * @return The name of the attribute at the given index.
	 */
	public String getAttribute( int index)
	{
		if ( index < 0 || index >= getAttributeCount())
		{
			return null;
		}
		return (String)mAttributes.get( index);
	}

	/**
	 * Adds this event to the given flist. Event elements will be added
	 * for each event attribute in the flist. 
	 * 
	 * @param ri The flist to append this to. Event elements will be added
	 * 		for each attribute belonging to this event instance.
	 * @param eleNum The element number that this entry will use as its
	 * 		array index.
	 * 
	 * @return <code>true</code> if the event element is successfully added
	 * 		to the FList.
	 */
	public boolean addFlistEventElem( FList ri, int eleNum)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addFlistEventElem: null parent flist"  );
			}
			return( false );
		}
		FList tmpFlist = new FList();

		// Add the event name.
		tmpFlist.set( FldName.getInst(), getName());
		// Add the active status.
		tmpFlist.set( FldStatus.getInst(), 1);
		// Add the event attributes.
		FldFieldName fldFieldName		= FldFieldName.getInst();
		FldObjElem fldObjElem 		= FldObjElem.getInst();
		
 		// The attribute position is used as the element index, giving elements 0 to count - 1.
 		int count = getAttributeCount();
  		String name;
   		for ( int i = 0; i < count; i++)
		{
   			FList attElemFlist = new FList();
			name = getAttribute( i);
			attElemFlist.set( fldFieldName, name);
			// Each attribute goes into its own element holding only the field name; nested names
			// keep their dotted form.
			tmpFlist.setElement( fldObjElem, i, attElemFlist);
		}
		// Set the event elem in the parent list.
		ri.setElement( FldEvents.getInst(), eleNum, tmpFlist);
		return( true);
	
	}

	/**
	 * Adds RUM elements to the given flist.
	 * 
	 * @param ri The flist to append this to. Event elements will be added
	 * 		for each rum belonging to this event instance.
	 * 
	 * @param eleNum The element number that this entry will use as its
	 * 		array index.
	 * 
	 * @return <code>true</code> if rum elements are successfully added.
	 */
	public boolean addFlistRumElem(FList ri, int eleNum)
	{
		if ( ri == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addFlistRumElem: null parent flist"  );
			}
			return( false );
		}
		int count = getRumCount();
		// With no RUMs nothing is written, and the call still counts as a success.
		if(count == 0)
		{
			return( true);
		}
		
		FList tmpFlist = new FList();
		
		FldEventType eventTypeFld = FldEventType.getInst();
		// Add the event name.
		tmpFlist.set( eventTypeFld, getName());
		
		// Add the active status.
		tmpFlist.set(	FldStatus.getInst(), 1);
		
		// Add the supported Rums
		FldRumName fldRumName			= FldRumName.getInst();
		FldCandidateRums fldCandidateRums 	= FldCandidateRums.getInst();

		String name;
		for ( int i = 0; i < count; i++)
		{
			FList rumElemFlist = new FList();
			name = getRum( i);
			rumElemFlist.set( fldRumName, name);
			tmpFlist.setElement( fldCandidateRums, i, rumElemFlist);
		}
		
		// Writes at eleNum; the caller chooses distinct numbers for separate events.
		ri.setElement( FldRumMap.getInst(), eleNum, tmpFlist);

		return( true);
	}
	
	/**
	 * Initializes the data members
	 */
	protected void initParams()
	{
		// Only the name and abstract flag are reset; lists, the pipeline flag and the unit value
		// are kept.
		setName( "");
		mAbstractEvent = false;
	}

	/**
	 * Populates the fields for this event from another event data instance.
	 * This will be used when an event instance is initiated from another
	 * event instance. It will just populate the instance variables. It
	 * will not store this event in DB.
	 * 
	 * @param spec The EventData instance to use for populating the instance
	 * 		variables.
	 * 
	 * @return <code>true</code> if the instance variables are populated successfully.
	 */
	protected boolean getParamsFromSpec(EventData spec)
	{
		if ( spec == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "getParamsFromSpec: null parent flist"  );
			}
			return( false );
		}
		
		// Only the name is copied; the abstract flag stays false after populate, and RUMs,
		// attributes and the unit value are not taken from spec.
		setName( spec.getName());
		return( true );
	}

	/**
	 * @return the mPinFieldUnit
	 */
	public Integer getPinFieldUnit() {
		return mPinFieldUnit;
	}

	/**
	 * @param pinFieldUnit the mPinFieldUnit to set
	 */
	public void setPinFieldUnit(Integer pinFieldUnit) {
		mPinFieldUnit = pinFieldUnit;
	}
}
