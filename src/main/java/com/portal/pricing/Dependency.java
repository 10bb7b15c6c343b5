/*
 * Holds one dependency between a named dependent and a named dependee in the pricing model: their
 * object types, a numeric dependency type and a deleted flag. It moves that data between memory
 * and FList form. An instance is filled from another Dependency through the copy constructor or
 * from an FList through populate. addFlistElem writes it back as one element of the dependencies
 * array on a parent FList. The name, type and deleted setters mark the inherited dirty flag, while
 * the poid setters leave it alone.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDependeeName;
import com.portal.pcm.fields.FldDependeeObj;
import com.portal.pcm.fields.FldDependencies;
import com.portal.pcm.fields.FldDependentName;
import com.portal.pcm.fields.FldDependentObj;
import com.portal.pcm.fields.FldType;

public class Dependency extends PricingPersistence implements Relationship
{
	// Attribute/Member variables
	private String mDependentName;
	private String mDependeeName;
	private String mDependentType;
	private String mDependeeType;
	private int mType;
	private boolean mDeletedFlag;
	private Poid mDependentPoid;
	private Poid mDependeePoid;
	
	/**
	 * The object is marked new first, and initParams then resets the dirty flag to false.
	 */
	public Dependency()
	{
		setNew( true );
		
		initParams();
	}
	/**
	 * The new flag is not set here; a successful copy sets it to false. A null spec is logged, and
	 * the fields keep their initParams defaults.
	 */
	public Dependency( Dependency spec )
	{
		initParams();
		getParamsFromSpec( spec );
	}
	public String getDependentName()
	{
		return mDependentName;
	}
	public void setDependentName( String dependentName )
	{
		mDependentName = dependentName;
		setDirty( true );
	}
	public String getDependentType()
	{
		return mDependentType;
	}
	public void setDependentType( String dependentType )
	{
		mDependentType = dependentType;
		setDirty( true );
	}
	public String getDependeeName()
	{
		return mDependeeName;
	}
	public void setDependeeName( String dependeeName )
	{
		mDependeeName = dependeeName;
		setDirty( true );
	}
	public String getDependeeType()
	{
		return mDependeeType;
	}
	public void setDependeeType( String dependeeType )
	{
		mDependeeType = dependeeType;
		setDirty( true );
	}
	public int getType()
	{
		return mType;
	}
	public void setType( int type )
	{
		mType = type;
		setDirty( true );
	}
	public boolean isDeleted()
	{
		return mDeletedFlag;
	}
	public void setDeleted( boolean deleted )
	{
		mDeletedFlag = deleted;
		setDirty( true );
	}
	/**
	 * Defaults are restored before reading. If the input lacks either poid, this returns false,
	 * but the deleted flag has already been taken from the input and dirty set by setDeleted.
	 */
	public boolean populate( com.portal.pcm.FList fList )
	{
		initParams();
		return getParamsFromFlist( fList );
	}
	public boolean addFlistElem( com.portal.pcm.FList parent )
	{
		if( parent == null )
		{
			if( DefaultLog.doLog(2) )
				DefaultLog.log( this, 2,
						"addFlistElem(FList parent): Null parent flist");

			return false;
		}
		else
		{
			FList elem = new FList();
			
			// The deleted-flag field is written only for deleted dependencies, with the value 0 as
			// given.
			if( isDeleted() )
				elem.set( FldDeletedFlag.getInst(), 0 );
			
			elem.set( FldType.getInst(), getType() );
			elem.set( FldDependentName.getInst(), getDependentName() );
			elem.set( FldDependeeName.getInst(), getDependeeName() );
			// Only the stored type strings go out, wrapped in freshly built poids; the poids held
			// in mDependentPoid and mDependeePoid are not written.
			elem.set( FldDependentObj.getInst(), new Poid( 1L, -1L, getDependentType() ) );
			elem.set( FldDependeeObj.getInst(), new Poid( 1L, -1L, getDependeeType() ) );

			PricingUtils.addElemToFlist( parent, FldDependencies.getInst(), elem );
			
			return true;
		}
	}
	/**
	 * Returns the dependee name as the second object of the relationship.
	 */
	public String getObj2Name()
	{
		return mDependeeName;
	}
	private boolean getParamsFromSpec( Dependency spec )
	{
		if( spec == null )
		{
			if( DefaultLog.doLog(2) )
				DefaultLog.log( this, 2,
						"getParamsFromSpec(Dependency dependency): Null dependency object");

			return false;
		}
		else
		{
			setDependentName( spec.getDependentName() );
			setDependeeName( spec.getDependeeName() );
			setDependentType( spec.getDependentType() );
			setDependeeType( spec.getDependeeType() );
			setDependentPoid( spec.getDependentPoid() );
			setDependeePoid( spec.getDependeePoid() );
			setType( spec.getType() );
			// Comes after the setters, which all mark dirty, so the spec's dirty state replaces
			// theirs.
			setDeleted( spec.isDeleted() );
			setDirty( spec.isDirty() );
			setNew( false );
			
			return true;
		}			
	}
	private boolean getParamsFromFlist( FList input )
	{
		if( input == null )
		{
			if( DefaultLog.doLog(2) )
				DefaultLog.log( this, 2,
						"getParamsFromFlist(FList input): Null input flist");
			return false;
		}
		else
		{
			boolean deletedFlag;
			int type;
			String dependentName, dependeeName;
			String dependentType, dependeeType;
			Poid dependentObj, dependeeObj;
			
			deletedFlag = PricingUtils.getDeletedInfoFromFlist( input );
			setDeleted( deletedFlag );
			// A missing type falls back to 1, the same default initParams uses.
			type = PricingUtils.getEnumFromFlist( input, FldType.getInst(), 1 );
			dependentName = PricingUtils.getStrFromFlist( input, FldDependentName.getInst(), "" );
			dependeeName = PricingUtils.getStrFromFlist( input, FldDependeeName.getInst(), "" );
			dependentObj = PricingUtils.getPoidFromFlist( input, FldDependentObj.getInst() );
			
			// Both poids must be present before any name, type or poid field is set, so a partial
			// element leaves those fields at their defaults.
			if(dependentObj != null )
			{
				dependentType = dependentObj.getType();
				dependeeObj = PricingUtils.getPoidFromFlist( input, FldDependeeObj.getInst() );
				
				if( dependeeObj != null )
				{
					dependeeType = dependeeObj.getType();
					setDependentName( dependentName );
					setDependeeName( dependeeName );
					setDependentType( dependentType );
					setDependeeType( dependeeType );
					setDependentPoid( dependentObj );
					setDependeePoid( dependeeObj );
					setType( type );
					// Values just read from storage count as clean and not new.
					setDirty( false );
					setNew( false );
					
					return true;
				}
				else
					return false;
			}
			else
				return false;
		}
	}
	/**
	 * The poid fields are not reset here, so they keep whatever values they held before.
	 */
	private void initParams()
	{
		mType						= 1;
		mDeletedFlag				= false;
		mDependentName				= "";
		mDependeeName				= "";
		mDependentType				= "";
		mDependeeType				= "";
		
		setDirty( false );
	}
	/**
	 * Unlike the other setters, this one does not mark the object dirty.
	 */
	public void setDependentPoid( Poid dependentPoid )
	{
		mDependentPoid = dependentPoid;
	}
	public Poid getDependentPoid()
	{
		return mDependentPoid;
	}
	public void setDependeePoid( Poid dependeePoid )
	{
		mDependeePoid = dependeePoid;
	}
	public Poid getDependeePoid()
	{
		return mDependeePoid;
	}
}
