package com.portal.pricing;

import com.portal.pcm.DefaultLog;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Class DealTransition
 *
 */
public class DealTransition extends PricingPersistence
{
   //-----------------------------------------------------------------------------------------------
   //Member Objects   
   //-----------------------------------------------------------------------------------------------
   private String mDealName;    // Deal name 
   private String mServiceType; // Service type
   
   // Resource Bundle
   private ResourceBundle mBundle;
   
   // Transition list
   private ArrayList mTransitions;
   
   //--------------------------------------------------------------------------------------------------
   // Constructors
   //--------------------------------------------------------------------------------------------------
    /**
     * Default constructor. This object is set to be new as it is created by 
     * default constructor. 
     * And all member variables are initialized with default values
     */
    public DealTransition()
    {
        mBundle = PricingUtils.getPricingResources();
        initParams();
       
        //When created by default constructor, this object should be a new one.
        setNew(true);
    }
    
    /**
     * Built through duplicate, so the new object is never marked new and takes the dirty state of
     * dt. A null dt is logged and leaves the defaults.
     */
    public DealTransition(DealTransition dt)
    {
        mBundle = PricingUtils.getPricingResources();
        duplicate(dt);
    }
    
    //--------------------------------------------------------------------------------------------------
    // Getters and Setters
    // -------------------------------------------------------------------------------------------------
    /**
	 * Get the deal name
	 */
	public String getDealName()
	{
		return mDealName;
	}
	
	/**
	 * Set the deal name
	 */
	public void setDealName(String dealName)
	{
		mDealName = dealName;
		setDirty(true);
		
		// Set all transitions from-name to this new  value
		int count = getTransitionCount();
		Transition transObj = null;
		for(int i=0; i<count; i++)
		{
			transObj = getTransition(i);
			transObj.setFromName(mDealName);
		}
	}
	
	/**
	 * Get the service type
	 */
	public String getServiceType()
	{
		return mServiceType;
	}
	
	/**
	 * Set the Service type
	 */
	public void setServiceType(String svcType)
	{
		mServiceType = svcType;
		setDirty(true);
	}
	
    //--------------------------------------------------------------------------------------------------
    // Transition Methods
    // -------------------------------------------------------------------------------------------------
	/**
	 * Add a Transition Object to the list
	 */
	public boolean addTransition(Transition transObj)
	{
	    if(transObj == null)
	    {
	        if(DefaultLog.doLog(2))
			DefaultLog.log(this, 2, "addTransition: Transition is null");		
			return false;
	    }
	    
	    mTransitions.add(transObj);
		setDirty(true);
		
	    return true;
	}
	
	/**
	 * Set a Transition to a specific index
	 */
	public boolean setTransition(int index, Transition transObj)
	{
		if(index < 0 || index >= this.getTransitionCount())
		{
		    if(DefaultLog.doLog(2))
			DefaultLog.log(this, 2, "setTransition: index is out of range");		
		    return false;
		}
		
		if(transObj == null)
		{
		    if(DefaultLog.doLog(2))
			DefaultLog.log(this, 2, "setTransition: Transition is null");		
			return false;
		}
		
		mTransitions.set(index, transObj);
		setDirty(true);
		
	    return true;	    
	}
	
	/**
	 * Get a Transition at the specific index
	 */
	public Transition getTransition(int index)
	{
		// An out-of-range index returns null rather than throwing.
		if(index < 0 || index >= this.getTransitionCount())
		    return null;
		else
		    return (Transition)mTransitions.get(index);
	}
	
	/**
	 * Find the index of the Transition object
	 */
	public int indexOfTransition(Transition transObj)
	{
	    return(mTransitions.indexOf(transObj));
	}
	
	/**
	 * Get the number of Transition objects
	 */
	public int getTransitionCount()
	{
	    return(mTransitions.size());
	}

	/**
	 * Remove all transitions objects from the array
	 */
	public void removeAllTransitions()
	{
	    if(mTransitions != null)
        {
	        mTransitions.clear();
	        setDirty(true);
        }
	}
	
	/**
	 * Remove a transition object from the array
	 */
	public void removeTransition(int index)
	{
	    if(index < 0 || index >= this.getTransitionCount())
		    return;
	    else
	    {
	        mTransitions.remove(index);
	        setDirty(true);
	    }
	}
	
	/**
	 * Remove a transition by the to-name
	 */
	public void removeTransitionByTo(String toName)
	{
		Transition transObj = null;
		
		int count = this.getTransitionCount();
		for(int i=0; i<count; i++)
		{
			transObj = getTransition(i);
			if(transObj.getToName().equals(toName))
			{
				this.removeTransition(i);
				// The loop stops at the first match, so at most one transition is removed. Without
				// the break, count, which is taken before the removal shifts later entries down,
				// would let getTransition run past the end.
				break;
			}
		}		
	}
	
	/**
	 * Get the transition list
	 */
	public ArrayList getAllTransitions()
	{
	    // The live list is returned. Changes made through it do not mark this object dirty.
	    return mTransitions;
	}
	
	//---------------------------------------------------------------------------------
    // Interface Methods
    //---------------------------------------------------------------------------------
    /**
	 * Retrieve the Deal Transitions
	 */
	public boolean loadTransitions(Deal deal, ArrayList fromConfig)
	{
		if(deal == null)
	    {
	        if(DefaultLog.doLog(2))
			DefaultLog.log(this, 2, "loadTransition: Deal is null");		
			return false;
	    }
		
		initParams();
		// The transition list is empty at this point, so no from-names are rewritten.
		this.setDealName(deal.getName());
		this.setServiceType(deal.getPermitted());
		
		// In case the passed in mapping array is null, we only hold an initialized object.
		if(fromConfig == null)
			return true;
		
		int size = fromConfig.size();
		Transition transObj = null;
		String fromName = "";
		
		for(int i=0; i<size; i++)
		{
		    // Get the transition.
			transObj = (Transition)fromConfig.get(i);
			
			// Check to see if this transition is pointing from this object or not.
			// If not, then it's not a transition we should care about so skip. 
			fromName = transObj.getFromName();	
			// Only transitions whose from-name equals this deal's name are kept, compared
			// case-sensitively. Each is added as the same object, not a copy.
			if(this.getDealName().equals(fromName))
			{
				// Now let's add it to the list
				this.addTransition(transObj);
			}	
		}
		
		// addTransition and setDealName mark the object dirty. Clearing it here makes a freshly
		// loaded object count as unchanged.
		setDirty(false);
		setNew(false);
		
		return(true);
	}
	
    
	//---------------------------------------------------------------------------------
    // Copy Method
    //---------------------------------------------------------------------------------
    /**
     * Duplicate a DealTransition
     */
    public boolean duplicate(DealTransition obj)
    {
        initParams();
        
        return getParamsFromSpec(obj);
    }
	
    //---------------------------------------------------------------------------------------
    // Internal Methods
    //---------------------------------------------------------------------------------------
    /**
     * Initializes all member variables
     *
     */
    protected void initParams()
    {
        mDealName = "";
        mServiceType = "";
	    // A fresh list replaces the old one, so a list obtained earlier from getAllTransitions no
	    // longer reflects this object.
	    mTransitions = new ArrayList();
        mDirty = false;
    }
    
    /**
     * Instantiates all member variables from another deal transition object
     */
    protected boolean getParamsFromSpec(DealTransition obj)
    {
		int tCount = 0;
        Transition dtTrans = null;

        if(obj == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, "getParamsFromSpec: Null deal transition object");

            return false;
        }

        // Instantiate from the object.
		setServiceType(obj.getServiceType());

		// Reset existing transitions.
		this.removeAllTransitions();

		// We are holding the same deal name as in the spec object.
		// Use setDealName so that it sets the fromName values in the transitions (existing and newly added) to this value.
		setDealName(obj.getDealName());

		// Duplicate existing transitions from the spec object.
		tCount = obj.getTransitionCount();
		if (tCount > 0)
		{
			for(int i=0; i<tCount; i++)
			{
				dtTrans = obj.getTransition(i);
				// A new Transition is built from each source entry instead of adding the source
				// object itself.
				this.addTransition(new Transition(dtTrans));
			}
		}
        
        // Set the dirty status.
        setDirty(obj.isDirty());
        setNew(false);
        
        return true;
    }
}
