package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPlan;
import com.portal.pcm.fields.FldPlanLists;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldTypeStr;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * Holds a "/group/plan_list" object and its ordered members. Setters mark the object dirty, and
 * each populate call resets every field before loading, so no value carries over from an earlier
 * load.
 */
public class PlanList extends PricingPersistence
{
	private Date mCreatedT;
	private Date mModT;
	private String mPlanListType;
	private String mName;
	private String mDescr;
	private String mType;
	private boolean mDeletedFlag;
	private int mStatus;
	private ArrayList mMembers;

	public PlanList() 
	{
		// The member list must exist before initParams runs, because initParams calls
		// removeAllMembers.
		mMembers = new ArrayList();
		setNew(true);
		initParams();
	}

	public Date getCreatedDate() 
	{
		return mCreatedT;
	}

	public void setCreatedDate(Date newCreatedT) 
	{
		mCreatedT = newCreatedT;
		setDirty(true);
	}

	public Date getModDate() 
	{
		return mModT;
	}

	public void setModDate(Date newModT) 
	{
		mModT = newModT;
		setDirty(true);
	}

	public String getPlanListType()
	{
		return mPlanListType;
	}

	public void setPlanListType(String newType)
	{
		mPlanListType = newType;
		setDirty(true);
	}
	
	public String getName() 
	{
		// Returns the name without surrounding whitespace; the stored value stays as it was set.
		return mName.trim();
	}

	public void setName(String newName) 
	{
		mName = newName;
		setDirty(true);
	}

	public String getDescription() 
	{
		return mDescr;
	}

	public void setDescription(String newDesc) 
	{
		mDescr = newDesc;
		setDirty(true);
	}

	public String getType() 
	{
		return mType;
	}

	public void setType(String newType) 
	{
		mType = newType;
		setDirty(true);
	}
	
	/**
	 * Return the status of the PlanList object.
	 * 
	 * @return the status
	 */
	public int getStatus() 
	{
		return mStatus;
	}
	
	/**
	 * Set the status of the PlanList object.
	 * 
	 * @param newStatus
	 *            the status value.
	 */
	public void setStatus(int newStatus) 
	{
		mStatus = newStatus;
		setDirty(true);
	}
	
	public boolean isDeleted()
	{
		return mDeletedFlag;
	}

	public void setDeleted(boolean newDeletedFlag)
	{
		mDeletedFlag = newDeletedFlag;
		setDirty(true);
	}
	
	/**
	 * Populate the PlanList object from the FList input.
	 * 
	 * @param input
	 *            an FList representing a PlanList object
	 * @return true on success; otherwise, false
	 */
	public boolean populate(FList input)
	{
		initParams();
		return getParamsFromFlist(input);
	}

	/**
	 * Populate the PlanList object from the input object.
	 * 
	 * @param input
	 *            a PlanList object
	 * @return true on success; otherwise, false
	 */
	public boolean populate(PlanList input)
	{
		initParams();
		return getParamsFromSpec(input);
	}

	/**
	 * Append a FLIST element representing the PlanList object.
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
		// The deleted flag is written only for a deleted list, and then with the value 0.
		if (isDeleted() == true)
			fListElem.set(FldDeletedFlag.getInst(), 0);
		fListElem.set(FldCreatedT.getInst(), getCreatedDate());
		fListElem.set(FldModT.getInst(), getModDate());
		String sName = getName();
		// Only the text before the first " - " is written as the name, e.g. "Gold - Monthly" is
		// sent as "Gold".
		int nIndex = sName.indexOf(" - ");
		if (nIndex != -1)
		{
			sName = sName.substring(0, nIndex).trim();
		}
		fListElem.set(FldName.getInst(), sName);
		fListElem.set(FldDescr.getInst(), getDescription());
		fListElem.set(FldStatus.getInst(), getStatus());
		fListElem.set(FldTypeStr.getInst(), getType());
		int count = getMembersCount();
		// If a member cannot be written, the method returns before the element is attached, so the
		// parent flist gets no partial entry.
		for (int loop = 0; loop < count; loop++)
		{
			PlanListMember planMember = getMemberAt(loop);
			if (planMember.addFlistElem(fListElem) == false)
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,"addFlistElem(FList parent):Unable to add PIN_FLD_MEMBERS array elem");

				return false;
			}
		}
		// The parent's current element count is used as the index for the new element.
		parent.setElement(FldPlanLists.getInst(), PricingUtils.elementCount(parent, FldPlanLists.getInst()), fListElem);

		return true;
	}	
	
	/**
	 * Remove all members of the list.
	 */
	public void removeAllMembers() 
	{
		mMembers.clear();
		setDirty(true);
	}

	/**
	 * Remove the member at given index.
	 * 
	 * @param index
	 *            the index of the member to remove.
	 */
	public void removeMember(int index) 
	{
		// An index out of range is ignored, but the list is still marked dirty.
		if (index >= 0 && index < mMembers.size())
		{
			mMembers.remove(index);
		}
		setDirty(true);
	}

	/**
	 * Remove the given member.
	 * 
	 * @param member
	 *            the member to remove.
	 */
	public void removeMember(PlanListMember member) 
	{
		// Marks dirty only when a member was actually removed.
		if (mMembers.remove(member))
			setDirty(true);
	}

	/**
	 * Add a member into the list.
	 * 
	 * @param member
	 *            a Plan list member object.
	 */
	public boolean addMember(PlanListMember member) 
	{
		int nIndex;

		if (member == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"addMember(PlanListMember planMember):Null or invalid plan list member object");

			return false;
		}
		// PlanListMember.equals compares names only, so a second member with the same name is
		// rejected even if its plan type differs.
		nIndex = mMembers.indexOf(member);

	    if (nIndex >= 0) 
	    {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addMember(PlanListMember planMember):Duplicate plan name");

			return false;
	    }

		setDirty(true);
		return mMembers.add(member);
	}

	/**
	 * Add a member into the list.
	 * 
	 * @param name
	 *            the name of the member as string.
	 */
	public boolean addMember(String name)
	{
		PlanListMember member = new PlanListMember();
		if (member.populate(name) == false)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addMember(String planName):Unable to populate with Plan list member fields");

			return false;
		}
		// The list is marked dirty here even if the member is then rejected as a duplicate.
		setDirty(true);
		return addMember(member);
	}

	/**
	 * Add a member into the list.
	 * 
	 * @param input
	 *            the FLIST corresponding to the member.
	 */
	public boolean addMember(FList input) 
	{
		if (input == null)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addMember(FList input):Null input flist");

			return false;
		}
		PlanListMember member = new PlanListMember();
		if (member.populate(input) == false)
		{
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"addMember(FList input):Unable to populate with Plan list member flist");

			return false;
		}
		setDirty(true);
		return addMember(member);
	}

    /**
	 * Return a Plan member at the given index.
	 * 
	 * @param index
	 *            the index of the desired member.
	 * @return Plan list member object.
	 */
	public PlanListMember getMemberAt(int index) 
	{
		PlanListMember plan = null;
		
		// Returns null for an index out of range, including any index on an empty list.
		if (index >= 0 && index < mMembers.size())
		{
			plan = (PlanListMember) mMembers.get(index);
		}

		return plan;
	}

	/**
	 * Return the count of members.
	 * 
	 * @return the count of members.
	 */
	public int getMembersCount() 
	{
		return mMembers.size();
	}
	
	/**
	 * Returns whether input type is a valid PlanList type or not.
	 * 
	 * @param type
	 *            the poid type as string.
	 * @return true if valid type; otherwise, false.
	 */
	public boolean isValidType(String type)
	{
		// This is a prefix match, so subtypes of "/group/plan_list" are also accepted.
		return (type.startsWith("/group/plan_list"));
	}

	/**
	 * Applies basic validation to the plan list and its members.
	 * 
	 * @return true on success,; otherwise, false.
	 */
	public boolean isValid() 
	{
		if (isValidType(getPlanListType()) == false)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"isValid():Invalid PlanList type");

			return false;
		}

		// getName trims, so a name made only of whitespace counts as missing.
		if (getName() != null && getName().length() < 1) 
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"isValid():Missing object name");

			return false;
		}

		int count = getMembersCount();
		for (int loop = 0; loop < count; loop++)
		{
			PlanListMember member = getMemberAt(loop);
			if (member.isValid() == false)
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,
							"isValid():Invalid PlanList member");

				return false;
			}
		}

		return true;
	}
	
	/**
	 * Copies all members in input plan list.
	 * 
	 * @param input
	 *            the plan list to copy.
	 * @return true on success.
	 */
	public boolean copyAllMembers(PlanList input) 
	{
		if (input == null) 
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"copyAllMembers(PlanList planList):Null or invalid PlanList object");

			return false;
		}

		// Each source member is copied into a new object so the two lists share no members. On the
		// first failure the method returns, and members copied before it stay in this list.
		int count = input.getMembersCount();
		for (int loop = 0; loop < count; loop++) 
		{
			PlanListMember planMember = new PlanListMember();
			PlanListMember planSrcMember = input.getMemberAt(loop);
			if (planMember.populate(planSrcMember) == false) 
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,
							"copyAllMembers(PlanList planList):Unable to populate with PlanMember object");

				return false;
			}
			if (addMember(planMember) == false) 
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,
							"copyAllMembers(PlanList planList):Unable to add Plan Member object");

				return false;
			}
		}
		setDirty(true);

		return true;
	}

	/**
	 * Init plan list parameters.
	 */
	protected void initParams()
	{
		// The default status 10100 differs from the 0 that getParamsFromFlist uses when the flist
		// has no status field.
		mCreatedT = PricingUtils.getEpochDate();
		mModT = PricingUtils.getEpochDate();
		mPlanListType = "/group/plan_list";
		mDeletedFlag = false;
		mName = "";
		mDescr = "";
		mType = "";
		mStatus = 10100;
		removeAllMembers();
		// removeAllMembers above marks the object dirty, so the dirty flag must be cleared after
		// it.
		setDirty(false);
	}
	
	/**
	 * Get PlanList parameters from given FList object.
	 * 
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
		
		// A missing POID leaves the default type. A POID that is present must have a
		// "/group/plan_list" type, or loading stops.
		Poid plistPOID = PricingUtils.getPoidFromFlist(input, FldPoid.getInst());
		if (plistPOID != null)
		{
			mPlanListType = plistPOID.getType();
			if (isValidType(mPlanListType) == false)
			{
				if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,
							"getParamsFromFlist(FList input):Invalid PlanList Poid type");

				return false;
			}
		}
		else
		{
			setPlanListType("/group/plan_list");
		}

		// The setters below mark the object dirty; the flag is cleared again at the end of a
		// successful load.
		setDeleted(PricingUtils.getDeletedInfoFromFlist(input));
		setCreatedDate(PricingUtils.getTStampFromFlist(input, 
				FldCreatedT.getInst(), PricingUtils.getEpochDate()));
		setModDate(PricingUtils.getTStampFromFlist(input, 
				FldModT.getInst(), PricingUtils.getEpochDate()));
		setName(PricingUtils.getStrFromFlist(input, 
				FldName.getInst(), ""));
		setDescription(PricingUtils.getStrFromFlist(input, 
				FldDescr.getInst(), ""));
		setType(PricingUtils.getStrFromFlist(input, 
				FldTypeStr.getInst(), ""));
		setStatus(PricingUtils.getEnumFromFlist(input,
				FldStatus.getInst(), 0));
		
		// Each element of the plan array becomes a member. A failed or duplicate-named member
		// stops the load with false, and fields and members already applied stay set.
		SparseArray indexArr = PricingUtils.getArrayFromFlist(input, FldPlan.getInst());
		if (indexArr != null)
		{
			for (@SuppressWarnings("rawtypes") Enumeration enumModels = indexArr.getValueEnumerator();
				enumModels.hasMoreElements();)
			{
				FList memberElem = (FList) enumModels.nextElement();
				if (addMember(memberElem) == false)
				{
					if (DefaultLog.doLog(2))
						DefaultLog.log(this, 2,
								"getParamsFromFlist(FList input)" +
								"Unable to add plan member");

					return false;
				}
			}
		}

		// A list loaded from an flist is clean and no longer new. On the early false returns
		// above, neither flag is reset.
		setDirty(false);
		setNew(false);

		return true;
	}

	/**
	 * Get PlanList parameters from given PlanList object.
	 * 
	 * @param input
	 *            the spec object to copy.
	 */
	protected boolean getParamsFromSpec(PlanList input)
	{
		if (input == null || (input instanceof PlanList) == false)
		{
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getParamsFromSpec(PlanList planList):Null or invalid plan list object");

			return false;
		}
		PlanList other = input;

		setCreatedDate(other.getCreatedDate());
		setModDate(other.getModDate());
		setPlanListType(other.getPlanListType());
		setType(other.getType());
		// The source name is read through getName, so the copy gets the trimmed name.
		setName(other.getName());
		setDescription(other.getDescription());
		setDeleted(other.isDeleted());
		setStatus(other.getStatus());		
		// The existing members are cleared first so the copy replaces them rather than adding to
		// them.
		removeAllMembers();
		if (!copyAllMembers(other))
			return false;
		// The copy takes the dirty state of the source instead of starting clean.
		setDirty(other.isDirty());
		setNew(false);
		
		return true;
	}
}
