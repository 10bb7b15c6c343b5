package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPlan;
import com.portal.pcm.fields.FldPlanObj;

/**
 * A member is identified by its name alone; equality and duplicate checks ignore the plan type.
 */
public class PlanListMember extends PricingPersistence
{
	private String mName;
	private String mPlanType;
	
	public PlanListMember()
	{
		setNew(true);
		initParams();
	}

	public String getName() 
	{
		return mName;
	}

	public void setName(String newName) 
	{
		mName = newName;
		setDirty(true);
	}
	
	public String getPlanType() 
	{
		return mPlanType;
	}

	public void setPlanType(String newPlanType) 
	{
		mPlanType = newPlanType;
		setDirty(true);
	}
	
	/**
	 * Populate the PlanListMember object from the FList input.
	 * 
	 * @param input
	 *            an FList representing a PlanListMember object
	 * @return true on success; otherwise, false
	 */
	public boolean populate(FList input)
	{
		initParams();
		return getParamsFromFlist(input);
	}

	/**
	 * Populate the PlanListMember object from the input object.
	 * 
	 * @param input
	 *            a PlanListMember object
	 * @return true on success; otherwise, false
	 */
	public boolean populate(PlanListMember input)
	{
		initParams();
		return getParamsFromSpec(input);
	}

	/**
	 * Populate the PlanListMember object from a plan name.
	 * 
	 * @param input
	 *            the plan name
	 * @return true
	 */
	public boolean populate(String input)
	{
		// This always returns true. The name is not checked here; isValid rejects an empty name
		// later.
		initParams();
		setName(input);
		setDirty(false);
		return true;
	}

	/**
	 * Append a FLIST element representing the PlanListMember object.
	 * 
	 * @param parent
	 *            the parent flist.
	 * @return true on success; otherwise, false.
	 */
	public boolean addFlistElem(FList parent)
	{
		if (parent == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addFlistElem(FList parent):Null parent flist");

			return false;
		}

		FList fListElem = new FList();
		// Only the name is written to the flist; the plan type is not sent.
		fListElem.set(FldName.getInst(), getName());

		parent.setElement(FldPlan.getInst(), PricingUtils.elementCount(parent,
				FldPlan.getInst()), fListElem);

		return true;
	}
	
	/**
	 * Applies basic validation to the member.
	 * 
	 * @return true on success,; otherwise, false.
	 */
	public boolean isValid() 
	{
		// Unlike PlanList.isValid, the name is not trimmed here, so a name made only of whitespace
		// passes.
		if (getName() == null || getName().length() < 1)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"isValid():Missing object name");

			return false;
		}
		
		return true;
	}

	/**
	 * Returns whether input type is a valid PlanListMember type or not.
	 * 
	 * @param type
	 *            the poid type as string.
	 * @return true if valid type; otherwise, false.
	 */
	public boolean isValidType(String type)
	{
		// This is a prefix match, so subtypes of "/plan" are accepted.
		return (type.startsWith("/plan"));
	}

	/**
	 * Checks whether the existing object is equal to the input object.
	 * 
	 * @param toCheck
	 *            the object to compare with.
	 * @return true if equals; otherwise, false.
	 */
	@Override
	public boolean equals(Object toCheck) 
	{
		if ((toCheck instanceof PlanListMember) == false)
			return false;

		return equals((PlanListMember) toCheck);
	}

	/**
	 * Checks whether the existing object is equal to the input object.
	 * 
	 * @param toCheck
	 *            the object to compare with.
	 * @return true if equals; otherwise, false.
	 */
	protected boolean equals(PlanListMember toCheck) 
	{
		boolean equal = false;

		if (toCheck != null) 
		{
			// The comparison is by exact, case-sensitive name.
			if (getName().equals(toCheck.getName()))
				equal = true;
		}
		return equal;
	}
	
	/**
	 * Init plan list member parameters.
	 */
	protected void initParams()
	{
		mPlanType = "/plan";
		mName = "";
		setDirty(false);
	}

	/**
	 * Get PlanListMember parameters from given FList object.
	 * 
	 * @param input
	 *            the FList to read from.
	 * @return true on success, otherwise false.
	 */
	protected boolean getParamsFromFlist(FList input)
	{
		if (input == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getParamsFromFlist(FList input):Null input flist");

			return false;
		}
		
		// The plan POID is optional. When it is present, its type must start with "/plan", or
		// loading stops before the name is read.
		Poid plistPOID = PricingUtils.getPoidFromFlist(input, FldPlanObj.getInst());
		if (plistPOID != null)
		{
			if (isValidType(plistPOID.getType()) == false)
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,
							"getParamsFromFlist(FList input):Invalid PlanList Poid type");

				return false;
			}

			setPlanType(plistPOID.getType());
		}
		else
		{
			setPlanType("/plan");
		}
		setName(PricingUtils.getStrFromFlist(input, FldName.getInst(), ""));
		// Clears the dirty flag set by the setters, so a freshly loaded member is clean.
		setDirty(false);

		return true;
	}
	
	/**
	 * Get PlanListMember parameters from given PlanListMember object.
	 * 
	 * @param input
	 *            the spec object to copy.
	 */
	protected boolean getParamsFromSpec(PlanListMember input)
	{
		if (input == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getParamsFromSpec(PlanListMember planListMember):Null or invalid plan list member object");

			return false;
		}

		setName(input.getName());
		setPlanType(input.getPlanType());
		// The copy always starts clean, unlike PlanList.getParamsFromSpec, which takes the
		// source's dirty state.
		setDirty(false);
		
		return true;
	}

}
