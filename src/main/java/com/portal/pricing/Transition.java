package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldFeeFlag;
import com.portal.pcm.fields.FldFromName;
import com.portal.pcm.fields.FldFromObj;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldStartT;
import com.portal.pcm.fields.FldToName;
import com.portal.pcm.fields.FldToObj;
import com.portal.pcm.fields.FldTransitions;
import com.portal.pcm.fields.FldType;

import java.util.Date;

/**
* Definition of a transition between state objects.
*/
public class Transition extends PricingPersistence implements Relationship
{
    // Source state object name.
    private String mFromName;
    // Destination state object name.
    private String mToName;
    // Name of type of source state object.
    private String mFromType;
    // Name of type destination state object.
    private String mToType;
    // Initial time when this transition may take place.
    private Date mValidFrom;
    // Last time when this transition may take place.
    private Date mValidTo;
    // Type of transition.
    private int mType;
    // Service name for permitted ops among the subscribers of this plan.
    private String mPrimaryService;

    // Flag for imposing fees on cancellation of a transition.
    private boolean mImposeCancelFees;

    //Flag for imposing fees on purchase of a transition.
    private boolean mImposePurchaseFees;

    //Flag to indicate whether the transition object has been deleted.
    private boolean mDeletedFlag;

    /**
    * Constructor for creating a new Transition object.
    */
    public Transition()
    {
        // The object is marked new before initParams, which resets only the fields and the dirty
        // flag.
        setNew(true);
        initParams();
    }

    /**
    * Constructor for copying another Transition object.
    */
    public Transition(Transition spec)
    {
        // A copy is not marked new: getParamsFromSpec clears that flag. A null spec leaves the
        // defaults from initParams.
        initParams();
        getParamsFromSpec(spec);
    }

    public String getFromName()
    {
        return mFromName;
    }

    public void setFromName(String fromName)
    {
        mFromName = fromName;
        setDirty(true);
    }

    public String getToName()
    {
        return mToName;
    }

    public void setToName(String toName)
    {
        mToName = toName;
        setDirty(true);
    }

    public String getFromType()
    {
        return mFromType;
    }

    public void setFromType(String fromType)
    {
        mFromType = fromType;
        setDirty(true);
    }

    public String getToType()
    {
        return mToType;
    }

    public void setToType(String toType)
    {
        mToType = toType;
        setDirty(true);
    }

    public long getValidFromAsLong()
    {
            return mValidFrom.getTime();
    }

    public Date getValidFrom()
    {
        return mValidFrom;
    }

    public void setValidFrom(Date date)
    {
        mValidFrom = date;
        setDirty(true);
    }

    public Date getValidTo()
    {
        return mValidTo;
    }

    public long getValidToAsLong()
    {
        return mValidTo.getTime();
    }

    public void setValidTo(Date date)
    {
        mValidTo = date;
        setDirty(true);
    }

    public int getType()
    {
        return mType;
    }

    public void setType(int type)
    {
        mType = type;
        setDirty(true);
    }

    public boolean hasCancelFees()
    {
        return mImposeCancelFees;
    }

    public void setCancelFees(boolean state)
    {
        mImposeCancelFees = state;
        setDirty(true);
    }

    public boolean hasPurchaseFees()
    {
        return mImposePurchaseFees;
    }

    public void setPurchaseFees(boolean state)
    {
        mImposePurchaseFees = state;
        setDirty(true);
    }

    public String getPrimaryService()
    {
        return mPrimaryService;
    }

    public void setPrimaryService(String name)
    {
        mPrimaryService = name;
        setDirty(true);
    }

    public boolean isDeleted()
    {
        return mDeletedFlag;
    }

    public void setDeleted(boolean b)
    {
        mDeletedFlag = b;
        setDirty(true);
    }

    /**
     * Load data into memory from input flist.
     *
     * @param  [in] flistBuf input flist buffer.
     * @return a value of true if it executed properly otherwise a false.
     *
     * @exception None.
     */
    public boolean populate(FList flistBuf)
    {
        // The reset comes first so that a parse which returns false early does not keep names,
        // dates or flags from an earlier load.
        initParams();
        return getParamsFromFlist(flistBuf);
    }

    /**
     * Add a G_TRANSITIONS structure to 'parent'.
     * If parent is null, an err is logged.
     *
     *
     * @param parent the parent flist buffer.
     *
     * @return a value of true if it executed properly otherwise a false.
     */
    public boolean addFlistElem(FList parent)
    {
        if (parent == null)
        {
            if (DefaultLog.doLog(2))
            {
                DefaultLog.log(this, 2,
                        "addFlistElem(FList parent): Null parent flist");
            }
            return false;
        }

        FList flistBuf = new FList();

        // Deleted flag and type.
        if (isDeleted())
        {
            flistBuf.set(FldDeletedFlag.getInst(), 0);
        }
        flistBuf.set(FldType.getInst(), getType());

        // From Name, Type, To Name and Type.
        flistBuf.set(FldFromName.getInst(), getFromName());
        flistBuf.set(FldToName.getInst(), getToName());
        // The source and destination types travel as the types of these poids. getParamsFromFlist
        // reads them back with getType().
        flistBuf.set(FldFromObj.getInst(), new Poid(1, -1, getFromType()));
        flistBuf.set(FldToObj.getInst(), new Poid(1, -1, getToType()));

        // Valid dates.
        flistBuf.set(FldStartT.getInst(), getValidFrom());
        flistBuf.set(FldEndT.getInst(), getValidTo());

        // Primary Service identification.
        flistBuf.set(FldPermitted.getInst(), getPrimaryService());

        // Set Cancellation and Purchase fees (bit 2: no cancel fee, bit 1: no purchase fee).
        int feeFlags = 0;
        // The stored flags say which fees are waived, so they are the inverse of the has...Fees
        // values. For example, both fees imposed gives 0, neither gives 3, and only a cancel fee
        // gives 1.
        if (!hasCancelFees())
        {
            feeFlags |= 2;
        }
        if (!hasPurchaseFees())
        {
            feeFlags |= 1;
        }
        flistBuf.set(FldFeeFlag.getInst(), feeFlags);

        // Add structure to parent flist.
        PricingUtils.addElemToFlist(parent, FldTransitions.getInst(), flistBuf);
        return true;
    }

    /**
     * Return the name of the destination state object
     * in the transition.  The implied source state object
     * is the parent object it is contained in.
     *
     * @return the name of the destination state object
     * in the transition.
     */
    public String getObj2Name()
    {
        // This satisfies Relationship: the source is implied by the containing object, so only the
        // destination name is returned.
        return mToName;
    }

    /**
     * Copy data from another transition.
     *
     * @param  [in] transition the transition to copy from.
     * @return a value of true if it executed properly otherwise a false.
     *
     * @exception None.
     */
    private boolean getParamsFromSpec(Transition transition)
    {
        // Sanity check.
        if (transition == null)
        {
            if (DefaultLog.doLog(2))
            {
                // Null.
                DefaultLog.log(this, 2,
                        "getParamsFromSpec(Transition transition): Null transition object");
            }
            return false;
        }

        setFromName(transition.getFromName());
        setToName(transition.getToName());
        setFromType(transition.getFromType());
        setToType(transition.getToType());
        setValidFrom(transition.getValidFrom());
        setValidTo(transition.getValidTo());
        setPrimaryService(transition.getPrimaryService());
        setCancelFees(transition.hasCancelFees());
        setPurchaseFees(transition.hasPurchaseFees());
        setType(transition.getType());
        setDeleted(transition.isDeleted());
        setDirty(transition.isDirty());
        // A successful copy is not marked new, even when the source is.
        setNew(false);

        return true;
    }

    /**
     * Parse data from an input flist.
     *
     * @param  [in] flistBuf input flist buffer.
     * @return a value of true if it executed properly otherwise a false.
     *
     * @exception None.
     */
    private boolean getParamsFromFlist(FList flistBuf)
    {
        // Sanity check.
        if (flistBuf == null)
        {
            if (DefaultLog.doLog(2))
            {
                // Null.
                DefaultLog.log(this, 2,
                        "getParamsFromFlist(FList input): Null input flist");
            }
            return false;
        }

        boolean isDeleted = PricingUtils.getDeletedInfoFromFlist(flistBuf);
        setDeleted(isDeleted);
        // A missing type defaults to 1, matching initParams.
        int transType = PricingUtils.getEnumFromFlist(flistBuf, FldType.getInst(), 1);
        String fromName = PricingUtils.getStrFromFlist(flistBuf, FldFromName.getInst(), "");
        String toName = PricingUtils.getStrFromFlist(flistBuf, FldToName.getInst(), "");

        // Missing dates fall back to the epoch date, the same default that initParams uses.
        Date validFrom = PricingUtils.getTStampFromFlist(flistBuf, FldStartT.getInst(),
                PricingUtils.getEpochDate());
        Date validTo = PricingUtils.getTStampFromFlist(flistBuf, FldEndT.getInst(),
                PricingUtils.getEpochDate());

        // Get the object types of the source and destination state objects.
        Poid fromPoid = PricingUtils.getPoidFromFlist(flistBuf, FldFromObj.getInst());
        // Both endpoint poids are required. Without either one the load fails, though the deleted
        // flag above has already been applied.
        if (fromPoid == null)
        {
            return false;
        }
        String fromObjType = fromPoid.getType();

        Poid toPoid = PricingUtils.getPoidFromFlist(flistBuf, FldToObj.getInst());
        if (toPoid == null)
        {
            return false;
        }
        String toObjType = toPoid.getType();
        String primaryService = PricingUtils.getStrFromFlist(flistBuf, FldPermitted.getInst(), "");

        // Get fee status flags for this transition.
        int feeFlags = 0;
        FldFeeFlag feeFlagField = FldFeeFlag.getInst();
        // An absent fee flag field counts as 0, which means both fees are imposed.
        if (flistBuf.hasField(feeFlagField))
        {
            feeFlags = PricingUtils.getIntFromFlist(flistBuf, feeFlagField, 0);
        }
        // Bit 2 waives the cancellation fee and bit 1 the purchase fee. For example, 2 gives
        // cancel-free only and 3 makes both free.
        boolean isCancelFeeFree = (feeFlags & 2) > 0;
        boolean isPurchaseFeeFree = (feeFlags & 1) > 0;

        // Set data.
        setFromName(fromName);
        setToName(toName);
        setFromType(fromObjType);
        setToType(toObjType);
        setValidFrom(validFrom);
        setValidTo(validTo);
        setPrimaryService(primaryService);
        setCancelFees(!isCancelFeeFree);
        setPurchaseFees(!isPurchaseFeeFree);
        setType(transType);
        // This must stay after the setters, because each of them marks the object dirty. It lets a
        // freshly loaded transition start clean.
        setDirty(false);
        setNew(false);

        return true;
    }

    /**
     * Initialize attributes.
     *
     * @exception None.
     */
    private void initParams()
    {
        // Defaults are type 1, empty names and service, epoch dates and no fees. Fields are set
        // directly so that only the final setDirty(false) touches the dirty flag.
        mType = 1;
        mDeletedFlag = false;
        mFromName = "";
        mToName = "";
        mFromType = "";
        mToType = "";
        mValidFrom = PricingUtils.getEpochDate();
        mValidTo = PricingUtils.getEpochDate();
        mPrimaryService = "";
        mImposeCancelFees = false;
        mImposePurchaseFees = false;

        setDirty(false);
    }

}
