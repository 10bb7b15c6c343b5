/*
 * Holds a pricing plan in memory and converts it to and from the FList form used by the pcm
 * library. A plan keeps scalar fields plus five ArrayLists: services, a parallel list of service
 * type strings, limits, balance infos and consumption rules. Data comes in through populate,
 * either from an FList (getParamsFromFlist) or as a deep copy of another Plan (getParamsFromSpec);
 * both call initParams first to clear everything, and a successful load marks the object as not
 * new. Mutators call setDirty(true), and addFlistElem writes the whole plan back as one element of
 * a parent's plan array. addService(FList,int) groups subscription services by carrying the
 * prevValue and flagParent fields across successive calls, nesting child services under their
 * parent.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBalInfo;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDealName;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldLimit;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPlan;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldRules;
import com.portal.pcm.fields.FldServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

public class Plan extends PricingPersistence {

   /**
    * Both dates are reset to PricingUtils.getEpochDate() by initParams, and that date is also the
    * fallback when an FList lacks the timestamp.
    */
   private Date mCreatedT;
   private Date mModT;
   /**
    * Object type string, "/plan" by default; a type read from a poid is accepted only if
    * isValidType passes, that is, if it starts with "/plan".
    */
   private String mPlanType;
   private String mName;
   private String mDescr;
   private String mAcctDealName;
   private boolean mDeletedFlag;
   /**
    * Maps to bit 0x100000 of the flags field, both when reading in getParamsFromFlist and when
    * writing in addFlistElem.
    */
   private boolean mBillOnDemandFlag; 
   /**
    * Set to true when any added service reports usesOptions, or set explicitly by
    * convertToUseOptions; isServiceIdDuplicate checks it before doing anything.
    */
   private boolean mOptions;
   
   /**
    * Top-level services only; members of a subscription group are held inside their parent
    * PlanService and never appear in this list.
    */
   private ArrayList mServices;
   private ArrayList mLimits;
   /**
    * One type string for each service added through addService(PlanService), kept in step on
    * removal; repeats are allowed so the list can be counted per type.
    */
   private ArrayList mServiceTypes;
   private ArrayList mBalanceInfoArray;
   private ArrayList mConsumptionRules;

  
   
   //Variables required for grouping subscription services
   private int prevValue;
   /**
    * prevValue and flagParent carry state between calls to addService(FList,int): prevValue is the
    * subscription index of the current group (0 at start), and flagParent is true while the next
    * service of that group is still to become the top-level parent.
    */
   private boolean flagParent=true;
   /**
    * Common constructor
    */
   public Plan()
   {
      super();
      mServices = new ArrayList();
      mServiceTypes = new ArrayList();
      mLimits = new ArrayList();
      mConsumptionRules = new ArrayList();
      mBalanceInfoArray = new ArrayList();
      // setNew(true) runs before initParams, which ends with setDirty(false), so a freshly built
      // plan is new but not dirty.
      setNew(true);
      initParams();
   }

   /**
    * Get created date
    * @return
    */
   public Date getCreatedDate()
   {
      return mCreatedT;
   }

   /**
    * Set created date
    * @param date
    */
   public void setCreatedDate(Date date)
   {
      mCreatedT = date;
      setDirty(true);
   }

   /**
    * Get modified date
    * @return
    */
   public Date getModDate() {
      return mModT;
   }

   /**
    * Set modified date
    * @param date
    */
   public void setModDate(Date date) {
      mModT = date;
      setDirty(true);
   }

   /**
    * Get plan type
    * @return
    */
   public String getPlanType() {
      return mPlanType;
   }

   /**
    * Set plan type
    * @param type
    */
   public void setPlanType(String type) {
      mPlanType = type;
      setDirty(true);
   }

   /**
    * Get plan name
    * @return
    */
   public String getName() {
      // The name is trimmed on every read, so isValid and addFlistElem see it without surrounding
      // spaces, while mName keeps the value exactly as set.
      return mName.trim();
   }

   /**
    * Set plan name
    * @param name
    */
   public void setName(String name) {
      mName = name;
      setDirty(true);
   }

   /**
    * Get plan description
    * @return
    */
   public String getDescription() {
      return mDescr;
   }

   /**
    * Set plan description
    * @param description
    */
   public void setDescription (String description) {
      mDescr = description;
      setDirty(true);
   }
   
   /**
    * Get plan Account Deal Name
    * @return
    */
   public String getAcctDealName() {
      return mAcctDealName;
   }
   
   /** 
    * Set plan AccountDealName
    */
   public void setAcctDealName (String accountDealName) {
      mAcctDealName = accountDealName;
      setDirty(true);
   }

   /**
    * Get delete flag
    * @return
    */
   public boolean isDeleted() {
      return mDeletedFlag;
   }

   /**
    * Set deleted status
    * @param deleteFlag
    */
   public void setDeleted(boolean deleteFlag) {
      mDeletedFlag = deleteFlag;
      setDirty(true);
   }

   /**
    * Get bill on demand flag value
    * @return
    */
   public boolean isBillOnDemand() {
      return mBillOnDemandFlag;
   }

   /**
    * Set or reset PIN_PLAN_FLAGS_BOD flag
    * @param bodFlag
    */
   public void setBillOnDemand(boolean bodFlag) {
      mBillOnDemandFlag = bodFlag;
      setDirty(true);
   }

   /**
    * Get a service from the plan by its hash code.
    * This function can be used to find service that
    * is contained within a group
    * @param hashcode
    * @return
    */
   public PlanService getService(int hashcode) {
      // Walks the top-level services in order and, for each subscription service, also its group
      // members, returning the first whose hashCode matches; a member can therefore be found even
      // though it is not in mServices, and null comes back when nothing matches.
      int count = getServicesCount();
      for(int i = 0; i < count; i++)
      {  
    	 PlanService aService = getServiceAt(i);
         if(aService.hashCode() == hashcode)
            return aService;
        if(aService.isSubscriptionService())
        {
        	int size = aService.getSerGrpMemberServices().size();
        	for(int j=0;j<size;j++)
        	{
        		PlanService bMemberService = (PlanService) aService.getSerGrpMemberServices().get(j);
        		if(bMemberService.hashCode() == hashcode)
        		{
        			return bMemberService;
        		}
        	}
        }
      }
      return null;
   }

   /**
    * Get a limit from the plan by its hash code.
    * @param hashcode
    * @return
    */
   public PlanLimit getLimit(int hashcode) {
      // Linear scan of mLimits by hashCode; returns null when no limit matches or the list is
      // empty.
      int count = getLimitsCount();
      for(int i = 0; i < count; i++) {   
         PlanLimit aLimit = getLimitAt(i);
         if(aLimit.hashCode() == hashcode) return aLimit;
      }
      return null;
   }

   /**
    * Populate plan object based on the specified flist
    * @param inFlist
    * @return
    */
   public boolean populate(FList inFlist)
   {
      // initParams clears all fields and collections first, so populating an existing object
      // replaces its contents rather than merging into them.
      initParams();
      return getParamsFromFlist(inFlist);
   }

   /**
    * Populate plan object from the specified plan object
    * @param plan
    * @return
    */
   public boolean populate(Plan plan) {
      initParams();
      // Uses the same reset-then-copy order as the FList variant; the elements are copied one by
      // one into new objects, as getParamsFromSpec shows.
      return getParamsFromSpec(plan);
   }

   /**
    * Add the plan to the specified array element id.
    * @param inFlist - flist
    * @return
    */
   public boolean addFlistElem(FList inFlist) {
      // A null parent returns false before anything is built.
      if(inFlist == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addFlistElem(FList parent):" +
                  "Null parent flist");
         }
         return false;
      }
      // The plan is assembled in its own FList and attached to the parent only at the end, so a
      // failing child element returns false and leaves the parent unchanged.
      FList planFlist = new FList();
      // The deleted-flag field is written only for a deleted plan; for any other plan it is absent
      // from the element.
      if(isDeleted()) {
         planFlist.set(FldDeletedFlag.getInst(), 0);
      }
      planFlist.set(FldCreatedT.getInst(), getCreatedDate());
      planFlist.set(FldModT.getInst(), getModDate());
      planFlist.set(FldName.getInst(), getName());
      planFlist.set(FldDescr.getInst(), getDescription());
      planFlist.set(FldDealName.getInst(), getAcctDealName());
      // Flags start at zero and only the bill-on-demand bit is added, so a bill-on-demand plan
      // writes 0x100000 (1048576) and any other plan writes 0.
      int planFlags = 0x00;
      if (isBillOnDemand()) {
         planFlags = planFlags | 0x100000 ;
      }
      planFlist.set(FldFlags.getInst(), planFlags);

      // Child arrays are written in a fixed order: limits, services, balance infos, consumption
      // rules. Each child adds itself to planFlist, and the first failure stops the method with
      // false.
      int count = getLimitsCount();
      PlanLimit planLimit = null;
      for(int i = 0; i < count; i++) {
         planLimit = getLimitAt(i);
         if(!planLimit.addFlistElem(planFlist)) {
            if(DefaultLog.doLog(2)) {
               DefaultLog.log(this,
                     2,
                     "addFlistElem(FList parent):" +
                     "Unable to add PIN_FLD_LIMITS array elem");
            }
            return false;
         }
      }
      count = getServicesCount();
      PlanService planService = null;
      // Only entries of mServices are visited here; subscription group members are not iterated
      // separately by this loop.
      for(int i = 0; i < count; i++) {
         planService = getServiceAt(i);
         if(!planService.addFlistElem(planFlist)) {
            if(DefaultLog.doLog(2))	{
               DefaultLog.log(this,
                     2,
                     "addFlistElem(FList parent):" +
                     "Unable add PIN_FLD_SERVICES array elem");
            }
            return false;
         }
      }

      count = getBalanceInfoCount();
      BalanceInfo balanceInfo = null;
      for(int i = 0; i < count; i++) {
         balanceInfo = getBalanceInfoAt(i);
         if(!balanceInfo.addFlistElem(planFlist)) {
            if(DefaultLog.doLog(2)) {
               DefaultLog.log(this,
                     2,
                     "addFlistElem(FList parent):" +
                     "Unable add PIN_FLD_BAL_INFO array elem");
            }
            return false;
         }
      }

      count = getConsumptionRulesCount();
      PlanConsumptionRule planConsumptionRule = null;
      for(int i = 0; i < count; i++)
      {
    	  planConsumptionRule = getConsumptionRuleAt(i);
          if(!planConsumptionRule.addFlistElem(planFlist))
          {
             if(DefaultLog.doLog(2)) 
             {
                DefaultLog.log(this,
                      2,
                      "addFlistElem(FList parent):" +
                      "Unable add PIN_FLD_RULES array elem");
             }
             return false;
          }
       }
      // The element id is the value PricingUtils.elementCount returns for the parent's plan array,
      // read just before setElement stores the new plan element.
      int id = PricingUtils.elementCount(inFlist, FldPlan.getInst());
      inFlist.setElement(FldPlan.getInst(), id, planFlist);
      return true;
   }



   /**
    * Remove all plan limits
    */
   public void removeAllLimits() {
      // initParams and getParamsFromSpec also call this; the dirty mark it sets is overridden
      // there by their own later setDirty call.
      mLimits.clear();
      setDirty(true);
   }
   
   /**
    * Remove all plan consumption rules
    */
   public void removeAllConsumptionRules() {
	   mConsumptionRules.clear();
	   setDirty(true);
   }
   
   /**
    * Remove All balance info(s)
    */
   public void removeAllBalanceInfos() {
      mBalanceInfoArray.clear();
      setDirty(true);
   }
   /**
    * Remove balance info at specified index location
    * @param index
    */
   public void removeBalanceInfo(int index) {
      // An out-of-range index is ignored silently, leaving both the list and the dirty state as
      // they were.
      if((index >= 0) && (index < mBalanceInfoArray.size())) {
         mBalanceInfoArray.remove(index);
         setDirty(true);
      }
   }
   /**
    * Get the balance info at specified index
    * @param index
    * @return
    */
   public BalanceInfo getBalanceInfoAt(int index) {
      // Returns null for an out-of-range index instead of throwing.
      if((index >= 0) && (index < mBalanceInfoArray.size()))
         return (BalanceInfo)mBalanceInfoArray.get(index);
      else
         return null;
   }
   /**
    * Add a balance info to the balance info array
    * @param balanceInfo
    * @return
    */
   public boolean addBalanceInfo(BalanceInfo balanceInfo) {
      // Duplicates are found with indexOf, so BalanceInfo.equals decides; a duplicate is logged
      // and refused with no change. A null argument is accepted the first time, because
      // indexOf(null) matches only a null already in the list.
      int index = mBalanceInfoArray.indexOf(balanceInfo);
      if (index >= 0) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addBalanceInfo(BalanceInfo BalanceInfo):" +
                  "Duplicate BalInfo Array element");
         }
         return false;
      }
      setDirty(true);
      return mBalanceInfoArray.add(balanceInfo);
   }
   /**
    * Add a balance info built from the specified flist
    * @param inFlist
    * @return
    */
   public boolean addBalanceInfo(FList inFlist, int elemid) {
      // Builds a new BalanceInfo from the element and its array id, then delegates to
      // addBalanceInfo(BalanceInfo) for the duplicate check; a null flist or a failed populate
      // returns false.
      if(inFlist == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addBalanceInfo(FList input):" +
                  "Null input flist");
         }
         return false;
      }
      BalanceInfo balanceInfo = new BalanceInfo();
      if(!balanceInfo.populate(inFlist, elemid)) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addService(FList input):" +
                  "Unable to populate with balance info flist");
         }
         return false;
      }
      return addBalanceInfo(balanceInfo);
   }
   
   /**
    * Set the balance info at given index
    */
   public boolean setBalanceInfo(int index, BalanceInfo balanceInfo) {
      // The index is checked first, so an out-of-range index returns false even for a null
      // argument; a null at a valid index is refused too. A replacement skips the duplicate check
      // that addBalanceInfo applies.
      if((index >= 0) && (index < mBalanceInfoArray.size())) {
           if(balanceInfo == null) {
            if(DefaultLog.doLog(2)){
               DefaultLog.log(this,
                     2,
                     "setBalanceGroup: Null balance info array");
            }
            return false;
         }
         mBalanceInfoArray.set(index, balanceInfo);
         setDirty(true);
         return true;
      }
      else
      {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "setBalanceGroup: the given index is out of range");
         }
         return false;
      }
   }
   /**
    * Populate limits array from specified object
    * @param plan
    * @return
    */
   public boolean copyAllLimits(Plan plan) {
      // Appends without clearing. Each source limit is copied into a new PlanLimit through
      // populate and added with addLimit, so a limit equal to one already present stops the copy
      // with false, keeping the limits added before it.
      if(plan == null) {
         if(DefaultLog.doLog(2)){
            DefaultLog.log(this,
                  2,
                  "copyAllLimits(Plan plan):" +
                  "Null or invalid plan object");
         }
         return false;
      }
      int count = plan.getLimitsCount();
      for(int i=0; i<count; i++) {
         PlanLimit planLimit = new PlanLimit();
         if(!planLimit.populate(plan.getLimitAt(i))) {
            if(DefaultLog.doLog(2)){
               DefaultLog.log(this,
                     2,
                     "copyAllLimits(Plan plan):" +
                     "Unable to populate with PlanLimit object");
            }
            return false;
         }
         if(!addLimit(planLimit)) {
            if(DefaultLog.doLog(2)){
               DefaultLog.log(this,
                     2,
                     "copyAllLimits(Plan plan):" +
                     "Unable to add Plan Limit object");
            }
            return false;
         }
      }
      return true;
   }

   /*
    * Remove all services
    */
   public void removeAllServices() {
      // Both lists are cleared together so that mServiceTypes stays in step with mServices.
      mServices.clear();
      mServiceTypes.clear();
      setDirty(true);
   }

   /**
    * Remove a service object at specified index
    * @param index
    */
   public void removeService(int index) {
      // The service's type string is removed by equality, and ArrayList.remove(Object) drops only
      // the first equal entry, so per-type counts stay right: types [a, a, b] become [a, b].
      if((index >= 0) && (index < mServices.size())) {
    	 PlanService planService = getServiceAt(index);
         mServiceTypes.remove(planService.getServiceType());
         mServices.remove(index);
         setDirty(true);
      }
   }

   /**
    * Remove a service object based on the hashcode
    * @param hashcode
    */
   public void removeServiceByHash(int hashcode) {
      // getService can return a group member, which is not in mServices, so only a top-level match
      // is actually removed; for a member the plan stays unchanged.
      PlanService planService = getService(hashcode);
      removeService(planService);
   }

   /**
    * Remove a service object by service object reference
    * @param planService
    */
   public void removeService(PlanService planService) {
      // mServiceTypes and the dirty state change only when the service really was in mServices.
      if(mServices.remove(planService)) {
         mServiceTypes.remove(planService.getServiceType());
         setDirty(true);
      }
   }

   /**
    * Remove a limit object at specified index
    * @param index
    */
   public void removeLimit(int index) {
      // An out-of-range index is ignored with no change.
      if((index >= 0) && (index < mLimits.size())) {
         mLimits.remove(index);
         setDirty(true);
      }
   }

   /**
    * Get a limit object for the specified resource id
    * @param resourceId
    * @return
    */
   public PlanLimit findLimit(int resourceId) {
      // Returns the first limit, in insertion order, whose getResource equals resourceId; null if
      // none does.
      int count = mLimits.size();
      for(int i = 0; i < count; i++) {
         PlanLimit aLimit = (PlanLimit)mLimits.get(i);
         if(aLimit.getResource() == resourceId)
            return aLimit;
      }
      return null;
   }
   
   /**
    * Add plan limit to the plan
    * @param planLimit
    * @return
    */
   public boolean addLimit(PlanLimit planLimit) {
      // Null is refused. Duplicates are found with indexOf and so by PlanLimit.equals; they are
      // logged and refused without touching the list or the dirty state.
      if(planLimit == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addLimit(PlanLimit planLimit):" +
                  "Null or invalid plan limit object");
         }
         return false;
      }
      int index = mLimits.indexOf(planLimit);
      if (index >= 0) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addLimit(PlanLimit planLimit):" +
                  "Duplicate Limit Array element(by resource id)");
         }
         return false;
      }
      setDirty(true);
      return mLimits.add(planLimit);
   }

   /**
    * Set the reference of the specified plan limit object at given
    * index
    */
   public boolean setLimit(int index, PlanLimit planLimit) {
      // Index before null: an out-of-range index fails whatever the argument, and a null at a
      // valid index is refused. Replacing skips addLimit's duplicate check.
      if((index >= 0) && (index < mLimits.size())) {
         if(planLimit == null) {
            if(DefaultLog.doLog(2)){
               DefaultLog.log(this,
                     2,
                     "setLimit: Null plan limit object");
            }
            return false;
         }
         mLimits.set(index, planLimit);
         setDirty(true);
         return true;
      }
      else
      {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "setLimit: the given index is out of range");
         }
         return false;
      }
   }

   /**
    * Add a plan limit to the limit collection
    * @param resourceId
    * @param disconnect
    * @param warning
    * @param thresholds
    * @return
    */
   public boolean addLimit(
         int resourceId,
         BigDecimal disconnect,
         BigDecimal warning,
         int thresholds) {
      // Builds a PlanLimit from the four values and delegates to addLimit(PlanLimit), so the same
      // null and duplicate rules apply; if populate fails, false comes back before anything is
      // added.
      PlanLimit planLimit = new PlanLimit();
      if(!planLimit.populate(
            resourceId,
            disconnect,
            warning,
            thresholds)) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addLimit(int resource,BigDecimal creditFloor," +
                  "BigDecimal creditLimit, int creditThresholds):" +
                  "Unable to populate with Plan Limit fields");
         }
         return false;
      }
      return addLimit(planLimit);
   }

   /**
    * Add a plan limit to the limit collection
    * @param inFlist
    * @param resourceId
    * @return
    */
   public boolean addLimit(FList inFlist, int resourceId) {
      // resourceId is the array element id under which the limit appeared in the plan FList;
      // getParamsFromFlist passes the key of each limits element.
      if(inFlist == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addLimit(FList input, int resource):" +
                  "Null input flist");
         }
         return false;
      }
      PlanLimit planLimit = new PlanLimit();
      if(!planLimit.populate(inFlist, resourceId)) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addLimit(FList input, int resource):" +
                  "Unable to populate with Plan Limit flist");
         }
         return false;
      }
      return addLimit(planLimit);
   }

   /**
    * Add service object to the plan
    * @param planService
    * @return
    */
   public boolean addService(PlanService planService) {
      if(planService == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "addService(PlanService planService):" +
                  "Null or invalid plan service object");
         }
         return false;
      }
      // Once set, options use stays on: adding a service that uses options sets mOptions, but
      // later adds or removals never clear it. Only convertToUseOptions, initParams and
      // getParamsFromSpec assign it otherwise.
      if(planService.usesOptions()) {
         mOptions = true;
      }
      setDirty(true);
      // The type is recorded only if the add succeeded, so both lists keep the same length.
      boolean flag = mServices.add(planService);
      if(flag) {
        mServiceTypes.add(planService.getServiceType());
      }
      return flag;
   }
   /**
    * Check if the array contains any service type of the specified value
    * @param serviceType
    * @return
    */
   public boolean containsServiceType(String serviceType) {
      // A null type counts as absent rather than being searched for.
      if(serviceType == null) return false;
      return mServiceTypes.contains(serviceType);
   }
   /**
    * Get the number of services of the given type
    * @param serviceType
    */
   public int getNumberOfServices(String serviceType) {
      // Counts equal entries in mServiceTypes, so types [a, a, b] give 2 for a, 1 for b, and 0 for
      // an unknown or null type; the contains check only skips the scan early.
      int count = 0;
      if ((serviceType != null) && containsServiceType(serviceType)) {
         Iterator iterator = mServiceTypes.iterator();
         while(iterator.hasNext()) {
            String type = (String)iterator.next();
            if(serviceType.equals(type)) count++;
         }
      }
      return count;
   }
   /**
    * Set the reference of the specified plan service object at given
    * index
    */
   public boolean setService(int index, PlanService planService) {
      // Only mServices is updated; mServiceTypes is not touched, so type queries keep seeing the
      // type of the replaced service.
      if((index >= 0) && (index < mServices.size())) {
         if(planService == null) {
            if(DefaultLog.doLog(2)){
               DefaultLog.log(this,
                     2,
                     "setService: Null plan service object");
            }
            return false;
         }
         mServices.set(index, planService);
         setDirty(true);
         return true;
      }
      else
      {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "setService: the given index is out of range");
         }
         return false;
      }
   }

   /**
    * Add a plan service object to service collection
    * @param inFlist
    * @return
    */
   public boolean addService(FList inFlist)
   {
      // Builds a PlanService from the flist and adds it at top level, without setting a service
      // object index and without the subscription grouping of addService(FList,int).
      if(inFlist == null) {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "addService(FList input):" +
                  "Null input flist");
         }
         return false;
      }
      PlanService planService = new PlanService();
      if(!planService.populate(inFlist)) {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "addService(FList input):" +
                  "Unable to populate with plan service flist");
         }
         return false;
      }
      return addService(planService);
   }

   /**
    * Here we structure the subscription service in such a way that when a child is
    * encountered inFlist(FList), it is set as a member of the alloted Parent
    * 
    * Add a plan service object to service collection
    * @param inFlist
    * @return
    */
   public boolean addService(FList inFlist, int index)
   {
      if(inFlist == null) {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "addService(FList input):" +
                  "Null input flist");
         }
         return false;
      }
      PlanService planService = new PlanService();
      if(!planService.populate(inFlist)) {
         if(DefaultLog.doLog(2))
         {
            DefaultLog.log(this,
                  2,
                  "addService(FList input):" +
                  "Unable to populate with plan service flist");
         }
         return false;
      }
      // The array element id is stored on the service before grouping, so parents and members both
      // keep it.
      planService.setServiceObjIndex(index);
      //For subscription child services 
      if(planService.getSubsciptionIndex()>0)
      {
    	// A positive subscription index marks a subscription service. An index that differs from
    	// prevValue starts a new group: this service becomes the parent and is added at top level,
    	// and later services with the same index become its members. Indexes 3, 3, 3, 5 give
    	// parent 3 with two members, then parent 5. A service with index 0 or below is added at
    	// top level without touching the group state, so for 3, 0, 3 the second 3 still becomes a
    	// member.
    	if(prevValue != planService.getSubsciptionIndex())
    	{
    		prevValue=planService.getSubsciptionIndex();
    		flagParent = true;
    	}
    	if(!flagParent)
    	{
    		//The child is a member of the prev encountered parent 
    		PlanService tmpPlanService=null;
    		// The parent is the first top-level service with the same subscription index; if none
    		// has it, the child is stored nowhere and the method still returns true.
    		int count=getServicesCount();
    		for(int i=0;i<count;i++)
    		{
    			tmpPlanService=getServiceAt(i);
    			if(tmpPlanService.getSubsciptionIndex()==prevValue)
    			{
    				// The member's type gets a four-space prefix, and members are not added to
    				// mServiceTypes, so containsServiceType and getNumberOfServices see only
    				// top-level types.
    				planService.setServiceType("    "+planService.getServiceType());
    				planService.setMemberServiceValue(true);//Set member value to true
    				tmpPlanService.setMemberService(planService);
    				break;
    			}
    		}    		
    	}
    	else
    	{
    		// addService's result is not checked here; flagParent turns false so that the next
    		// services with this index attach to this parent.
    		addService(planService);	
    		flagParent=false;
    	}
      	
    
      }
      else{
    	  //For normal and parent subscription services
      	addService(planService);
      }
      // Returns true whenever the flist could be populated, whichever branch ran.
      return true;
   }

   /**
    * Get plan limit at the given index
    * @param index
    * @return
    */
   public PlanLimit getLimitAt(int index) {
      // Returns null for an out-of-range index instead of throwing.
      if((index >= 0) && (index < mLimits.size()))
         return (PlanLimit)mLimits.get(index);
      else
         return null;
   }

   /**
    * Get service object at specified index
    * @param index
    * @return
    */
   public PlanService getServiceAt(int index)
   {
      if((index >= 0) && (index < mServices.size()))
         return (PlanService)mServices.get(index);
      else
         return null;
   }

   /**
    * Get the index of the specified service object
    * @param planService
    * @return
    */
   public int indexOfService(PlanService planService) {
      // indexOf uses PlanService.equals and searches only top-level services, so a group member
      // gives -1.
      return mServices.indexOf(planService);
   }

   /**
    * Get the balance info count
    */
   public int getBalanceInfoCount() {
      return mBalanceInfoArray.size();
   }

   /**
    * Get plan limits count
    * @return
    */
   public int getLimitsCount() {
      return mLimits.size();
   }

   /**
    * Get services count
    * @return
    */
   public int getServicesCount() {
      return mServices.size();
   }

   /**
    * Validate plan type
    * @param type
    * @return
    */
   public boolean isValidType(String type) {
      // A prefix test only: "/plan" and "/plan/x" both pass, and so does any longer string that
      // begins with "/plan".
      return type.startsWith("/plan");
   }

   /**
    * Check if the plan is valid or not
    * @return
    */
   public boolean isValid() {
      // Validate plan type
      if (!isValidType(getPlanType())) {
         // Validity depends on just two checks: the type prefix here, then a non-empty name.
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "isValid():" +
                  "Invalid plan type");
         }
         return false;
      }

      // Validate plan name
      if(getName().length() < 1) {
         // getName trims, so a name made only of spaces counts as missing.
         if(DefaultLog.doLog(2)){
            DefaultLog.log(this,
                  2,
                  "isValid():" +
                  "Missing object name");
         }        
         return false;
      }
      return true;
   }

   /**
    * Populate services array from specified object
    * @param plan
    * @return
    */
   public boolean copyAllServices(Plan plan) {
      if(plan == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "copyAllServices(Plan plan):" +
                  "Null or invalid plan object");
         }
         return false;
      }
      // Appends copies made with PlanService.populate(PlanService) through addService, so each
      // copied service can switch on mOptions and records its type. Only top-level entries of the
      // source are iterated.
      int count = plan.getServicesCount();
      for(int i=0; i < count; i++) {
         PlanService planService = new PlanService();
         if(!planService.populate(plan.getServiceAt(i))) {
            if(DefaultLog.doLog(2)) {
               DefaultLog.log(this,
                     2,
                     "copyAllServices(Plan plan):" +
                     "Unable to populate with Plan Service object");
            }
            return false;
         }
         if(!addService(planService)) {
            if(DefaultLog.doLog(2)) {
               DefaultLog.log(this,
                     2,
                     "copyAllServices(Plan plan):" +
                     "Unable to add Plan Service object");
            }
            return false;
         }
      }
      return true;
   }

   /**
    * Set plan usage option flag for all plan services
    * @param useOptions
    */
   public void convertToUseOptions(boolean useOptions) {
      // Calls convertDealToRequiredOptional on each top-level service and, for subscription
      // services, on each group member, then stores the setting in mOptions; unlike addService,
      // this can also turn options off.
      int count = getServicesCount();
      for(int i = 0; i < count; i++) {
    	PlanService planService = getServiceAt(i);
         planService.convertDealToRequiredOptional(useOptions);
         if(planService.isSubscriptionService()) {
            int serviceListCount = planService.getSerGrpMemberServices().size();
            for(int indx=0;indx<serviceListCount;indx++)
            {
               PlanService aMemberService
                     = (PlanService)(planService.getSerGrpMemberServices().get(indx));
               aMemberService.convertDealToRequiredOptional(useOptions);
            }
         }
      }
      mOptions = useOptions;
      setDirty(true);
   }

   /**
    * Check if the plan uses options
    * @return
    */
   public boolean usesOptions() {
      return mOptions;
   }
      
   /**
    * Replace service by hashcode
    */
   public boolean setServiceByHash(int hashcode, PlanService inPlanService) {

	     // A null replacement is refused. The hash is then mapped to the index of the top-level
	     // service that has it itself or holds it as a member.
	     if(inPlanService == null) {
	        return false;
	     }  
	     int plansHashIndex = getPlanServiceHashIndex(hashcode);
	     PlanService ps = getServiceAt(plansHashIndex);
	     // For a subscription parent that has members, either the parent itself is replaced, or
	     // the matching member is replaced inside the parent's member list. The new service is
	     // marked as a member and linked to the parent, and setService stores the same parent
	     // again at its index, which calls setDirty(true).
	     if(ps != null && ps.isSubscriptionService() && ps.getSerGrpMemberServices().size()>0)
	     {
	    	 if(ps.hashCode() == hashcode && plansHashIndex != -1) {
	    		 return setService(plansHashIndex, inPlanService);
	    	 }
		     for(int i = 0; i <= ps.getSerGrpMemberServices().size(); i++) {
		        
		        PlanService aMemberService
		              = (PlanService)(ps.getSerGrpMemberServices().get(i));
		           if(aMemberService.hashCode() == hashcode) {
		        	   inPlanService.setMemberServiceValue(true);
		        	   inPlanService.setSubscriptionService(ps);
		        	   ps.getSerGrpMemberServices().set(i, inPlanService);
		        	   setService(plansHashIndex, ps);
			       	   return true;
		        }
		     } 
	     }
	     else if( plansHashIndex != -1)
	     {
	    	 // Plain services, and subscription parents without members, are replaced directly at
	    	 // their top-level index; an unknown hash gives index -1 and ends with false.
	    	 return setService(plansHashIndex, inPlanService);
	     }
	     return false;
	     
	  }

	/**
	 * Get the index of the top-level service that has the given hashcode
	 * or contains a member service with it; -1 if none
	 */
	private int getPlanServiceHashIndex(int hashcode) {
		// Scans top-level services in order. A subscription service matches on its own hash or on
		// any member's hash, a plain service only on its own. The first matching top-level index
		// is returned, so the hash of a member of the service at index 2 yields 2.
		int count = getServicesCount();
	     for(int i = 0; i < count; i++) {
	        PlanService ps = getServiceAt(i);
	        if(ps.isSubscriptionService()) {

				if(ps.hashCode() == hashcode)
					return i;
				for (int j = 0; j < ps.getSerGrpMemberServices().size(); j++) {
					PlanService aMemberService = (PlanService) (ps
							.getSerGrpMemberServices().get(j));
					if (aMemberService.hashCode() == hashcode)
						return i;
				}

	        }
	        else if( ps.hashCode() == hashcode)
	        {
	        	return i;
	        }
	     } 
		return -1;
		
	}

   /**
    * Check for duplicate service ids within the plan.
    * @param planService
    * @return
    */
   public boolean isServiceIdDuplicate(PlanService planService) {
      // Checked only when the plan uses options; otherwise, and for a null argument, no duplicate
      // is reported. The id is compared with each top-level service's id, so a service already in
      // the plan matches itself.
      if(!usesOptions() || (planService == null))
         return false;
      String serviceId = planService.getServiceId();
      int count = getServicesCount();
      for(int i = 0; i < count; i++) {
         PlanService ps = getServiceAt(i);
         if(serviceId.equals(ps.getServiceId()))
            return true;
      }
      return false;
   }

   /**
    * Populate balance info array from specified object
    * @param plan
    * @return
    */
   public boolean copyAllBalanceInfos(Plan plan) {
      if(plan == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "copyAllBalanceInfos(Plan plan):" +
                  "Null or invalid plan object");
         }
         return false;
      }
      // A null entry in the source is added again as null without checking the result, so a second
      // null is dropped while copying goes on. Non-null entries are copied through
      // BalanceInfo.populate and added with the duplicate check.
      int count = plan.getBalanceInfoCount();
      for(int i=0; i < count; i++) {
         BalanceInfo balanceInfo = plan.getBalanceInfoAt(i);
         if(balanceInfo == null){
        	addBalanceInfo((BalanceInfo)null);
         }
         else{
        	 BalanceInfo bInfo = new BalanceInfo();
        	 if(!bInfo.populate(balanceInfo)) {
        		if(DefaultLog.doLog(2)) {
        		   DefaultLog.log(this,
        				 2,
        				 "copyAllBalanceInfos(Plan plan):" +
        				 "Unable to populate with BalanceInfo object");
        		}
        		return false;
        	 }
        	 if(!addBalanceInfo(bInfo)) {
        		if(DefaultLog.doLog(2)) {
        		   DefaultLog.log(this,
        				 2,
        				 "copyAllBalanceInfos(Plan plan):" +
        				 "Unable to add BalanceInfo object");
        		}
        		return false;
        	}
         }
      }
      return true;
   }

   /**
    * Initialize parameters
    */
   protected void initParams() {
      // Resets every scalar to its default (epoch dates, type "/plan", empty strings, false flags)
      // and empties all collections, then clears the dirty mark those removals set. prevValue and
      // flagParent are not reset here.
      mCreatedT = PricingUtils.getEpochDate();
      mModT = PricingUtils.getEpochDate();
      mPlanType = "/plan";
      mName = "";
      mDescr = "";
      mAcctDealName = "";
      mDeletedFlag = false;
      mBillOnDemandFlag = false;
      mOptions = false;
      removeAllLimits();
      removeAllServices();
      removeAllConsumptionRules();
      removeAllBalanceInfos();
      setDirty(false);
   }

   /**
    * Populate plan object based on the specified flist
    * @param inFlist
    * @return
    */
   protected boolean getParamsFromFlist(FList inFlist) {
      // Fields are read in a fixed order: poid type, deleted info, timestamps, strings, flags,
      // then the limits, services, balance info and rules arrays. Missing timestamps fall back to
      // the epoch date and missing strings to empty.
      if(inFlist == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "getParamsFromFlist(FList input):" +
                  "Null input FList");
         }
         return false;
      }

      Poid planPoid = PricingUtils.getPoidFromFlist
            (inFlist, FldPoid.getInst());
      // A poid is optional; when present, its type must start with "/plan", otherwise population
      // stops with false on an object that initParams has already cleared.
      if(planPoid != null) {
         if(isValidType(planPoid.getType())) {
            setPlanType(planPoid.getType());
         }
         else {
            if(DefaultLog.doLog(2)) {
               DefaultLog.log(this,
                     2,
                     "getParamsFromFlist(FList input):" +
                     "Invalid Plan Poid type");
            }
            return false;
         }
      }
      else {
         setPlanType("/plan");
      }
      setDeleted(PricingUtils.getDeletedInfoFromFlist(inFlist));
      setCreatedDate(
            PricingUtils.getTStampFromFlist(
                  inFlist,
                  FldCreatedT.getInst(),
                  PricingUtils.getEpochDate()));
      setModDate(
            PricingUtils.getTStampFromFlist(
                  inFlist,
                  FldModT.getInst(),
                  PricingUtils.getEpochDate()));
      setName(PricingUtils.getStrFromFlist(inFlist, FldName.getInst(), ""));
      setDescription(PricingUtils.getStrFromFlist(inFlist, FldDescr.getInst(), ""));
      setAcctDealName(PricingUtils.getStrFromFlist(inFlist, FldDealName.getInst(), ""));
      
      boolean retVal = true;
      int planFlags = 0x00;
      FldFlags fld = FldFlags.getInst();
      // A missing flags field does not stop population: bill-on-demand becomes false, and the
      // method returns false at the end after all arrays were read. For flags 0x100001, 0x100001 &
      // 0x100000 is 0x100000, so bill-on-demand is true.
      if(inFlist.hasField(fld)) {
         planFlags = PricingUtils.getIntFromFlist(inFlist, fld, 0);
      }
      else {
         retVal = false;
      }
      setBillOnDemand((planFlags & 0x100000) != 0);

      SparseArray limitsArray = PricingUtils.getArrayFromFlist(
            inFlist, FldLimit.getInst(), Constants.EMPTY_ARRAY);
      // Values and keys are enumerated in parallel, so the n-th key is the element id of the n-th
      // limit; a failing limit returns false and keeps the limits added before it.
      if(limitsArray != null) {
         Enumeration limitsEnum = limitsArray.getValueEnumerator();
         Enumeration idsEnum = limitsArray.getKeyEnumerator();
         FList aFlistElem = null;
         Integer id = null;
         while(limitsEnum.hasMoreElements()) {
            aFlistElem = (FList)limitsEnum.nextElement(); 
            id = (Integer)idsEnum.nextElement();
            if(!addLimit(aFlistElem, id.intValue())) {
               if(DefaultLog.doLog(2)) {
                  DefaultLog.log(this,
                        2,
                        "getParamsFromFlist(FList input):" +
                        "Unable to add Plan Limit");
               }
               return false;
            }
         }
      }

      SparseArray servicesArray = PricingUtils.getArrayFromFlist(
            inFlist, FldServices.getInst(), Constants.EMPTY_ARRAY);
      if(servicesArray != null) {
         Enumeration servicesEnum = servicesArray.getValueEnumerator();
         Enumeration idsEnum = servicesArray.getKeyEnumerator();
         FList aFlistElem = null;
         Integer id = null;
         while(servicesEnum.hasMoreElements()) {
            aFlistElem = (FList)servicesEnum.nextElement();
            id = (Integer)idsEnum.nextElement();
            // Services go through addService(FList,int), so the order of the services array
            // decides the grouping: a parent must come before its members.
            if(!addService(aFlistElem, id.intValue())) {
               if(DefaultLog.doLog(2)) {
                  DefaultLog.log(this,
                        2,
                        "getParamsFromFlist(FList input):" +
                        "Unable to add Plan Service object");
               }
               return false;
            }
         }
      }



      SparseArray balInfoArray = PricingUtils.getArrayFromFlist(
    		  inFlist, FldBalInfo.getInst(), Constants.EMPTY_ARRAY);
      if(balInfoArray != null) {
         Enumeration balInfoArrayEnum = balInfoArray.getValueEnumerator();
         Enumeration idsEnum = balInfoArray.getKeyEnumerator();
         FList aFlistElem = null;
         Integer id = null;
         while(balInfoArrayEnum.hasMoreElements()) {
            aFlistElem = (FList)balInfoArrayEnum.nextElement();
            id = (Integer)idsEnum.nextElement();
            // Each element id is passed to BalanceInfo.populate together with its element.
            if(!addBalanceInfo(aFlistElem, id.intValue())) {
               if(DefaultLog.doLog(2)) {
                  DefaultLog.log(this,
                        2,
                        "getParamsFromFlist(FList input):" +
                        "Unable to add Balance Info object");
               }
               return false;
            }
         }
      }
      
      SparseArray consumptionRuleArray = PricingUtils.getArrayFromFlist(
    		  inFlist, FldRules.getInst(), Constants.EMPTY_ARRAY);
      if(consumptionRuleArray != null) {
         Enumeration keyEnum = consumptionRuleArray.getKeyEnumerator();
         FList aFlistElem = null;
         Integer id = null;
         // Rules are fetched by key with elementAt rather than through a value enumerator. Unlike
         // the other arrays, a rule that cannot be added is only logged, and reading continues.
         while(keyEnum.hasMoreElements()) {
            id = (Integer)keyEnum.nextElement();
            aFlistElem = consumptionRuleArray.elementAt(id);
            if(!addConsumptionRule(aFlistElem, id.intValue())) {
               if(DefaultLog.doLog(2)) {
                  DefaultLog.log(this,
                        2,
                        "getParamsFromFlist (FList input):" +
                        "Unable to add Consumption Rule info object");
               }
            }
         }
      }
      // Loading does not count as a change: the dirty mark set by the setters is cleared and the
      // object is marked as no longer new. The early returns above skip both steps.
      setDirty(false);
      setNew(false);
      return retVal;
   }

   /**
    * Populate plan object from the specified plan object
    * @param plan
    * @return
    */
   protected boolean getParamsFromSpec(Plan plan) {
      // Scalars are copied through the setters and mOptions directly. Collections are cleared and
      // refilled with copies; the copy methods' results are not checked, so a partial copy still
      // returns true.
      if(plan == null) {
         if(DefaultLog.doLog(2)) {
            DefaultLog.log(this,
                  2,
                  "getParamsFromSpec(Plan plan):" +
                  "Null or invalid plan object");
         }
         return false;
      }
      setCreatedDate(plan.getCreatedDate());
      setModDate(plan.getModDate());
      setPlanType(plan.getPlanType());
      setName(plan.getName());
      setDescription(plan.getDescription());
      setAcctDealName(plan.getAcctDealName());
      setDeleted(plan.isDeleted());
      setBillOnDemand(plan.isBillOnDemand());
      mOptions = plan.usesOptions();
      removeAllLimits();
      removeAllServices();
      removeAllBalanceInfos();
      removeAllConsumptionRules();
      copyAllLimits(plan);
      copyAllServices(plan);
      copyAllBalanceInfos(plan); 
      copyAllConsumptionRules(plan);
      // The copy takes the source's dirty state instead of staying dirty from the setters, and is
      // marked as not new.
      setDirty(plan.isDirty());
      setNew(false);
      return true;
   }
   /**
    * Public access to getPlanServiceHashIndex: the top-level index of the service with this hash,
    * or of the group containing it, and -1 if none.
    */
   public int getIndexOfPlanService(int hashcode) {
	   return getPlanServiceHashIndex(hashcode);
   }
   
   /**
    * resourceId is the rules array element id; the rule is built by populate and then added with
    * the null and duplicate checks of addConsumptionRule(PlanConsumptionRule).
    */
   public boolean addConsumptionRule(FList inFlist, int resourceId) {
	      if(inFlist == null) {
	         if(DefaultLog.doLog(2)) {
	            DefaultLog.log(this,
	                  2,
	                  "addLimit(FList input, int resource):" +
	                  "Null input flist");
	         }
	         return false;
	      }
	      PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();
	      if(!planConsumptionRule.populate(inFlist, resourceId)) {
	         if(DefaultLog.doLog(2)) {
	            DefaultLog.log(this,
	                  2,
	                  "addLimit(FList input, int resource):" +
	                  "Unable to populate with Consumption Rule flist");
	         }
	         return false;
	      }
	      return addConsumptionRule(planConsumptionRule);
	   }

	   /**
	    * Builds a rule from a resource id and a rule id, then adds it under the same null and
	    * duplicate checks.
	    */
	   public boolean addConsumptionRule(int resourceId, int consumptionRuleId) {

	      PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();
	      if(!planConsumptionRule.populate(resourceId, consumptionRuleId)) {
	         if(DefaultLog.doLog(2)) {
	            DefaultLog.log(this,
	                  2,
	                  "addLimit(int resource, int consumptionRule):" +
	                  "Unable to populate with Consumption Rule fields");
	         }
	         return false;
	      }
	      return addConsumptionRule(planConsumptionRule);
	   }

	   /**
	    * Duplicates are judged by PlanConsumptionRule.equals through indexOf; a duplicate or a
	    * null is refused without marking the plan dirty.
	    */
	   public boolean addConsumptionRule(PlanConsumptionRule planConsumptionRule) {
	      if(planConsumptionRule == null) {
	         if(DefaultLog.doLog(2)) {
	            DefaultLog.log(this,
	                  2,
	                  "addLimit(PlanLimit planLimit):" +
	                  "Null or invalid plan limit object");
	         }
	         return false;
	      }
	      int index = mConsumptionRules.indexOf(planConsumptionRule);
	      if (index >= 0) {
	         if(DefaultLog.doLog(2)) {
	            DefaultLog.log(this,
	                  2,
	                  "addLimit(PlanLimit planLimit):" +
	                  "Duplicate Limit Array element(by resource id)");
	         }
	         return false;
	      }
	      setDirty(true);
	      return mConsumptionRules.add(planConsumptionRule);
	   }
	   /**
	    * Appends copies of the source's rules and stops with false at the first rule that cannot
	    * be populated or is already present, keeping the rules copied before it.
	    */
	   public boolean copyAllConsumptionRules(Plan plan) {
	      if(plan == null) {
	         if(DefaultLog.doLog(2)){
	            DefaultLog.log(this,
	                  2,
	                  "copyAllLimits(Plan plan):" +
	                  "Null or invalid plan object");
	         }
	         return false;
	      }
	      int count = plan.getConsumptionRulesCount();
	      for(int i=0; i<count; i++) {
	         PlanConsumptionRule planConsumptionRule = new PlanConsumptionRule();
	         if(!planConsumptionRule.populate(plan.getConsumptionRuleAt(i))) {
	            if(DefaultLog.doLog(2)){
	               DefaultLog.log(this,
	                     2,
	                     "copyAllConsumptionRules(Plan plan):" +
	                     "Unable to populate with PlanConsumptionRule object");
	            }
	            return false;
	         }
	         if(!addConsumptionRule(planConsumptionRule)) {
	            if(DefaultLog.doLog(2)){
	               DefaultLog.log(this,
	                     2,
	                     "copyAllConsumptionRules(Plan plan):" +
	                     "Unable to add PlanConsumptionRule object");
	            }
	            return false;
	         }
	      }
	      return true;
	   }
	   /**
	    * Returns the first rule, in insertion order, whose getResource equals resourceId; null if
	    * none does.
	    */
	   public PlanConsumptionRule findConsumptionRule(int resourceId) {

	      int count = mConsumptionRules.size();
	      for(int i = 0; i < count; i++) {
	    	 PlanConsumptionRule consumptionRule = (PlanConsumptionRule)mConsumptionRules.get(i);
	         if(consumptionRule.getResource() == resourceId)
	            return consumptionRule;
	      }
	      return null;
	   }
	   public int getConsumptionRulesCount()
	   {
		   // The null guard returns 0 for a missing list; the constructor creates the list before
		   // anything else can use it.
		   if(mConsumptionRules != null)
		   {
			   return mConsumptionRules.size();
		   }
		   return 0;
	   }
	   
	   /**
	    * Linear scan by hashCode, as getLimit does for limits; null when nothing matches.
	    */
	   public PlanConsumptionRule getConsumptionRule(int hashcode) {

		      int count = getConsumptionRulesCount();
		      for(int i = 0; i < count; i++) {
		    	 PlanConsumptionRule aRule = getConsumptionRuleAt(i);
		         if(aRule.hashCode() == hashcode) return aRule;
		      }
		      return null;
		   }
	   
	   
	  
	   
	   /**
	    * Get plan consumption rule at the given index
	    * @param index
	    * @return
	    */
	   public PlanConsumptionRule getConsumptionRuleAt(int index) {
	      // Returns null for an out-of-range index instead of throwing.
	      if((index >= 0) && (index < mConsumptionRules.size()))
	         return (PlanConsumptionRule)mConsumptionRules.get(index);
	      else
	         return null;
	   }
	   
	   public boolean setConsumptionRule(int index, PlanConsumptionRule planConsumptionRule) {
		      // An out-of-range index fails whatever the argument, and a null at a valid index is
		      // refused; replacing skips the duplicate check of addConsumptionRule.
		      if((index >= 0) && (index < mConsumptionRules.size())) {
		         if(planConsumptionRule == null) {
		            if(DefaultLog.doLog(2)){
		               DefaultLog.log(this,
		                     2,
		                     "setConsumptionRule: Null plan consumption rule object");
		            }
		            return false;
		         }
		         mConsumptionRules.set(index, planConsumptionRule);
		         setDirty(true);
		         return true;
		      }
		      else
		      {
		         if(DefaultLog.doLog(2))
		         {
		            DefaultLog.log(this,
		                  2,
		                  "setConsumptionRule: the given index is out of range");
		         }
		         return false;
		      }
		   }
	   
	   public void removeConsumptionRule(int index) {
		      // An out-of-range index is ignored with no change to the list or the dirty state.
		      if((index >= 0) && (index < mConsumptionRules.size())) {
		    	  mConsumptionRules.remove(index);
		         setDirty(true);
		      }
		   }
}
