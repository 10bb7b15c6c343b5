package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldDiscountCycleValidity;
import com.portal.pcm.fields.FldDiscountFlags;
import com.portal.pcm.fields.FldDiscountUsageValidity;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldMode;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldOwnMax;
import com.portal.pcm.fields.FldOwnMin;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPriority;
import com.portal.pcm.fields.FldProvisioningTag;
import com.portal.pcm.fields.FldPurchaseMax;
import com.portal.pcm.fields.FldPurchaseMin;
import com.portal.pcm.fields.FldStartT;
import com.portal.pcm.fields.FldType;
import com.portal.pcm.fields.FldUsageMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * Data layer class for a Discount object
 *
 */
public class Discount extends PricingPersistence
{

	/**
	 * Discount name 
	 */
	private String mName;

	/**
	 * Discount Description
	 */
	private String mDesc;

	/**
	 * Discount Type String
	 */
	private String mDiscountTypeStr;

	/**
	 * Discount Start Date
	 */
	private Date mStartDate;

	/**
	 * Discount created date
	 */
	private Date mCreatedDate;

	/**
	 * Discount end date
	 */
	private Date mEndDate;

	/**
	 * Discount modified date
	 */
	private Date mModifiedDate;

	/**
	 * Discount permitted value
	 */
	private String mPermitted;

	private BigDecimal mPriority;

	/**
	 * Discount reservation own min funds
	 */
	private BigDecimal mOwnMin;

	/**
	 * Discount reservation own max funds
	 */
	private BigDecimal mOwnMax;

	/**
	 * Discount reservation purchase min funds
	 */
	private BigDecimal mPurchaseMin;

	/**
	 * Discount reservation purchase max funds
	 */
	private BigDecimal mPurchaseMax;

	/**
	 * Discount Usage map array
	 */
	private ArrayList mUsageMap;

	/**
	 * Discount type
	 */
	private int mType;

	/**
	 * Discount mode/state
	 */
	private int mMode;

	/**
	 * Deletion status
	 */
	private boolean mDeleted;

	// index for the selected Usage Map
	private int mSelectedIndex;

	//Discount Cycle Validity fields

	/**
	 * Defines whether to apply AND or OR logic between cycle start date  and discount validity start
	 */
	private int discountCycleFromFlag = 2;
	/**
	 * Defines whether to apply AND or OR logic between cycle end date  and discount validity end
	 */
	private int discountCycleToFlag = 2;
	/**
	 * Defines whether to apply discount validity dates only or in combination with cycle dates
	 */
	private int discountCycleOnlyFlag = 2;

	//Discount Usage Validity fields
	
	/**
	 * Defines whether to apply AND or OR logic between usage start date  and discount validity start
	 */
	private int discountUsageFromFlag = 2;
	/**
	 * Defines whether to apply AND or OR logic between usage end date  and discount validity end
	 */
	private int discountUsageToFlag = 2;
	/**
	 * Defines whether to apply discount validity dates only or in combination with usage
	 */
	private int discountUsageOnlyFlag = 2;

	/**
	 * Provisioning Tag
	 */
	private String mProvisionTag = null;
	

	/**
	 * Default Constructor 
	 *
	 */
	public Discount() {
		init();
	}

	/**
	 * Copy Constructor
	 *
	 * @param object object to copy from
	 */
	public Discount(Discount object) {
		// init is not called here, so a null source leaves every field at its Java default,
		// including a null usage-map list; getUsageMapCount then returns -1 and addUsageMap only
		// logs.
		duplicate(object);
		setNew(false);
	}

	/**
	 * Copies all attributes of the object passed in.
	 *
	 * @param object object to copy from
	 */
	public void duplicate(Discount object) {
		if(object == null) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(
					this,
					2,
					"duplicate: discount object is null");
			return;
		}

		// getName trims, so the copy's name may differ from the source's stored value by
		// surrounding whitespace.
		setName(object.getName());
		setDescription(object.getDescription());
		setType(object.getType());
		setStartDate(object.getStartDate());
		setEndDate(object.getEndDate());
		setEnumDiscountType(object.getEnumDiscountType());
		setMode(object.getMode());
		setPriority(object.getPriority());
		setPurchaseMin(object.getPurchaseMin());
		setPurchaseMax(object.getPurchaseMax());
		setOwnMin(object.getOwnMin());
		setOwnMax(object.getOwnMax());
		setDeleted(object.isDeleted());
		setCreatedDate(object.getCreatedDate());
		setModifiedDate(object.getModifiedDate());
		setProvisionTag(object.getProvisionTag());
		setPermitted(object.getPermitted());
		mSelectedIndex = object.getSelectedUsageMapIndex();

		discountCycleFromFlag = object.getDiscountCycleFromFlag();
		discountCycleToFlag = object.getDiscountCycleToFlag();
		discountCycleOnlyFlag = object.getDiscountCycleOnlyFlag();

		discountUsageFromFlag = object.getDiscountUsageFromFlag();
		discountUsageToFlag = object.getDiscountUsageToFlag();
		discountUsageOnlyFlag = object.getDiscountUsageOnlyFlag();

		//clear List array
		mUsageMap = new ArrayList();
		// Each usage map is copied through the DiscountUsageMap copy constructor, so editing the
		// copy's maps does not touch the source. The date fields above are set by reference, so
		// both objects hold the same Date instances.
		int usageMapCount = object.getUsageMapCount();
		for(int i = 0; i < usageMapCount; i++) {
			DiscountUsageMap usageMap = object.getUsageMap(i);
			DiscountUsageMap copy =
				new DiscountUsageMap(usageMap);

			addUsageMap(copy);
		}

		// The setters above marked the copy dirty; it is reset so the copy starts out as an
		// unmodified, persisted object.
		setNew(false);
		setDirty(false);

	}

	/**
	 * Populates the object from the given flist
	 *
	 * @param flist basic discount plist 
	 * 
	 * @return boolean specifies success/failure
	 */
	public boolean populate(FList flist) {
		if(flist == null) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Discount:populate - Null FList");

			return false;
		}

		FldPoid fldPoid = FldPoid.getInst();

		// A poid whose type fails isValid makes populate fail before any other field is read.
		Poid poid = PricingUtils.getPoidFromFlist(flist, fldPoid);
		// no poid on the flist: use the base discount type
		if(poid == null)
			setType("/discount");
		else {
			String poidType = poid.getType();
			if(isValid(poidType))
				setType(poidType);
			else {
				if(DefaultLog.doLog(2))
					DefaultLog.log(this,
						2,
						"Discount:populate - Invalid poid type for discount");

				return false;
			}
		}

		setDeleted(PricingUtils.getDeletedInfoFromFlist(flist));

		// Stays true only if all five numeric fields below are present; each missing one sets it
		// to false.
		boolean isNew = true;

		// apply default values for mandatory fields

		FldCreatedT fldCreatedT = FldCreatedT.getInst();
		FldModT fldModT = FldModT.getInst();
		FldStartT fldStartT = FldStartT.getInst();
		FldEndT fldEndT = FldEndT.getInst();

		// Absent timestamps fall back to the epoch date, the same value init uses.
		setCreatedDate(PricingUtils.getTStampFromFlist(flist, fldCreatedT, PricingUtils.getEpochDate()));
		setModifiedDate(PricingUtils.getTStampFromFlist(flist, fldModT, PricingUtils.getEpochDate()));
		setStartDate(PricingUtils.getTStampFromFlist(flist, fldStartT, PricingUtils.getEpochDate()));
		setEndDate(PricingUtils.getTStampFromFlist(flist, fldEndT, PricingUtils.getEpochDate()));

		setName(PricingUtils.getStrFromFlist(flist, FldName.getInst(), ""));
		setProvisionTag(PricingUtils.getStrFromFlist(flist, FldProvisioningTag.getInst(), ""));
		setDescription(PricingUtils.getStrFromFlist(flist, FldDescr.getInst(), ""));

		FldPriority fldPriority = FldPriority.getInst();
		BigDecimal defaultNum = Constants.BIG_DECIMAL_DEFAULT;
		if(flist.hasField(fldPriority)) {
			if(fldPriority == null)
				setPriority(defaultNum);
			else
				setPriority(PricingUtils.getDecimalFromFlist(flist, fldPriority, defaultNum));
		} else {
			isNew = false;
			setPriority(defaultNum);
		}

		FldOwnMax fldOwnMax = FldOwnMax.getInst();
		FldOwnMin fldOwnMin = FldOwnMin.getInst();
		if(flist.hasField(fldOwnMax))
			setOwnMax(PricingUtils.getDecimalFromFlist(flist, fldOwnMax, null));
		else {
			isNew = false;
			setOwnMax(null);
		}

		if(flist.hasField(fldOwnMin))
			setOwnMin(PricingUtils.getDecimalFromFlist(flist, fldOwnMin, null));
		else {
			isNew = false;
			setOwnMin(null);
		}

		// Minimums below Constants.BIG_DECIMAL_DEFAULT are raised to it, and addToFlist applies
		// the same floor when writing. A null minimum is kept as null.
		if(getOwnMin() != null && (getOwnMin().compareTo(defaultNum) == -1))
			setOwnMin(defaultNum);

		FldPurchaseMax fldPurchaseMax = FldPurchaseMax.getInst();
		FldPurchaseMin fldPurchaseMin = FldPurchaseMin.getInst();
		if(flist.hasField(fldPurchaseMax))
			setPurchaseMax(PricingUtils.getDecimalFromFlist(flist, FldPurchaseMax.getInst(), null));
		else {
			isNew = false;
			setPurchaseMax(null);
		}

		if(flist.hasField(fldPurchaseMin))
			setPurchaseMin(PricingUtils.getDecimalFromFlist(flist, FldPurchaseMin.getInst(), null));
		else {
			isNew = false;
			setPurchaseMin(null);
		}

		if(getPurchaseMin() != null && (getPurchaseMin().compareTo(defaultNum) == -1))
			setPurchaseMin(defaultNum);

		// A missing type comes back as 0, which setEnumDiscountType rejects, so the type keeps its
		// current value (602 on a new object).
		setEnumDiscountType(PricingUtils.getEnumFromFlist(flist, FldType.getInst(), 0));

		// A missing mode comes back as 0, which setMode replaces with 801.
		setMode(PricingUtils.getEnumFromFlist(flist, FldMode.getInst(), 0));
		setPermitted(PricingUtils.getStrFromFlist(flist, FldPermitted.getInst(), ""));

		// Usage maps are appended to the current list, so populating the same object twice
		// accumulates maps. If one element fails, the maps added before it stay in the list.
		SparseArray usagemaplist = PricingUtils.getArrayFromFlist(flist, FldUsageMap.getInst(), Constants.EMPTY_ARRAY);

		Enumeration usagemaplistenum = usagemaplist.getValueEnumerator();
		while(usagemaplistenum.hasMoreElements()) {
			FList elem = (FList)usagemaplistenum.nextElement();

			// create a Usage Map object from the flist
			DiscountUsageMap bal = new DiscountUsageMap();
			if(bal.populate(elem) == false) {
				if(DefaultLog.doLog(2))
					DefaultLog.log(this,
						2,
						"Discount:populate - Unable to populate Usage Map list");
				return false;
			}
			addUsageMap(bal);
		}

		// Validity rules are positional: element 0 is the from flag, 1 the to flag and 2 the only
		// flag, the same indexes addToFlist writes. A missing element leaves the current flag
		// unchanged, which is 2 on a new object.
		SparseArray usageValidityRules =
			PricingUtils.getArrayFromFlist(flist, FldDiscountUsageValidity.getInst(), Constants.EMPTY_ARRAY);
		usageValidityRules.getKeyEnumerator();
		try {
			//populate "from" rule
			FList fromFlag = usageValidityRules.elementAt(0);
			if(fromFlag != null)
				setDiscountUsageFromFlag(fromFlag.get(FldDiscountFlags.getInst()));

			//populate "to" rule
			FList toFlag = usageValidityRules.elementAt(1);
			if(toFlag != null)
				setDiscountUsageToFlag(toFlag.get(FldDiscountFlags.getInst()));

			//populate "only" rule
			FList onlyFlag = usageValidityRules.elementAt(2);
			if(onlyFlag != null)
				setDiscountUsageOnlyFlag(onlyFlag.get(FldDiscountFlags.getInst()));

			//DiscountCycleValidity
			usageValidityRules = PricingUtils.getArrayFromFlist(flist, FldDiscountCycleValidity.getInst(), Constants.EMPTY_ARRAY);

			//populate "from" rule
			fromFlag = usageValidityRules.elementAt(0);
			if(fromFlag != null)
				setDiscountCycleFromFlag(fromFlag.get(FldDiscountFlags.getInst()));

			//populate "to" rule
			toFlag = usageValidityRules.elementAt(1);
			if(toFlag != null)
				setDiscountCycleToFlag(toFlag.get(FldDiscountFlags.getInst()));

			//populate "only" rule
			onlyFlag = usageValidityRules.elementAt(2);
			if(onlyFlag != null)
				setDiscountCycleOnlyFlag(onlyFlag.get(FldDiscountFlags.getInst()));

		} catch (EBufException e) {
			DefaultLog.log(this,
				2,
				"Discount:populate - Unable to populate Discount Validity rules ");

			return false;
		}

		// The setters called above each marked the object dirty, so the flags are reset here to
		// show a freshly loaded, unmodified discount.
		setDirty(false);
		setNew(false);
		// The result is true only when priority, own min/max and purchase min/max were all on the
		// flist; a missing one clears isNew but still counts as a successful populate. Every
		// failure path returns false before this point, and whatever it had already set stays on
		// the object.
		return isNew;
	}

	/**
	 * Adds the data in the current object to the given flist
	 *
	 * @param flist flist to add to
	 *
	 * @return boolean
	 */
	public boolean addToFlist(FList flist) {

		if(flist == null) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Discount:addToFlist - Null FList");

			return false;
		}

		// Populate  FList
		FList dis_elem = new FList();

		// The deleted flag field is written only for deleted discounts; otherwise it is left off
		// the element.
		if(isDeleted())
			dis_elem.set(FldDeletedFlag.getInst(), 0);

		// populate price and validity related data
		dis_elem.set(FldCreatedT.getInst(), getCreatedDate());
		dis_elem.set(FldModT.getInst(), getModifiedDate());
		dis_elem.set(FldStartT.getInst(), getStartDate());
		dis_elem.set(FldEndT.getInst(), getEndDate());

		// A null field is still set on the element, without a value, so every discount element
		// carries the same set of fields.
		if(mName != null)
			dis_elem.set(FldName.getInst(), getName());
		else
			dis_elem.set(FldName.getInst());

		if(mDesc != null)
			dis_elem.set(FldDescr.getInst(), getDescription());
		else
			dis_elem.set(FldDescr.getInst());

		if(mOwnMax != null)
			dis_elem.set(FldOwnMax.getInst(), getOwnMax());
		else
			dis_elem.set(FldOwnMax.getInst());

		BigDecimal defaultNum = Constants.BIG_DECIMAL_DEFAULT;
		BigDecimal ownmin = getOwnMin();
		// Only the written value is raised to the default; the stored own min is left as it is.
		if(ownmin != null && ownmin.compareTo(defaultNum) == -1)
			ownmin = defaultNum;

		if(ownmin != null)
			dis_elem.set(FldOwnMin.getInst(), ownmin);
		else
			dis_elem.set(FldOwnMin.getInst());

		BigDecimal priority = getPriority();
		if(priority != null)
			dis_elem.set(FldPriority.getInst(), priority);
		else
			dis_elem.set(FldPriority.getInst());

		BigDecimal purmax = getPurchaseMax();
		if(purmax != null)
			dis_elem.set(FldPurchaseMax.getInst(), purmax);
		else
			dis_elem.set(FldPurchaseMax.getInst());

		BigDecimal purmin = getPurchaseMin();
		if(purmin != null && purmin.compareTo(defaultNum) == -1)
			purmin = defaultNum;

		if(purmin != null)
			dis_elem.set(FldPurchaseMin.getInst(), purmin);
		else
			dis_elem.set(FldPurchaseMin.getInst());

		dis_elem.set(FldType.getInst(), getEnumDiscountType());

		dis_elem.set(FldMode.getInst(), getMode());

		String permitted = getPermitted();
		if(permitted != null)
			dis_elem.set(FldPermitted.getInst(), permitted);
		else
			dis_elem.set(FldPermitted.getInst());

		String provisionTag = getProvisionTag();
		if(provisionTag != null)
			dis_elem.set(FldProvisioningTag.getInst(), provisionTag);
		else
			dis_elem.set(FldProvisioningTag.getInst());

		// Populate the EventUsageMap List
		int usageMapCount = getUsageMapCount();
		// On failure this returns before dis_elem is attached, so the caller's flist gets no
		// partial discount element, although earlier usage maps may already be on dis_elem.
		for(int i = 0; i < usageMapCount; i++) {
			DiscountUsageMap usageMap = getUsageMap(i);
			if(usageMap.addToFlist(dis_elem) == false) {
				if(DefaultLog.doLog(2))
					DefaultLog.log(this,
						2,
						"Discount:addToFlist - Unable to add to the discount usage map flist");

				return false;
			}
		}

		// Create Flist for related to the Discount Usage Validity flags
		FList usage = new FList();

		// Indexes 0, 1 and 2 must match the order populate reads back: from, to, only.
		usage.set(FldDiscountFlags.getInst(), getDiscountUsageFromFlag());
		dis_elem.setElement(FldDiscountUsageValidity.getInst(), 0, usage);

		usage = new FList();
		usage.set(FldDiscountFlags.getInst(), getDiscountUsageToFlag());
		dis_elem.setElement(FldDiscountUsageValidity.getInst(), 1, usage);

		usage = new FList();
		usage.set(FldDiscountFlags.getInst(), getDiscountUsageOnlyFlag());
		dis_elem.setElement(FldDiscountUsageValidity.getInst(), 2, usage);

		//Create flist related to the Discount Cycle Validity flags
		FList cycle = new FList();

		cycle.set(FldDiscountFlags.getInst(), getDiscountCycleFromFlag());
		dis_elem.setElement(FldDiscountCycleValidity.getInst(), 0, cycle);

		cycle = new FList();
		cycle.set(FldDiscountFlags.getInst(), getDiscountCycleToFlag());
		dis_elem.setElement(FldDiscountCycleValidity.getInst(), 1, cycle);

		cycle = new FList();
		cycle.set(FldDiscountFlags.getInst(), getDiscountCycleOnlyFlag());
		dis_elem.setElement(FldDiscountCycleValidity.getInst(), 2, cycle);

		// At the end, add Discount to the Flist
		PricingUtils.addElemToFlist(flist, FldDiscounts.getInst(), dis_elem);

		return true;
	}

	/**
	 * @return discount type string
	 */
	public String getType() {
		return mDiscountTypeStr;
	}

	/**
	 * Sets the type of discount.
	 * 
	 * @param type /discount/volume
	 */
	public void setType(String type) {
		mDiscountTypeStr = type;
		// Every setter marks the object dirty, even when the new value equals the old one.
		setDirty(true);
	}

	/**
	 * Return the discount name
	 *
	 * @return Discount Name.
	 */
	public String getName() {
		// Returns the trimmed name while the stored value keeps any surrounding whitespace.
		return mName.trim();
	}

	/**
	 * Sets the name of the discount
	 *
	 * @param name discount name
	 */
	public void setName(String name) {
		mName = name;
		setDirty(true);
	}

	/**
	 * Returns the description for the discount
	 *
	 * @return description for the discount
	 */
	public String getDescription() {
		return mDesc;
	}

	/**
	 * Sets the description for the discount
	 *
	 * @param description discount description
	 */
	public void setDescription(String description) {
		mDesc = description;
		setDirty(true);
	}

	/**
	 * Returns the start date for the discount.
	 *
	 * @return start date
	 */
	public Date getStartDate() {
		return mStartDate;
	}

	/**
	 * Sets the start date for the discount.
	 *
	 * @param date start date
	 */
	public void setStartDate(Date date) {
		mStartDate = date;
		setDirty(true);
	}

	/**
	 * Returns the end date for the discount.
	 *
	 * @return end date
	 */
	public Date getEndDate() {
		return mEndDate;
	}

	/**
	 * Sets the end date for the discount.
	 *
	 * @param date end date
	 */
	public void setEndDate(Date date) {
		mEndDate = date;
		setDirty(true);
	}

	/**
	 * Returns the created date for the discount.
	 *
	 * @return created date
	 */
	public Date getCreatedDate() {
		return mCreatedDate;
	}

	/**
	 * Sets the created date for the discount.
	 *
	 * @param date created date
	 */
	public void setCreatedDate(Date date) {
		mCreatedDate = date;
		setDirty(true);
	}

	/**
	 * Returns the modified date for the discount.
	 *
	 * @return modified date
	 */
	public Date getModifiedDate() {
		return mModifiedDate;
	}

	/**
	 * Sets the modified date for the discount.
	 *
	 * @param date modified date
	 */
	public void setModifiedDate(Date date) {
		mModifiedDate = date;
		setDirty(true);
	}

	/**
	 * Returns the provisioning tag for the discount
	 *
	 * @return provisioning tag for the discount
	 */
	public String getProvisionTag() {
		return mProvisionTag;
	}

	/**
	 * Sets the provisioning tag for the discount
	 *
	 * @param tag provisioning tag for the discount
	 */
	public void setProvisionTag(String tag) {
		mProvisionTag = tag;
		setDirty(true);
	}

	/**
	 * Sets/Updates the UsageMap element at the given index with the given
	 * UsageMap object
	 *
	 * @param index index to replace
	 * @param usage usage map object to set
	 */
	public boolean setUsageMap(int index, DiscountUsageMap usage) {
		// Only replaces an existing position from 0 to count - 1; use addUsageMap to append.
		if(index < 0 || index >= mUsageMap.size()) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,
					2,
					"setUsageMap: the given index is out of range");

			return false;
		}

		if(usage == null) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "setUsageMap: NullUsageMap object");

			return false;
		}

		mUsageMap.set(index, usage);
		setDirty(true);
		return true;
	}

	
	/**
	 * Returns the discount type
	 *
	 * @return discount type
	 */
	public int getEnumDiscountType() {
		return mType;
	}

	/**
	 * Sets the discount type
	 *
	 * @param type discount type
	 */
	public void setEnumDiscountType(int type) {
		// Only 601, 602 and 603 are accepted; any other value is logged and ignored, leaving the
		// previous type and dirty state unchanged.
		if((type != 601
			&& type != 602
			&& type != 603)) {
			if(DefaultLog.doLog(2))
				DefaultLog.log(this,
					2,
					"Discount:setEnumProdType() - Not a valid discount type");
		} else {
			mType = type;
			setDirty(true);
		}
	}

	/**
	 * Returns the discount state
	 *
	 * @return discount mode/state
	 */
	public int getMode() {
		return mMode;
	}

	/**
	 * Set the discount state/mode
	 *
	 * @param m discount state/mode
	 */
	public void setMode(int m) {
		// Unlike the type setter, an invalid mode is not ignored: it is replaced by 801 and the
		// object is still marked dirty. For example, setMode(0) leaves the mode at 801.
		switch(m) {
			case 801:
			case 802:
			case 803:
			mMode = m;
			setDirty(true);
			break;
			default:
			m = 801;
			setDirty(true);
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Discount:setMode() - Not a valid discount mode");
		}

		// Both branches end here, so mMode is always one of 801, 802 or 803 after the call.
		mMode = m;
	}

	/**
	* Returns the discount priority. If not set, defaults to Constants.BIG_DECIMAL_DEFAULT value
	*
	* @return discount priority
	*/
	public BigDecimal getPriority() {
		// Never returns null, so addToFlist always writes a priority value.
		if(mPriority == null)
			return Constants.BIG_DECIMAL_DEFAULT;
		else
			return mPriority;
	}

	/**
	* Sets the discount priority
	*
	* @param bd priority
	*/
	public void setPriority(BigDecimal bd) {
		mPriority = bd;
		setDirty(true);
	}

	/**
	* Returns the discount minimum funds required to be available in the account during the purchase
	*
	* @return discount minimum purchase limit
	*/
	public BigDecimal getPurchaseMin() {
		return mPurchaseMin;
	}

	/**
	* Sets the minimum funds required to be available in the account during the purchase
	*
	* @param bd discount minimum purchase limit
	*/
	public void setPurchaseMin(BigDecimal bd) {
		mPurchaseMin = bd;
		setDirty(true);
	}

	/**
	* Returns the discount maximum funds required to be available in the account during the purchase
	*
	* @return discount maximum purchase limit
	*/
	public BigDecimal getPurchaseMax() {
		return mPurchaseMax;
	}

	/**
	 * Sets the maximum funds required to be available in the account during the purchase
	 *
	 * @param bd discount maximum purchase limit
	 */
	public void setPurchaseMax(BigDecimal bd) {
		mPurchaseMax = bd;
		setDirty(true);
	}

	/**
	* Returns the discount minimum funds to own.
	*
	* @return minimum funds to own
	*/
	public BigDecimal getOwnMin() {
		return mOwnMin;
	}

	/**
	* Sets the discount minimum funds to own.
	*
	* @param bd discount minimum funds to own 
	*/
	public void setOwnMin(BigDecimal bd) {
		mOwnMin = bd;
		setDirty(true);
	}

	/**
	 * Returns the discount maximum funds to own
	 *
	 * @return maximum funds to own
	 */
	public BigDecimal getOwnMax() {
		return mOwnMax;
	}

	/**
	 * Sets the discount maximum funds to own
	 *
	 * @param bd maximum funds to own
	 */
	public void setOwnMax(BigDecimal bd) {
		mOwnMax = bd;
		setDirty(true);
	}

	/**
	* Returns the permitted value for the discount
	*
	* @return Discount permitted value
	*/
	public String getPermitted() {
		return mPermitted;
	}

	/**
	* Sets the permitted value for the discount
	*
	* @param s permitted value
	*/
	public void setPermitted(String s) {
		mPermitted = s;
		setDirty(true);
	}

	/**
	* Returns the deletion status for the discount
	*
	* @return whether the discount is deleted or not
	*/
	public boolean isDeleted() {
		return mDeleted;
	}

	/**
	* Sets the deletion status for the discount
	*
	* @param val delete status
	*/
	public void setDeleted(boolean val) {
		mDeleted = val;
		setDirty(true);
	}

	/**
	 * Returns the number of USage maps attached to the discount
	 *
	 * @return # of usage maps
	 */
	public int getUsageMapCount() {
		// -1 only when the list is null; loops using this count then run zero times.
		if(mUsageMap != null)
			return mUsageMap.size();
		else
			return -1;
	}

	/**
	 * Returns discount first cycle flag
	 *
	 * @return int discount first cycle flag
	 */

	public int getDiscountCycleFromFlag() {
		return discountCycleFromFlag;
	}

	/**
	 * Sets the discount first cycle flag
	 *
	 * @param flag discount first cycle flag
	 */
	public void setDiscountCycleFromFlag(int flag) {
		discountCycleFromFlag = flag;
		setDirty(true);
	}

	/**
	* Returns discount last cycle flag
	*
	* @return discount last cycle flag
	*/
	public int getDiscountCycleToFlag() {
		return discountCycleToFlag;
	}

	/**
	* Sets  the last cycle flag
	*
	*  @param flag  discount last cycle flag
	*/
	public void setDiscountCycleToFlag(int flag) {
		discountCycleToFlag = flag;
		setDirty(true);
	}

	/**
	* Returns discount only cycle flag
	*
	* @return discount only cycle flag
	*/
	public int getDiscountCycleOnlyFlag() {
		return discountCycleOnlyFlag;
	}

	/*
	* Sets the  only cycle  flag
	*
	*  @param flag  discount only cycle flag
	*/

	public void setDiscountCycleOnlyFlag(int flag) {
		discountCycleOnlyFlag = flag;
		setDirty(true);
	}

	/**
	* Returns discount last usage flag
	*
	* @return discount last usage flag
	*/
	public int getDiscountUsageToFlag() {
		return discountUsageToFlag;
	}

	/**
	* Sets  the last usage flag
	*
	*  @param flag  discount last usage flag
	*/

	public void setDiscountUsageToFlag(int flag) {
		discountUsageToFlag = flag;
		setDirty(true);
	}

	/**
	 * Returns discount first usage flag
	 *
	 * @return int discount first usage flag
	 */

	public int getDiscountUsageFromFlag() {
		return discountUsageFromFlag;
	}

	/**
	 * Sets the discount first usage flag
	 *
	 * @param flag discount first usage flag
	 */

	public void setDiscountUsageFromFlag(int flag) {
		discountUsageFromFlag = flag;
		setDirty(true);
	}

	/**
	 * Returns discount only usage flag
	 *
	 * @return discount only usage flag
	 */
	public int getDiscountUsageOnlyFlag() {
		return discountUsageOnlyFlag;
	}

	/**
	 * Sets the only usage flag
	 *
	 *  @param flag  discount only usage flag
	 */

	public void setDiscountUsageOnlyFlag(int flag) {
		discountUsageOnlyFlag = flag;
		setDirty(true);
	}

	/**
	* Returns the offset of the given UsageMap object in the array.
	* Returns -1 if the object is not found
	* 
	* @param usage usage map object to find
	* 
	* @return index
	*/
	public int indexOf(DiscountUsageMap usage) {
		// Matching uses equals on the list elements, so the first equal map's position is
		// returned.
		if(mUsageMap != null && usage != null)
			return mUsageMap.indexOf(usage);
		else
			return -1;
	}

	/**
	 * Returns the UsageMap object at the given index.
	 * Returns  a null if the index is out of bounds;
	 * 
	 * @param index index whose USagemap object is to be returned.
	 * 
	 * @return DiscountUsage map object
	 */

	public DiscountUsageMap getUsageMap(int index) {
		// Out-of-range or negative indexes give null rather than an exception.
		if(mUsageMap != null && (index >= 0 && index < mUsageMap.size()))
			return (DiscountUsageMap)mUsageMap.get(index);
		else
			return null;
	}

	/**
	 * Adds a new empty DiscountUsageMap object
	 */
	public void addUsageMap() {
		// Does nothing when the list is null, including the dirty flag.
		if(mUsageMap != null) {
			mUsageMap.add(new DiscountUsageMap());
			setDirty(true);
		}
	}

	/**
	 * Adds an DiscountUsageMap object to the end of the array list
	 * 
	 * @param bal DiscountUsageMap object to add
	 */
	public void addUsageMap(DiscountUsageMap bal) {
		// A null map is rejected with a log message, so the list never holds null entries through
		// this method.
		if(mUsageMap != null) {
			if(bal != null) {
				mUsageMap.add(bal);
				setDirty(true);
			} else if(DefaultLog.doLog(2))
				DefaultLog.log(this,
					2,
					"Discount:addUsageMap() - Object to add is Null");
		} else if(DefaultLog.doLog(2))
			DefaultLog.log(this,
				2,
				"Discount:addUsageMap() - DiscountUsageMap array is null");
	}

	/**
	 * Returns the UsageMap object with the matching event type specified
	 * 
	 * @param type usage map event type
	 * 
	 * @return DiscountUsageMap object with given usage map event type
	 */
	public DiscountUsageMap findUsageMap(String type) {
		int usageMapCount = getUsageMapCount();
		for(int i = 0; i < usageMapCount; i++) {
			DiscountUsageMap usageMap = getUsageMap(i);
			// Returns the first map whose event type matches; later maps with the same event type
			// are never returned.
			if(usageMap != null && usageMap.getEventType().equals(type))
				return usageMap;
		}
		return null;
	}

	/**
	 * Sets the specified usage resource as the current usage map object
	 *  
	 *  @param map usage map object
	 */
	public void setSelectedUsageMapIndex(DiscountUsageMap map) {
		// A map not in the list sets the index to -1; a null map leaves the index unchanged.
		// Selection never marks the object dirty.
		if(map != null)
			mSelectedIndex = indexOf(map);
	}

	/**
	 * Sets the current usage map index to the specified index
	 * 
	 * @param index usage map index to set
	 */

	public void setSelectedUsageMapIndex(int index) {
		mSelectedIndex = index;
	}

	/**
	 * Returns the current usage map object index
	 * 
	 * @return selected usage map index.
	 */
	public int getSelectedUsageMapIndex() {
		return mSelectedIndex;
	}

	/**
	 * Deletes the DiscountUsageMap object at the specified index
	 * 
	 * @param index usage map index to delete
	 */
	public void deleteUsageMap(int index) {
		// An index outside the list is ignored.
		if(mUsageMap != null && !mUsageMap.isEmpty() && (index >= 0) && (index < mUsageMap.size())) {
			mUsageMap.remove(index);
			setDirty(true);
		}
	}

	/**
	 * Removes the given DiscountUsageMap object from the array
	 * 
	 * @param bal  discount usage map object to delete
	 */
	public void deleteUsageMap(DiscountUsageMap bal) {
		if(mUsageMap != null) {
			// Removes the first element equal to bal; a map not in the list leaves the list and
			// the dirty flag unchanged.
			int index = mUsageMap.indexOf(bal);
			if((index >= 0) && (index < mUsageMap.size())) {
				mUsageMap.remove(index);
				setDirty(true);
			}
		}
	}

	/**
	* Initialization routine. Initializes private elements such
	* as arrays and sets default values.
	*
	*/
	private void init() {
		mName = "";
		mDesc = "";
		mPermitted = "";
		mDiscountTypeStr = "";
		// Starts from type 602 and mode 801, both values the validating setters accept.
		mType = 602;
		mMode = 801;
		mStartDate = PricingUtils.getEpochDate();
		mCreatedDate = PricingUtils.getEpochDate();
		mEndDate = PricingUtils.getEpochDate();
		mModifiedDate = PricingUtils.getEpochDate();
		mUsageMap = new ArrayList();

		mDeleted = false;
		// -1 means no usage map is selected.
		mSelectedIndex = -1;

		// Only the default constructor marks the object new; copy and populate both clear it.
		setNew(true);
	}

	/**
	 * Returns true if the given object type is valid for Discount object.
	 *
	 * @param value discount type to validate
	 * 
	 * @return boolean
	 */
	private boolean isValid(String value) {
		// Accepts any type that begins with /discount, including subtypes such as
		// /discount/volume.
		if(value != null && value.startsWith("/discount"))
		return true;
		else
		return false;
	}
}
