package com.portal.pricing;

import com.portal.pcm.ArrayField;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Field;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBalInfoIndex;
import com.portal.pcm.fields.FldDealName;
import com.portal.pcm.fields.FldDealObj;
import com.portal.pcm.fields.FldDeals;
import com.portal.pcm.fields.FldServiceId;
import com.portal.pcm.fields.FldServiceObj;
import com.portal.pcm.fields.FldServices;
import com.portal.pcm.fields.FldSubscriptionIndex;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Extends PricingPersistence
 * <p>
 * This class maps directly to the PIN_FLD_SERVICES array in a plan or price object.  In the
 * creation of plans and products, it also supports service types of "/account" that are
 * account-level deals that are not associated with any specific service.  It also has methods
 * that allow an object to optionally return a formatted string for display purposes.
 * </p>
 */
public class PlanService extends PricingPersistence {
    /**
     * initParams resets the fields from here through mSubsciptionIndex. mMemberServDeal,
     * mServiceName, mFormatUniqueName, isMemberService, mSubsciptionService and mServiceObjIndex
     * keep their values when an object is populated again.
     */
    private String mDealType;
    private String mDealName;
    private String mServiceType;
    private ArrayList mServiceDeals;
    private String mServiceId;
	private ArrayList mSerGrpMemberServices = new ArrayList();
	private ArrayList mMemberServDeal = new ArrayList();
    private boolean mUsesOptions;
    private ResourceBundle mBundle;
    private int mBalanceInfoIndex;
    private int mSubsciptionIndex;
	private String mServiceName;
	private String mFormatUniqueName;
	private boolean isMemberService = false;
	private PlanService mSubsciptionService;
	private int mServiceObjIndex;

    /**
     * Default Constructor - equivalent to calling initParams(), then setNew(true)
     */
    public PlanService() {
        // The bundle is loaded before initParams because initParams never sets it, and
        // getFormattedString needs it.
        mBundle = PricingUtils.getPricingResources();
        initParams();
        // This comes after initParams so the object starts clean but marked new.
        setNew(true);
    }

    /**
     * Property that represents the deal_name.
     *
     * @return String symbolic name of the deal.
     */
    public String getDealName() {
        return mDealName;
    }

    /**
     * Set the property that represents the deal_name.
     *
     * @param dealName The dealName to set.
     */
    public void setDealName(String dealName) {
        mDealName = dealName;
        setDirty(true);
    }

    /**
     * Property that represents the deal_obj in the PIN_FLD_SERVICES array.
     *
     * @return String type of the dealObj
     */
    public String getDealType() {
        return mDealType;
    }

    /**
     * Set the property that represents the deal_obj.
     *
     * @param dealObj The dealObj to set.
     */
    public void setDealType(String dealObj) {
        mDealType = dealObj;
        setDirty(true);
    }

    /**
     * Property that represents the service type of the element. This
     * is generally a service type, but may also be "/account" in the case
     * of the PIN_FLD_DEALS array that is at the account level.
     *
     * @return String type of the service
     */
    public String getServiceType() {
        return mServiceType;
    }

    /**
     * Set the property that represents the service type of the element.
     *
     * @param serviceTypePoid The serviceType to set.
     */
    public void setServiceType(String serviceTypePoid) {
        mServiceType = serviceTypePoid;
        setDirty(true);
    }

    /**
     * Property that indicates whether this object uses options. By default
     * this is false and the deal_name and deal_obj form a unique key. However,
     * if this is true ServiceDeal objects can be added to this object and it
     * will replace this objects deal_name and deal_object when it is represented
     * as a flist.
     *
     * @return boolean value representing the state of the property
     */
    public boolean usesOptions() {
        return mUsesOptions;
    }

    /**
     * Set the property that indicates whether this object uses options.
     *
     * @param usesOptions boolean value representing the state of the property
     */
    public void setUsesOptions(boolean usesOptions) {
        mUsesOptions = usesOptions;
    }

    /**
     * Checks if the specified deal is already in the collection.
     *
     * @param dealName the deal name that is being checked.
     *
     * @return the index that the ServiceDeal element is located or -1 if not found
     */
    public int containsDeal(String dealName) {
        // A null name never matches, so this returns -1 rather than throwing.
        if (dealName == null)
            return -1;
        int size = getServiceDealCount();
        for (int loop = 0; loop < size; loop++) {
            ServiceDeal tempDeal = getServiceDeal(loop);
            // Matches by deal name only and returns the first match. Duplicate names are possible
            // because addServiceDeal does not check for them.
            if (dealName.equals(tempDeal.getDealName()))
                return loop;
        }
        return -1;
    }

    /**
     * Adds the specified ServiceDeal to the collection.
     *
     * @param dealToAdd the ServiceDeal object to be added
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean addServiceDeal(ServiceDeal dealToAdd) {
        if (dealToAdd != null) {
            // No duplicate check is made; the same deal can be added more than once.
            mServiceDeals.add(dealToAdd);
            setDirty(true);
            return true;
        } else {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "addServiceDeal: ServiceDeal is null");
            return false;
        }
    }

    /**
     * Returns the collection of ServiceDeals.
     *
     * @return ArrayList of ServiceDeal objects
     */
    public ArrayList getAllServiceDeals() {
        // This is the live list. Changes made through it bypass setDirty.
        return mServiceDeals;
    }

    /**
     * Set the value of the specified deal into the collection.
     *
     * @param index the location within the elements array where the value should be set.
     * @param dealToSet ServiceDeal to set at the specified index.
     *
     * @return boolean value - returns false if index is invalid
     */
    public boolean setServiceDeal(int index, ServiceDeal dealToSet) {
        if ((index < 0) || (index >= getServiceDealCount())) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "setServiceDeal: index is out of range");
            return false;
        }
        if (dealToSet == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "setServiceDeal: ServiceDeal is null");
            return false;
        }
        mServiceDeals.set(index, dealToSet);
        setDirty(true);
        return true;
    }

    /**
     * Returns the ServiceDeal at the specified index.
     *
     * @param index the index within the collection for the element to be retrieved.
     *
     * @return null if an invalid index was specified, otherwise ServiceDeal at the specified index.
     */
    public ServiceDeal getServiceDeal(int index) {
        if ((index >= 0) && (index < getServiceDealCount())) {
            return ((ServiceDeal) mServiceDeals.get(index));
        }
        return (null);
    }

    /**
     * Returns the ServiceDeal based on the specified hash value.
     *
     * @param hashVal the hash value for the element to be retrieved.
     *
     * @return null if an invalid hash value was specified, otherwise ServiceDeal.
     */
    public ServiceDeal getServiceDealByHash(int hashVal) {
        int size = getServiceDealCount();
        for (int loop = 0; loop < size; loop++) {
            ServiceDeal tempServiceDeal = getServiceDeal(loop);
            // Matches on hashCode and returns the first element whose hash equals hashVal.
            if (tempServiceDeal.hashCode() == hashVal) {
                return tempServiceDeal;
            }
        }
        return (null);
    }

    /**
     * Checks the collection for object containment. Returns the index at which
     * the ServiceDeal is located.
     *
     * @param objToFind the specified object to check for containment.
     *
     * @return -1 if the object is not found.
     */
    public int indexOfServiceDeal(ServiceDeal objToFind) {
        return (mServiceDeals.indexOf(objToFind));
    }

    /**
     * Returns a count of the number of ServiceDeal objects contained in this object.
     *
     * @return 0 if no ServiceDeal objects are found.
     */
    public int getServiceDealCount() {
        return (mServiceDeals.size());
    }

    /**
     * Removes all ServiceDeal objects from this object.
     */
    public void removeAllServiceDeals() {
        if (mServiceDeals != null) {
            mServiceDeals.clear();
            setDirty(true);
        }
    }

    /**
     * Removes the ServiceDeal from the specified index.
     *
     * @param index the specified index for removal.
     */
    public void removeServiceDeal(int index) {
        if ((index >= 0) && (index < getServiceDealCount())) {
            mServiceDeals.remove(index);
            setDirty(true);
        }
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
        setDirty(true);
    }

    public String getServiceId() {
        return mServiceId;
    }
	
	public PlanService getSubscriptionService() {
        return mSubsciptionService;
    }
	
	public void setSubscriptionService(PlanService subsciptionService) {
        mSubsciptionService = subsciptionService;
        setDirty(true);
    }
	
	 public boolean getMemberServiceValue() {
        return isMemberService;
    }
	
	 public void setMemberServiceValue(boolean isMemberService) {
        this.isMemberService = isMemberService;
        setDirty(true);
    }
	
	public int getServiceObjIndex() {
        return mServiceObjIndex;
    }
	
	public void setServiceObjIndex(int serviceObjIndex) {
        mServiceObjIndex = serviceObjIndex;
        setDirty(true);
    }
	
	public ArrayList getSerGrpMemberServices()
    {
        return mSerGrpMemberServices;
    }

    /**
     * Adds the specified member service to the service group.
     *
     * @param member the member service object to be added
     */
	
    public void setMemberService(Object member) {
    	// Adds without a null or duplicate check. addFlistElem casts every element to PlanService,
    	// so only PlanService objects may be added.
    	mSerGrpMemberServices.add(member);
		setDirty(true);        
    }
	
    public void setServiceName(String serviceName) {
        // Unlike most setters here, this does not mark the object dirty; nor do
        // setFormatUniqueName and setSubsciptionIndex.
        mServiceName = serviceName;
    }
	
	public String getServiceName() {
        return mServiceName;
    }
	
	public void setFormatUniqueName(String formatUniqueName) {
        mFormatUniqueName = formatUniqueName;
    }
	
	public String getFormatUniqueName() {
        return mFormatUniqueName;
    }
	
	/**
	 * Any nonzero value makes isSubscriptionService return true. That changes how addFlistElem
	 * keys this element and whether member services are written.
	 */
	public void setSubsciptionIndex(int subsciptionIndex) {
        mSubsciptionIndex = subsciptionIndex;
    }
	
	public int getSubsciptionIndex() {
        return mSubsciptionIndex;
    }
    
    /**
     * Returns a formatted string value representing this object.
     *
     * @return String containing the string formatted version of this object.
     */
    public String getFormattedString() {
        // With no deal name, only the service type is shown.
        if ((mDealName == null) || (mDealName.length() == 0))
            return getServiceType();
        else {
            String msg = null;
            Object[] objs = null;
            // The account format gets one argument, {0} the deal name. The service format gets
            // two, {0} the service type and {1} the deal name.
            if (isAccountLevelDeal()) {
                // we are dealing with an account-level deal
                msg = mBundle.getString("accountdeal.format");
                objs = new Object[1];
                objs[0] = getDealName();
            } else {
                // we are dealing with a service-specific deal
                msg = mBundle.getString("servicedeal.format");
                objs = new Object[2];
                objs[0] = getServiceType();
                objs[1] = getDealName();
            }
            return (MessageFormat.format(msg, objs));
        }
    }

    /**
     * Populates an object given the specified FList.
     *
     * @param flistToLoad FList the built rateplan.
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean populate(FList flistToLoad) {
        initParams();
        return (getParamsFromFlist(flistToLoad));
    }

    /**
     * Populates an object given the specified PlanService.
     *
     * @param planServiceToLoad the plan service object to be used in the creation or modification of plans and products.
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean populate(PlanService planServiceToLoad) {
        initParams();
        return (getParamsFromSpec(planServiceToLoad));
    }

    /**
     * Populates an object given the specified parameters.
     *
     * @param dealType the symbolic type for the deal.
     * @param dealName the symbolic name for the deal.
     * @param serviceName the symbolic name for the service.
     *
     * @return true if operation succeeded, false otherwise.
     */
    public boolean populate(String dealType, String dealName, String serviceName) {
        // Each setter marks the object dirty, so dirty and new are cleared only after all three
        // have run.
        initParams();
        setDealType(dealType);
        setDealName(dealName);
        setServiceType(serviceName);
        setDirty(false);
        setNew(false);
        return true;
    }

    /**
     * Adds self
     * @param parent flist to add self to
     * @return is success
     */
    public boolean addFlistElem(FList parent){
		boolean  isServices = false;
		String serviceType;
		if (parent == null) {
			if (DefaultLog.doLog(2))
					DefaultLog.log(this, 2,"addFlistElem(FList parent):Null parent flist");
					return (false);
		}
		FList child = new FList();
		if(isSubscriptionService()) {
		    try {
		    // Records whether the parent already had a PIN_FLD_SERVICES array before this element
		    // is added. If the check throws, isServices stays false.
		    if(parent.hasField(FldServices.getInst()))
		       isServices = true;
		    }
		    catch(Exception e) {
		       e.printStackTrace();
		    }
		    serviceType = getServiceType();
		    if(getSubsciptionIndex() == 0)
		       child.set(FldSubscriptionIndex.getInst(),getSubsciptionIndex()); 
		    else {
		       // The subscription index is one past the last key found in the parent's
		       // PIN_FLD_SERVICES array. For example, if the last key is 2, the index is 3; with
		       // no array it is 0 + 1 = 1.
		       int subID = getSubscriptionId(parent) + 1;
               child.set(FldSubscriptionIndex.getInst(), subID);		    		    		   
		    }
		}
		else {
		   serviceType = getServiceType();
		   child.set(FldSubscriptionIndex.getInst(),getSubsciptionIndex()); 
		}
		
		child.set(FldDealName.getInst(), getDealName());		

		// Only the type string varies here; the other two poid arguments are fixed.
		child.set(FldServiceObj.getInst(), new Poid(1, -1, serviceType));
		child.set(FldBalInfoIndex.getInst(), getBalanceInfoIndex());
		// In options mode the service id and each ServiceDeal are written as PIN_FLD_DEALS
		// entries. On the first failure this returns false before the child is attached to the
		// parent.
		if (usesOptions()) {
			child.set(FldServiceId.getInst(), getServiceId());
			int size = getServiceDealCount();	
			for (int loop = 0; loop < size; loop++) {		
				ServiceDeal tempDeal = getServiceDeal(loop);				
				if (!tempDeal.addFlistElem(child)){
					if (DefaultLog.doLog(2))
						DefaultLog.log(this, 2,"addFlistElem: unable to create PIN_FLD_DEALS");
							return (false);
				}		
			}
		}
		// When this is a subscription service and the parent had no PIN_FLD_SERVICES array, the
		// child goes in at element 1. Otherwise it is appended through addElemToFlist.
		if(isServices == false && isSubscriptionService())
		   parent.setElement(FldServices.getInst(),1,child);
		else		
		   PricingUtils.addElemToFlist(parent, FldServices.getInst(), child);
		
		
		
        // Member services follow as separate PIN_FLD_SERVICES elements. They point back to this
        // element through their subscription index.
        if(isSubscriptionService()) {
		   int index;
		   // This is read once, after this service's own element was added. Its last key is
		   // therefore that element's key, and every member shares it. For example, if this
		   // element went in at 1, each member gets subscription index 1.
		   int subId  = getSubscriptionId(parent);
		   for(index = 0; index < getSerGrpMemberServices().size(); index++) {
		       FList memberChild = new FList();
		       PlanService memberService =  (PlanService)getSerGrpMemberServices().get(index);
		       // The member's service type is trimmed before it is used as the poid type.
		       memberChild.set(FldServiceObj.getInst(), new Poid(1, -1, memberService.getServiceType().trim()));
			   // If no key was found, members fall back to this object's own subscription index.
			   if(subId == 0)
		          subId = getSubsciptionIndex();
			   memberChild.set(FldSubscriptionIndex.getInst(),subId);
			   memberChild.set(FldDealName.getInst(), memberService.getDealName());			
			   memberChild.set(FldBalInfoIndex.getInst(), memberService.getBalanceInfoIndex());
			   if (memberService.usesOptions()) {
			 	  memberChild.set(FldServiceId.getInst(), memberService.getServiceId());
			      int dealsize = memberService.getServiceDealCount();	
			      for (int dealloop = 0; dealloop < dealsize; dealloop++) {		
				      ServiceDeal serviceDeal = memberService.getServiceDeal(dealloop);				
				      if (!serviceDeal.addFlistElem(memberChild)){
					      if (DefaultLog.doLog(2))
						   DefaultLog.log(this, 2,"addFlistElem: unable to create PIN_FLD_DEALS");
							  // Returns mid-loop. Elements already added to the parent, including
							  // this service's own element, stay there.
							  return (false);
				      }		
			      }
		   }
		   PricingUtils.addElemToFlist(parent, FldServices.getInst(), memberChild);
		} 
	}
		return (true);
	
	}
	
	public boolean isAccountLevelDeal() {
        String serviceType = getServiceType();
        // Requires an exact, case-sensitive match on "/account".
        if ("/account".equals(serviceType))
            return (true);
        else
            return (false);
    }
	
	public boolean isSubscriptionService() {
        if (getSubsciptionIndex() != 0) 
			return(true);
        else
            return (false);
    }
	
	/**
	 * Returns the last element key of the PIN_FLD_SERVICES array in the given flist,
	 * or 0 if there is none.
	 */
	public int getSubscriptionId(FList templist) {
		// All fields are scanned. "Last" means the last key the array's enumerator yields. If
		// reading the array throws, the stack trace is printed and the last key read so far is
		// kept.
		Enumeration e = templist.getFields();
		int id = 0;
        while(e.hasMoreElements()) {
              Field element = (Field)e.nextElement();
              if(element instanceof FldServices) {
                 Enumeration arrEnum;
				 try {
                 SparseArray arr = templist.get((ArrayField)element);
                 arrEnum = arr.getKeyEnumerator();
                 while (arrEnum.hasMoreElements())
				 {
                      Integer key = (Integer)arrEnum.nextElement();
                      id = key.intValue();
                 } 
				 }
				 catch(Exception ex) {
				 ex.printStackTrace();
				 }
              }
        }
        return id;
    }
	
    public void convertDealToRequiredOptional(boolean isOptional) {

        // setUsesOptions does not mark the object dirty, but the setters below do.
        setUsesOptions(isOptional);

        if (isOptional) {
            // Moves the current deal into a ServiceDeal of type 1. Calling this twice with true
            // adds a second ServiceDeal that carries the already-cleared name.
            ServiceDeal tempSrvDl = new ServiceDeal();

            tempSrvDl.setDealName(getDealName());
            tempSrvDl.setDealType(getDealType());
            tempSrvDl.setType(1);            

            addServiceDeal(tempSrvDl);
			
			setDealName("");
			// The id is the service type followed by this object's hash. For example,
			// "/service/ip" with hash 12345 gives "/service/ip12345".
			setServiceId(getServiceType() + Integer.toString(this.hashCode()));
		}
		else {

			// Requires at least one ServiceDeal; with none, getServiceDeal returns null and the
			// next line throws. Only the first deal is kept, and the rest are removed.
			ServiceDeal tempSrvDl = getServiceDeal(0);

			setDealName(tempSrvDl.getDealName());
			setDealType(tempSrvDl.getDealType());
			removeAllServiceDeals();
			setServiceId("");
		}
    }

    /**
     * Property that represents the BalanceInfoIndex of the element.

     * @return int represents the Balance InfoIndex
     */
    public int getBalanceInfoIndex(){

       return mBalanceInfoIndex;
    }

    /**
     * Sets the Property that represents the BalanceInfoIndex of the element.
     *
     * @param balanceInfoIndex the balance info index to set.
     */
    public void setBalanceInfoIndex(int balanceInfoIndex) {

        mBalanceInfoIndex = balanceInfoIndex;
        setDirty(true);
    }   
    
    /**
     * Initializes the basic member variables. This method should only be used
     * in conjunction with the default constructor.
     */
    protected void initParams() {
        mDealType = "/deal";
        mDealName = "";
        mServiceType = "";
        mServiceDeals = new ArrayList();
        mServiceId = "";
        mSerGrpMemberServices = new ArrayList();
        mUsesOptions = false;
        mBalanceInfoIndex = 0;
        mSubsciptionIndex = 0;
        // Assigned directly rather than through setDirty, so overriding setDirty does not see this
        // reset.
        mDirty = false;
    }

    /**
     * Performs the majority of the population logic associated with populating this
     * object from within the normal PriceModel wrapper classes. Basically it pulls
     * necessary fields from the flist and adds them to the class' member variables.
     *
     * @param flistToLoad FList within which to retrive data based on known FList structure.
     *
     * @return true if operation succeeded, false otherwise.
     */
    protected boolean getParamsFromFlist(FList flistToLoad) {
        if (flistToLoad == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "getParamsFromFlist(FList input):Null input flist");
            return false;
        }
        // Without a PIN_FLD_SERVICE_OBJ poid, the service type defaults to "/service".
        Poid poid = PricingUtils.getPoidFromFlist(flistToLoad,
            FldServiceObj.getInst());
        if (poid != null)
            setServiceType(poid.getType());
        else
            setServiceType("/service"); // default value
        setServiceId(PricingUtils.getStrFromFlist(flistToLoad, FldServiceId.getInst(), ""));
        loadDealData(flistToLoad);
        // Missing subscription and balance-info indexes default to 0. A 0 subscription index makes
        // the object a non-subscription service.
        setSubsciptionIndex(PricingUtils.getIntFromFlist(flistToLoad, FldSubscriptionIndex.getInst(), 0));
        setBalanceInfoIndex(PricingUtils.getIntFromFlist(flistToLoad, FldBalInfoIndex.getInst(), 0));
        // The setters above mark the object dirty, so the flag is cleared only once loading is
        // done.
        setDirty(false);
        setNew(false);

        return true;
    }

    /**
     * Use this method for duplication.
     *
     * @param planServiceToLoad PlanService to use as the source to duplicate
     * a new object.
     *
     * @return true if operation succeeded, false otherwise.
     */
    protected boolean getParamsFromSpec(PlanService planServiceToLoad) {
        if (planServiceToLoad == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "getParamsFromSpec(PlanService planService):Null plan service object");
            return false;
        }
        setDealType(planServiceToLoad.getDealType());
        setDealName(planServiceToLoad.getDealName());
        setServiceType(planServiceToLoad.getServiceType());
		// Member services are copied only when the source is a subscription service. They are
		// added by reference, so both objects share the same member PlanService instances.
		if(planServiceToLoad.isSubscriptionService()) {
		   int index = 0;
		   for(index = 0; index < planServiceToLoad.getSerGrpMemberServices().size(); index++) {
		       setMemberService(planServiceToLoad.getSerGrpMemberServices().get(index));
		   }
		}
        setServiceId(planServiceToLoad.getServiceId());
        setUsesOptions(planServiceToLoad.usesOptions());
        int size = planServiceToLoad.getServiceDealCount();
        if (size > 0) {
            removeAllServiceDeals();
            for (int loop = 0; loop < size; loop++) {
                ServiceDeal tempDeal = planServiceToLoad.getServiceDeal(loop);

                // ServiceDeals, unlike member services, are copied through the ServiceDeal copy
                // constructor.
                addServiceDeal(new ServiceDeal(tempDeal));
            }
        }
        setSubsciptionIndex(planServiceToLoad.getSubsciptionIndex());
        setBalanceInfoIndex(planServiceToLoad.getBalanceInfoIndex());
        // The dirty state is taken from the source rather than reset, so a dirty source gives a
        // dirty copy.
        setDirty(planServiceToLoad.isDirty());
        setNew(false);
        return true;
    }

    private void loadDealData(FList flistToLoad) {
        if (flistToLoad == null) {
            if (DefaultLog.doLog(2))
                DefaultLog.log(this, 2,
                    "getParamsFromFlist(FList input):Null input flist");
            return;
        }
        // A missing deal name loads as "" and a missing PIN_FLD_DEAL_OBJ loads as "/deal", the
        // same values initParams uses.
        setDealName(PricingUtils.getStrFromFlist(flistToLoad, FldDealName.getInst(), ""));
        Poid poid = PricingUtils.getPoidFromFlist(flistToLoad,
            FldDealObj.getInst());
        if (poid != null)
            setDealType(poid.getType());
        else
            setDealType("/deal"); // default value
        // get the array of entries and iterate all of them to build
        // a quick list
        SparseArray serviceDealArray = PricingUtils.getArrayFromFlist(
            flistToLoad, FldDeals.getInst(), null);
        // The presence of a PIN_FLD_DEALS array alone turns on options, even when the array is
        // empty.
        if (serviceDealArray != null) {
            // this object uses options
            setUsesOptions(true);
            Enumeration valueEnum = serviceDealArray.getValueEnumerator();
            while (valueEnum.hasMoreElements()) {
                FList dealList = (FList) valueEnum.nextElement();
                ServiceDeal tempDeal = new ServiceDeal();
                if (!tempDeal.populate(dealList)) {
                    if (DefaultLog.doLog(2))
                        DefaultLog.log(this, 2,
                            "loadDealData: Unable to add ServiceDeal");
                    // Stops at the first entry that fails to load. Entries added before it stay,
                    // and getParamsFromFlist still returns true.
                    return;
                } // end if
                addServiceDeal(tempDeal);
            } // end while
        } // end if		
    }
}
