/*
 * Holds one configuration row of a pipeline rate plan version and moves it to and from an FList,
 * using the same nineteen field keys in both directions. populate fills every member from an input
 * FList, substituting defaults for absent fields, then resets the persistence flags inherited from
 * PricingPersistence. addToFlist builds a nested FList from the getters and appends it as an
 * element of the parent's FldRateplanCnf array. Every setter marks the object dirty, so any bulk
 * assignment must be followed by explicit setDirty and setNew calls to leave meaningful flags.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldAddonCharge;
import com.portal.pcm.fields.FldAddonType;
import com.portal.pcm.fields.FldAltPriceModel;
import com.portal.pcm.fields.FldImpCatName;
import com.portal.pcm.fields.FldImpactCategory;
import com.portal.pcm.fields.FldInfo;
import com.portal.pcm.fields.FldModelSelectorIndex;
import com.portal.pcm.fields.FldPassthrough;
import com.portal.pcm.fields.FldPriceModelIndex;
import com.portal.pcm.fields.FldRateplanCnf;
import com.portal.pcm.fields.FldSvcClass;
import com.portal.pcm.fields.FldSvcCode;
import com.portal.pcm.fields.FldSvcCodeName;
import com.portal.pcm.fields.FldTimemodelCode;
import com.portal.pcm.fields.FldTimemodelInt;
import com.portal.pcm.fields.FldTimemodelName;
import com.portal.pcm.fields.FldTimezone;
import com.portal.pcm.fields.FldTimezoneCode;
import com.portal.pcm.fields.FldTimezoneName;
import com.portal.pcm.fields.FldVersionId;

import java.math.BigDecimal;

/* This class abstracts the configuration table and makes its fields easier to handle */

public class PipelineRatePlanConfiguration extends PricingPersistence  {

	// parent class - RatePlanVersion
	private PipelineRatePlanVersion mVersion;
	
	// Member fields of config class.
	private int mID;
	/**
	 * String members start as "" in the blank constructor and fall back to "" in populate, except
	 * the service class, which has a different populate fallback.
	 */
	private String mServiceCode;
	private String mServiceName;
	private String mServiceClass;
	private String mImpactCategoryCode;
	private String mImpactCategoryName;
	private int mTimeZone;
	private String mTimeZoneCode;
	private String mTimeZoneName;
	private int mTimeModel;
	private String mTimeModelCode;
	private String mTimeModelName;
	/**
	 * The two index fields and the alternative price model are stored as plain ints with 0 as
	 * their default; no range is checked here.
	 */
	private int mPriceModelIndex;
	private int mPriceModelSelectorIndex;
	private int mAltPriceModel;
	private int mPassThrough;
	private String mAddOnType;
	/**
	 * Default is Constants.BIG_DECIMAL_DEFAULT both in the blank constructor and as the populate
	 * fallback, so a missing charge and a fresh row hold the same value.
	 */
	private BigDecimal mAddOnCharge;
	private String mInfo;
	
	/**
	 * Builds an empty row attached to the given version; the parent is stored as given, and a null
	 * parent is not rejected here.
	 */
	public PipelineRatePlanConfiguration(PipelineRatePlanVersion parent) {
		mVersion = parent;

		// initialize member fields.
		setID(0);
		setServiceCode("");
		setServiceName("");
		setServiceClass("");
		setImpactCategoryCode("");
		setImpactCategoryName("");
		setTimeZone(0);
		setTimeZoneCode("");
		setTimeZoneName("");
		setTimeModel(0);
		setTimeModelCode("");
		setTimeModelName("");
		setPriceModelIndex(0);
		setPriceModelSelectorIndex(0);
		setAltPriceModel(0);
		setPassThrough(0);
		setAddOnType("");
		// Goes through the setter like every other field, so by this point the dirty flag is
		// already true.
		setAddOnCharge(Constants.BIG_DECIMAL_DEFAULT);
		setInformation("");

		// Initially marked as new and not dirty.
		setDirty(false);
		// These two calls must stay after all the setters above, otherwise the last setter would
		// leave a brand-new blank row marked dirty.
		setNew(true);
	}

	/**
	 * Passing null throws a NullPointerException on the first line. The copy shares the sibling's
	 * version and the same String and BigDecimal references, which is harmless because both types
	 * are immutable.
	 */
	public PipelineRatePlanConfiguration(PipelineRatePlanConfiguration sibling) {
		// assume well-defined input
		mVersion = sibling.getVersion();

		// copy all member fields from input config.
		setID(sibling.getID());
		setServiceCode(sibling.getServiceCode());
		setServiceName(sibling.getServiceName());
		setServiceClass(sibling.getServiceClass());
		setImpactCategoryCode(sibling.getImpactCategoryCode());
		setImpactCategoryName(sibling.getImpactCategoryName());
		setTimeZone(sibling.getTimeZone());
		setTimeZoneCode(sibling.getTimeZoneCode());
		setTimeZoneName(sibling.getTimeZoneName());
		setTimeModel(sibling.getTimeModel());
		setTimeModelCode(sibling.getTimeModelCode());
		setTimeModelName(sibling.getTimeModelName());
		setPriceModelIndex(sibling.getPriceModelIndex());
		setPriceModelSelectorIndex(sibling.getPriceModelSelectorIndex());
		setAltPriceModel(sibling.getAltPriceModel());
		setPassThrough(sibling.getPassThrough());
		setAddOnType(sibling.getAddOnType());
		setAddOnCharge(sibling.getAddOnCharge());
		setInformation(sibling.getInformation());

		// copy dirty bit from sibling object; the copy is not new.
		setDirty(sibling.isDirty());
		// Forced to false even when the sibling is still new, so a copy of an unsaved row is not
		// treated as new.
		setNew(false);
	}

	/**
	 * The owning version is set only by the constructors and never changed afterwards.
	 */
	public PipelineRatePlanVersion getVersion() {
		return mVersion;
	}
	
	// Setters and getters.
	public void setID(int ID) {
		// Each setter marks the object dirty unconditionally, even when the new value equals the
		// old one, and accepts null without checking.
		mID = ID;
		setDirty(true);
	}
	
	public int getID() {
		return mID;
	}
	
	public void setServiceCode(String serviceCode) {
		mServiceCode = serviceCode;
		setDirty(true);
	}
	
	public String getServiceCode() {
		return mServiceCode;
	}
	
	public void setServiceName(String serviceName) {
		mServiceName = serviceName;
		setDirty(true);
	}
	
	public String getServiceName() {
		return mServiceName;
	}
	
	public void setServiceClass(String serviceClass) {
		mServiceClass = serviceClass;
		setDirty(true);
	}
	
	public String getServiceClass() {
		return mServiceClass;
	}
	
	public void setImpactCategoryCode(String impactCategoryCode) {
		mImpactCategoryCode = impactCategoryCode;
		setDirty(true);
	}
	
	public String getImpactCategoryCode() {
		return mImpactCategoryCode;
	}
	
	public void setImpactCategoryName(String impactCategoryName) {
		mImpactCategoryName = impactCategoryName;
		setDirty(true);
	}
	
	public String getImpactCategoryName() {
		return mImpactCategoryName;
	}

	public void setTimeZone (int timeZone) {
		mTimeZone = timeZone;
		setDirty(true);
	}
	
	public int getTimeZone() {
		return mTimeZone;
	}
	
	public void setTimeZoneCode(String timeZoneCode) {
		mTimeZoneCode = timeZoneCode;
		setDirty(true);
	}
	
	public String getTimeZoneCode() {
		return mTimeZoneCode;
	}
	
	public void setTimeZoneName(String timeZoneName) {
		mTimeZoneName = timeZoneName;
		setDirty(true);
	}
	
	public String getTimeZoneName() {
		return mTimeZoneName;
	}
	
	public void setTimeModel (int timeModel) {
		mTimeModel = timeModel;
		setDirty(true);
	}
	
	public int getTimeModel() {
		return mTimeModel;
	}
	
	public void setTimeModelCode(String timeModelCode) {
		mTimeModelCode = timeModelCode;
		setDirty(true);
	}
	
	public String getTimeModelCode() {
		return mTimeModelCode;
	}
	
	public void setTimeModelName(String timeModelName) {
		mTimeModelName = timeModelName;
		setDirty(true);
	}
	
	public String getTimeModelName() {
		return mTimeModelName;
	}
	
	public void setPriceModelIndex(int priceModelIndex) {
		mPriceModelIndex = priceModelIndex;
		setDirty(true);
	}
	
	public int getPriceModelIndex() {
		return mPriceModelIndex;
	}
	
	public void setPriceModelSelectorIndex(int priceModelSelectorIndex) {
		mPriceModelSelectorIndex = priceModelSelectorIndex;
		setDirty(true);
	}
	
	public int getPriceModelSelectorIndex() {
		return mPriceModelSelectorIndex;
	}
	
	public void setAltPriceModel(int altPriceModel) {
		mAltPriceModel = altPriceModel;
		setDirty(true);
	}
	
	public int getAltPriceModel() {
		return mAltPriceModel;
	}
	
	public void setPassThrough(int passThrough) {
		mPassThrough = passThrough;
		setDirty(true);
	}
	
	public int getPassThrough() {
		return mPassThrough;
	}
	
	public void setAddOnType(String addOnType) {
		mAddOnType = addOnType;
		setDirty(true);
	}
	
	public String getAddOnType() {
		return mAddOnType;
	}
	
	public void setAddOnCharge(BigDecimal addOnCharge) {
		mAddOnCharge = addOnCharge;
		setDirty(true);
	}
	
	public BigDecimal getAddOnCharge() {
		return mAddOnCharge;
	}
	
	public void setInformation(String info) {
		mInfo = info;
		setDirty(true);
	}
	
	public String getInformation() {
		return mInfo;
	}
	
	/**
	 * Overwrites every field from the FList. On a null FList it logs at level 2 if that level is
	 * enabled and returns false, leaving all fields and flags untouched.
	 */
	public boolean populate(FList inputFlist) {
		// Parameters validation
		if (inputFlist == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2,
						"PipelineRatePlanConfig:populate - null input flist");
			}
			return false;
		}
		
		// Extract flist field data
		setID(PricingUtils.getIntFromFlist(inputFlist, FldVersionId.getInst(), 0));
		// The ID was read on the line above from FldVersionId, the same key addToFlist writes it
		// under. Every missing string field below becomes "" unless another default is given.
		setServiceCode(PricingUtils.getStrFromFlist(inputFlist, FldSvcCode.getInst(), ""));
		setServiceName(PricingUtils.getStrFromFlist(inputFlist, FldSvcCodeName.getInst(), ""));
		// Unlike the other string fields, a missing service class falls back to the string form of
		// PricingUtils.getEpochDate() rather than to an empty string.
		setServiceClass(PricingUtils.getStrFromFlist(inputFlist, FldSvcClass.getInst(), PricingUtils.getEpochDate().toString()));
		setImpactCategoryCode(PricingUtils.getStrFromFlist(inputFlist, FldImpactCategory.getInst(), ""));
		setImpactCategoryName(PricingUtils.getStrFromFlist(inputFlist, FldImpCatName.getInst(), ""));
		setTimeZone(PricingUtils.getIntFromFlist(inputFlist, FldTimezone.getInst(), 0));
		setTimeZoneCode(PricingUtils.getStrFromFlist(inputFlist, FldTimezoneCode.getInst(), ""));
		setTimeZoneName(PricingUtils.getStrFromFlist(inputFlist, FldTimezoneName.getInst(), ""));
		// The integer time model is taken from FldTimemodelInt, while its code and name come from
		// separate string fields.
		setTimeModel(PricingUtils.getIntFromFlist(inputFlist, FldTimemodelInt.getInst(), 0));
		setTimeModelCode(PricingUtils.getStrFromFlist(inputFlist, FldTimemodelCode.getInst(), ""));
		setTimeModelName(PricingUtils.getStrFromFlist(inputFlist, FldTimemodelName.getInst(), ""));
		setPriceModelIndex(PricingUtils.getIntFromFlist(inputFlist, FldPriceModelIndex.getInst(), 0));
		setPriceModelSelectorIndex(PricingUtils.getIntFromFlist(inputFlist, FldModelSelectorIndex.getInst(), 0));
		setAltPriceModel(PricingUtils.getIntFromFlist(inputFlist, FldAltPriceModel.getInst(), 0));
		setPassThrough(PricingUtils.getIntFromFlist(inputFlist, FldPassthrough.getInst(), 0));
		setAddOnType(PricingUtils.getStrFromFlist(inputFlist, FldAddonType.getInst(), ""));
		// Read through getDecimalFromFlist, so the charge keeps BigDecimal precision instead of
		// passing through an int or double.
		setAddOnCharge(PricingUtils.getDecimalFromFlist(inputFlist, FldAddonCharge.getInst(), Constants.BIG_DECIMAL_DEFAULT));
		setInformation(PricingUtils.getStrFromFlist(inputFlist, FldInfo.getInst(), ""));
		
		// Needed because each of the nineteen setters above just set the dirty flag; after this
		// the object counts as matching the FList it was loaded from.
		setDirty(false); 
		setNew(false);

		return true;
		
	}	

	/**
	 * Writes this row as one new element of the parent's FldRateplanCnf array. On a null parent it
	 * logs at level 2 if enabled and returns false without building anything.
	 */
	public boolean addToFlist(FList parent) {
		// Parameters validation
		if (parent == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2,
						"PipelineRatePlanVersion:addToFlist - null parent flist");
			}
			return false;
		}

		// Create the intermediate FList that will contain the second level of data.
		FList ratePlanConfig = new FList();

		// Add subfields into the intermediate FList.
		ratePlanConfig.set(FldVersionId.getInst(), getID());
		// Keys match populate one for one, so populating a fresh object from the element built
		// here reads back the values written.
		ratePlanConfig.set(FldSvcCode.getInst(), getServiceCode());
		ratePlanConfig.set(FldSvcCodeName.getInst(), getServiceName());
		ratePlanConfig.set(FldSvcClass.getInst(), getServiceClass());
		ratePlanConfig.set(FldImpactCategory.getInst(), getImpactCategoryCode());
		ratePlanConfig.set(FldImpCatName.getInst(), getImpactCategoryName());
		ratePlanConfig.set(FldTimezone.getInst(), getTimeZone());
		ratePlanConfig.set(FldTimezoneCode.getInst(), getTimeZoneCode());
		ratePlanConfig.set(FldTimezoneName.getInst(), getTimeZoneName());
		ratePlanConfig.set(FldTimemodelInt.getInst(), getTimeModel());
		ratePlanConfig.set(FldTimemodelCode.getInst(), getTimeModelCode());
		ratePlanConfig.set(FldTimemodelName.getInst(), getTimeModelName());
		ratePlanConfig.set(FldPriceModelIndex.getInst(), getPriceModelIndex());
		ratePlanConfig.set(FldModelSelectorIndex.getInst(), getPriceModelSelectorIndex());
		ratePlanConfig.set(FldAltPriceModel.getInst(), getAltPriceModel());
		ratePlanConfig.set(FldPassthrough.getInst(), getPassThrough());
		ratePlanConfig.set(FldAddonType.getInst(), getAddOnType());
		// The BigDecimal is put into the FList as held. If it was set to null through
		// setAddOnCharge, that null is what gets passed to set.
		ratePlanConfig.set(FldAddonCharge.getInst(), getAddOnCharge());
		ratePlanConfig.set(FldInfo.getInst(), getInformation());

		// Add intermediate FList as array element in parent FList.
		PricingUtils.addElemToFlist(parent, FldRateplanCnf.getInst(), ratePlanConfig);

		// Neither the dirty flag nor the new flag is changed here; the caller must update them
		// after the FList is actually stored.
		return true;
	}

}
