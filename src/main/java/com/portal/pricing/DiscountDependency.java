package com.portal.pricing;

import com.portal.pcm.DefaultLog;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * The DiscountDependency represents a discount and its dependencies in pricing architecture. The discount is identified by the canonical name of
 * discount. To specify the discounts when the dependency is build, the permitted is used.
 * 
 * @see com.portal.pricing.PricingPersistence
 * @see com.portal.pricing.Dependency
 */
public class DiscountDependency extends PricingPersistence
{
	/**
	 * Dependee name of the discount; setDiscountName copies it into every record held in
	 * mDependencies.
	 */
	private String mDiscountName;

	private String mServiceType;

	private ResourceBundle mBundle = PricingUtils.getPricingResources();

	/**
	 * Created by initParams, so every constructor and loader must call initParams first or the
	 * count methods fail on a null list.
	 */
	private ArrayList mDependencies;

	/**
	 * Creates an empty discount dependency.
	 */
	public DiscountDependency()
	{
		super();
		// initParams builds the empty list before anything reads it; setNew comes last so the new
		// flag is not undone by the reset.
		initParams();
		setNew(true);
	}

	/**
	 * Creates a DiscountDependency from the specified DiscountDependency object.
	 * 
	 * @param discdep
	 *            The DiscountDependency object.
	 */
	public DiscountDependency(DiscountDependency discdep)
	{
		super();
		// duplicate resets the fields and then copies the source; a null source is logged and
		// leaves an empty, not-new-flagged object.
		duplicate(discdep);
	}

	/**
	 * Sets the name of discount.
	 * 
	 * @param name
	 *            The name of discount.
	 */
	public void setDiscountName(String name)
	{
		mDiscountName = name;
		setDirty(true);
		
		// Update the dependee name of its dependencies.
		int nCount = getDependencyCount();
		// Keeps each record's dependee name equal to the discount name. It renames whatever
		// records are present at the time of the call.
		for( int i = 0; i < nCount; i++ )
		{
			Dependency dep = getDependency( i );
			dep.setDependeeName( name );
		}
	}

	/**
	 * Gets the name of discount.
	 * 
	 * @return The name of discount.
	 */
	public String getDiscountName()
	{
		return mDiscountName;
	}

	/**
	 * Sets the service type of discount.
	 * 
	 * @param type
	 *            The service type of discount.
	 */
	public void setServiceType(String type)
	{
		mServiceType = type;
		setDirty(true);
	}

	/**
	 * Gets the service type of discount.
	 * 
	 * @return The service type of discount.
	 */
	public String getServiceType()
	{
		return mServiceType;
	}

	/**
	 * Add a dependency record.
	 * 
	 * @param dep
	 *            The dependency record.
	 * @return true means add it successfully, otherwise, it returns false.
	 */
	public boolean addDependency(Dependency dep)
	{
		if( dep == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "addDependency: Depenecy is null"  );
			}
			return( false );
		}
		// Rejects a discount depending on itself, returning false without a log entry.
		if( !dep.getDependentName().equals( dep.getDependeeName() ) )
		{		
			mDependencies.add( dep );
			setDirty(true);
	
			return( true );
		}
		else
		{
			return( false );
		}
	}
	
	/**
	 * Sets a dependency record.
	 * 
	 * @param index
	 *            The index of specified dependent record.
	 * @param dep
	 *            The dependency record.
	 * @return true means set it successfully, otherwise, it returns false.
	 */
	public boolean setDependency(int index, Dependency dep)
	{
		// check errors.
		if( index < 0 || index >= getDependencyCount() )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "setDependency: index is out of range"  );
			}
			return( false );
		}
		if( dep == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "setDependency: Dependency is null"  );
			}
			return( false );
		}
		
		// set dependency.
		mDependencies.set( index, dep );
		setDirty(true);
		
		return( true );
	}

	/**
	 * Gets a dependency record.
	 * 
	 * @param index
	 *            The index of specified dependent record.
	 * @return Dependency The dependency record.
	 */
	public Dependency getDependency(int index)
	{
		if( index < 0 || index >= getDependencyCount() )
		{
			return( null );
		}
		else
		{
			return( (Dependency) mDependencies.get(index) );
		}
	}

	/**
	 * Gets a dependency by name of dependent.
	 * 
	 * @param name
	 *            The name of dependent.
	 * @return Dependency The dependency record.
	 */
	public Dependency getDependencyByDependent(String name)
	{
		int nCount = getDependencyCount();
		for( int i = 0; i < nCount; i++ )
		{
			Dependency dep = getDependency( i );
			// Only the first record whose dependent name matches is returned; a null name never
			// matches.
			if( dep.getDependentName().equals( name ) )
			{
				return( dep );
			}
		}
		return( null );
	}

	/**
	 * Gets the index of dependent record.
	 * 
	 * @param dep
	 *            The dependent record.
	 * @return integer The index of dependent record.
	 */
	public int indexOfDependency(Dependency dep)
	{
		return( mDependencies.indexOf( dep ) );
	}

	/**
	 * Gets the number of dependent records.
	 * 
	 * @return int The number of dependet records.
	 */
	public int getDependencyCount()
	{
		return (mDependencies.size());
	}

	/**
	 * Removes all of dependent records.
	 */
	public void removeAllDependencies()
	{
		if( mDependencies != null )
		{
			mDependencies.clear();
			setDirty(true);
		}
	}

	/**
	 * Remove a dependent record.
	 * 
	 * @param index
	 *            The index of Dependent.
	 */
	public void removeDependency(int index)
	{
		if( index < 0 || index >= getDependencyCount() )
		{
			return;
		}

		mDependencies.remove( index );
		setDirty(true);
	}

	/**
	 * Remove a dependent record by name of dependent.
	 * 
	 * @param name
	 *            The name of dependent.
	 */
	public void removeDependencyByDependent(String name)
	{
		int nCount = getDependencyCount();
		// The break is needed: removal shifts later indices and nCount is no longer accurate. Only
		// the first match is removed.
		for( int i = 0; i < nCount; i++ )
		{
			Dependency dep = getDependency( i );
			if( dep.getDependentName().equals( name ) )
			{
				removeDependency( i );
				break;
			}
		}
	}

	/**
	 * Get a set of dependency records.
	 * 
	 * @return ArrayList The array of dependency records.
	 */
	public ArrayList getAllDependencies()
	{
		// Returns the live list, so changes made through it do not mark the object dirty.
		return( mDependencies );
	}

	/**
	 * Loads the dependency records from a discount and dependency records.
	 * 
	 * @param discount
	 *            The discount.
	 * @param deps
	 *            The array of dependency records of all discounts.
	 * @return boolean means load it successfully, otherwise, it returns false.
	 */
	public boolean loadDependencies(Discount discount, ArrayList deps)
	{
		if( discount == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "loadDependencies: Discount is null"  );
			}
			return( false );
		}
		
		// Initialize.
		initParams();
		setDiscountName( discount.getName() );
		setServiceType( discount.getPermitted() );
		// With no records the flags are reset here as well, as after a load below.
		if( deps == null )
		{
			setDirty(false);
			setNew(false);
			return( true );
		}

		// Append dependency records.
		int nCount = deps.size();
		for( int i = 0; i < nCount; i++ )
		{
			Dependency dep = (Dependency) deps.get( i );
			String dependeeName = dep.getDependeeName();
			// deps holds records for all discounts; only those naming this discount as dependee
			// are kept, and self-dependencies are dropped by addDependency.
			if( getDiscountName().equals( dependeeName ) )
			{
				addDependency( dep );
			}

		}

		// The setters above marked the object dirty; the loaded state is reset to clean and
		// stored.
		setDirty(false);
		setNew(false);

		return( true );
	}

	// Make a "copy" of the specified object
	public boolean duplicate(DiscountDependency discdep)
	{
		// Clearing first keeps records from an earlier state from surviving into the copy.
		initParams();
		return( getParamsFromSpec( discdep ) );
	}

	// Create Discount dependency object and initialize its instance variables.
	protected void initParams()
	{
		mDiscountName = "";
		mServiceType = "";
		mDependencies = new ArrayList();
		mDirty = false;
	}

	// Initialize the initiator variables, dependee variables from the specified
	// object.
	protected boolean getParamsFromSpec(DiscountDependency discdep)
	{
		if( discdep == null )
		{
			if (DefaultLog.doLog( 2))
			{
				DefaultLog.log(this, 2, "getParamsFromSpec: Null discount dependency object"  );
			}
			return (false);
		}
		else
		{
			// removeAllDependencies runs before setDiscountName, so the rename loop sees an empty
			// list and the source records are never touched.
			setServiceType( discdep.getServiceType() );
			removeAllDependencies();
			setDiscountName( discdep.getDiscountName() );
			
			// Add all dependencies.
			int dependencies = discdep.getDependencyCount();
			if (dependencies > 0 )
			{
				for( int i = 0; i < dependencies; i++ )
				{
					//Get the discount dependency
					Dependency dep = discdep.getDependency(i);

					//Add the copy of discount dependency to array
					addDependency(new Dependency(dep) );
				}
			}

			// Set after the setters, which always mark the object dirty, so the copy ends with the
			// source's dirty flag.
			setDirty(discdep.isDirty());
			setNew(false);

			return (true);
		}
	}
}
