/*
 * Holds pricing reference lists read from one input FList: resources, G/L ids, provisioning tags,
 * impact categories, services, events with their rums, zone maps, rate types, units, tax
 * suppliers, transition types and at most one account, plus a midnight offset. populate runs the
 * extract methods in a fixed order and stops at the first one that fails. The get...Flist methods
 * write the lists back into a caller's FList, using each entry's list position as the array
 * element id. Most add methods reject nulls and duplicates, so loading twice merges entries
 * instead of repeating them. Consumption rules come from PortalEnums constants and a resource
 * bundle. Zone-model codes and their zone_rt values come from a database query when a connection
 * is available.
 */
package com.portal.pricing;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.PortalEnums;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAccounts;
import com.portal.pcm.fields.FldBalances;
import com.portal.pcm.fields.FldBillOffset;
import com.portal.pcm.fields.FldEventMap;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldEvents;
import com.portal.pcm.fields.FldGlIds;
import com.portal.pcm.fields.FldImpactCategories;
import com.portal.pcm.fields.FldImpactCategory;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldProdProvisioningTags;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldRateCategory;
import com.portal.pcm.fields.FldRates;
import com.portal.pcm.fields.FldRumMap;
import com.portal.pcm.fields.FldServiceType;
import com.portal.pcm.fields.FldServices;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldSupplierName;
import com.portal.pcm.fields.FldTaxSupplier;
import com.portal.pcm.fields.FldTaxes;
import com.portal.pcm.fields.FldToName;
import com.portal.pcm.fields.FldTransitions;
import com.portal.pcm.fields.FldZonemaps;
import com.solution42.intsmacc.db.zone.IntZoneModel;
import com.solution42.jsa.JsaGlobal;
import com.solution42.jsa.dblayer.JsaDBException;
import com.solution42.jsa.dblayer.dataaccess.JsaResult;
import com.solution42.jsa.dblayer.specific.simplesql.JsaSimpleSQLDatabase;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;

public class ListBucket {

	/**
	 * Resource objects in insertion order; resource ids stay unique because addResource checks
	 * getResourceById before adding.
	 */
	private ArrayList mResources = new ArrayList();
	private ArrayList mGlids = new ArrayList();
	private ArrayList mProvisioning = new ArrayList();
	private ArrayList mImpactCategories = new ArrayList();
	/**
	 * EventData entries with unique names; extractEvent clears and refills this, and
	 * extractEventAndRum adds entries for rum-map event types that are not already present.
	 */
	private ArrayList mEventData = new ArrayList();
	private ArrayList mServices = new ArrayList();
	/**
	 * At most one account; getAccountCount reports 1 or 0 depending on whether this is set.
	 */
	private Account mAccountData;

	/**
	 * Rate type names, unique by string equality; init seeds eight of them and extractRate adds
	 * the names of product rates.
	 */
	private ArrayList mRateTypes = new ArrayList();
	private ArrayList mSupplierIds = new ArrayList();
	private ArrayList mZoneMaps = new ArrayList();
	/**
	 * One FList per zone map, filled by addZoneMap from deepClone and kept in the same order as
	 * mZoneMaps; getZoneMapFlist writes these rather than the ZoneMap objects.
	 */
	private ArrayList mIplZoneMaps = new ArrayList();
	/**
	 * Value of the bill-offset field from the last populate, or 0 when the field is absent.
	 */
	private int mMidnightOffset;
	private ArrayList mUnits = new ArrayList();
	/**
	 * Has no field initializer, so the constructor must assign it before init calls
	 * removeAllTransitionTypes, which clears it without a null check.
	 */
	private ArrayList mTransitionTypes;
	/**
	 * Maps a tax supplier's numeric id to its name; only tax elements that carry a supplier id add
	 * an entry.
	 */
	private HashMap mTaxSupplierIds = new HashMap();
	/**
	 * Maps a consumption rule id to its ConsumptionRules; mConsumptionRulesList holds the same
	 * objects in load order for index access.
	 */
	private HashMap mConsumptionRules = new HashMap();
	/**
	 * Maps a resource id to the consumption rule id the resource had when addResource accepted it.
	 */
	private HashMap mResourceConsRuleMapping;
	private ArrayList mConsumptionRulesList = new ArrayList();
    /**
     * Zone codes kept by loadPipelineZoneModelCodes, in the order the query returns them.
     */
    private ArrayList standardZoneModelCodes;
    private HashMap zoneCodeToZoneModel;
    /**
     * Maps a zone model number to the ArrayList of zone_rt strings that getZoneRT returned for it.
     */
    private HashMap zoneModelToZoneRT;
    /**
     * The only model-type values whose zone-model rows loadPipelineZoneModelCodes keeps.
     */
    private static final String[] modeltypeColumn = { "S", "G", "L" };
    private ArrayList processedStandardZoneZoneModels;
    private ArrayList processedGeographicalZoneModels;

	/**
	 * Creates the collections that have no field initializers before calling init, because init
	 * clears them through the removeAll methods.
	 */
	public ListBucket() {
		mResourceConsRuleMapping = new HashMap();
        standardZoneModelCodes = new ArrayList();
        zoneCodeToZoneModel = new HashMap();
        zoneModelToZoneRT = new HashMap();
        processedStandardZoneZoneModels = new ArrayList();
        processedGeographicalZoneModels = new ArrayList();
        mTransitionTypes = new ArrayList();
		init();
	}

	/**
	 * Clears every list held here, including the account and both zone-map lists. It then seeds
	 * the default rate types, units and impact category. The midnight offset and the zone-model
	 * data from the database are left as they are.
	 */
	public void init() // has default objects
	{
		removeAllRateTypes();
		removeAllGlids();
		removeAllImpCategories();
		removeAllProvisioning();
		removeAllResources();
		removeAllServiceTypes();
		removeAllEventData();
		removeAllZoneMaps();
		removeAllSupplierIds();
		removeAllTransitionTypes();
		removeAccount();
		removeAllUnits();
		removeAllConsumptionRules();
		addRateType("purchase");
		addRateType("cancel");
		addRateType("cycle_forward");
		addRateType("cycle_arrears");
		addRateType("cycle_forward_bimonthly");
		addRateType("cycle_forward_quarterly");
		addRateType("cycle_forward_semiannual");
		addRateType("cycle_forward_annual");

		// addUnit refuses a unit that ArrayList.contains already finds, so after removeAllUnits
		// above these nine calls leave exactly nine units.
		addUnit(0);
		addUnit(1);
		addUnit(2);
		addUnit(3);
		addUnit(4);
		addUnit(11);
		addUnit(12);
		addUnit(13);
		addUnit(14);

		// Stored with an empty service name, so getImpCategory("default", "", "default") finds it,
		// and an identical category loaded later is refused as a duplicate.
		addImpCategory("default", "", "default");
	}

	/**
	 * True whenever the bill-offset field is present, whatever value it holds.
	 */
	public boolean hasMidnightOffsetSetting(FList flist) {
		FldBillOffset bOffset = FldBillOffset.getInst();
		if (flist.hasField(bOffset)) {
			return true;
		}
		return false;
	}

	/**
	 * Same as populate(flist, false).
	 */
	public boolean populate(FList flist) {
		return populate(flist, false);
	}

	/**
	 * Steps stop at the first failure and return false, and whatever the earlier steps stored
	 * stays in place. Resources, G/L ids and provisioning are not cleared first, so a second
	 * populate adds only entries that pass the add methods' duplicate checks. Services, events and
	 * the account are cleared by their own extract methods.
	 */
	public boolean populate(FList flist, boolean addAcctData) {

		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2, "populate - null input flist");
			return false;
		}

		// populates ListBucket with object data

		FldBillOffset bOffset = FldBillOffset.getInst();
		// Resetting to 0 when the field is absent keeps a value from an earlier load from carrying
		// over.
		boolean hasBOffset = flist.hasField(bOffset);
		if (hasBOffset) {
			mMidnightOffset = PricingUtils.getIntFromFlist(flist, bOffset, 0);
		} else {
			mMidnightOffset = 0;
		}

		// These three steps cannot fail; elements that fail to populate or that duplicate an
		// existing entry are skipped.
		extractResources(flist);
		extractGlids(flist);
		extractProvisioning(flist);

		if (!extractSupplierId(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"populate - loading supplier id error");
			return false;
		}

		// Must come before the event-map step, because extractServiceTypesFromEventMap only
		// attaches parameters to services already in the list, apart from "/account".
		if (!extractServiceTypesFromService(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "populate - loading service error");
			return false;
		}

		if (!extractServiceTypesFromEventMap(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "populate - loading service error");
			return false;
		}

		// extractEvent rebuilds the event list; extractEventAndRum then attaches rums to those
		// events and creates an event only for a rum-map type that was not loaded here.
		if (!extractEvent(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this,
						2, "populate - loading event type error");
			return false;
		}

		if (!extractEventAndRum(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "populate - loading rum error");
			return false;
		}

		if (!extractZoneMap(flist)) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "populate - loading zonemap error");
			return false;
		}

		// None of the remaining steps reports failure, so populate returns true once the zone maps
		// load. The last two steps read from the database, PortalEnums and the resource bundle
		// rather than from the FList.
		this.extractTransitionTypes(flist);
		extractImpactCategory(flist);
		extractRate(flist);
		extractAccount(flist);
		loadPipelineZoneModelCodes();
		extractConsumptionRules();

		return true;
	}

	// only refreshes the resources used by the plan's limits
	public void refresh(Plan plan, ListBucket lb) {
		if (plan == null)
			return;
		if (lb == null)
			return;

		Resource myRes = null;

		// Each limit's resource id is looked up in lb; a resource that lb has and this bucket
		// lacks is copied in. A null limit returns at once, so limits after it are not checked.
		// Nothing is removed.
		int count = plan.getLimitsCount();
		for (int i = 0; i < count; i++) {
			PlanLimit limit = plan.getLimitAt(i);
			if (limit == null) {
				return;
			}
			int resourceId = limit.getResource();
			Resource res = lb.getResourceById(resourceId);
			if (res != null) {
				myRes = getResourceById(resourceId);
				if (myRes == null) {
					copyResource(res);
				}
			}
		}
	}

	/**
	 * Copies the product's provisioning tag from lb when lb has it and this bucket has no entry
	 * with that code. The lookup is by code only, so an entry here with the same code but another
	 * service type counts as present.
	 */
	public void refresh(Product prod, ListBucket lb) {
		if (prod == null)
			return;
		if (lb == null)
			return;

		String prov = prod.getProvisionTag();
		Provisioning oProv = lb.getProvisioningByName(prov);
		if (oProv != null) {
			Provisioning myProv = getProvisioningByName(prov);
			if (myProv == null)
				copyProvisioning(oProv);
		}
	}

	/**
	 * Returns false for a null g, when the new Glid fails to populate from g, or when a Glid with
	 * the same id is already held.
	 */
	public boolean copyGlid(Glid g) {
		if (g == null)
			return false;

		Glid newGlid = new Glid();
		if (newGlid != null) {
			if (!newGlid.populate(g)) { // bad glid
				return false;
			}
		}
		return addGlid(newGlid);
	}

	/**
	 * Adds a new Provisioning populated from g; the addProvisioning duplicate rule decides whether
	 * it is stored.
	 */
	public boolean copyProvisioning(Provisioning g) {
		Provisioning newProv = new Provisioning();
		if (newProv != null) {
			if (!newProv.populate(g)) { // bad provisioning
				return false;
			}
		}
		return addProvisioning(newProv);
	}

	/**
	 * Adds a new Resource populated from r; addResource also records the copy's consumption rule
	 * in mResourceConsRuleMapping.
	 */
	public boolean copyResource(Resource r) {
		Resource newRes = new Resource();
		if (newRes != null) {
			if (!newRes.populate(r)) { // bad resource
				return false;
			}
		}
		return addResource(newRes);
	}

	/**
	 * Like the other ...At getters, this returns null for an index out of range instead of
	 * throwing.
	 */
	public Resource getResourceAt(int index) {
		if (index < 0 || index >= getResourceCount())
			return null;

		return (Resource) mResources.get(index);
	}

	public int getResourceCount() {
		return mResources.size();
	}

	/**
	 * Adds the resource only when no resource with its id exists, and records the id-to-rule pair
	 * at the same time so getAssociatedConRule needs no scan. Example: adding resource 840 with
	 * rule 1 stores 840→1; adding another resource with id 840 returns false, and the map still
	 * holds 1.
	 */
	public boolean addResource(Resource resourceObj) {
		if (resourceObj == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addResource - null resource");
			return false;
		}
		if (getResourceById(resourceObj.getResource()) == null) {
			mResources.add(resourceObj);
			mResourceConsRuleMapping.put(new Integer(resourceObj.getResource()), new Integer(resourceObj.getConsumptionRule()));
			return true;
		}
		return false;
	}

	/**
	 * idx is passed with the flist to Resource.populate; extractResources passes the element id
	 * from the balances array.
	 */
	public boolean addResource(FList flist, int idx) {
		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addResource - null input flist");
			return false;
		}

		Resource resourceObj = new Resource();
		if (resourceObj != null) {
			if (resourceObj.populate(flist, idx)) {
				return addResource(resourceObj);
			}
		}
		return false;
	}

	/**
	 * Indexes out of range are ignored here and in the other remove methods.
	 */
	public void removeResource(int index) {
		if (index < 0 || index >= getResourceCount()) {
			return;
		}

		mResources.remove(index);
		return;
	}

	/**
	 * Clears the resource-to-rule map together with the resource list.
	 */
	public void removeAllResources() {
		if (mResources != null) {
			mResources.clear();
		}
		if (mResourceConsRuleMapping != null) {
			mResourceConsRuleMapping.clear();
		}
	}

	/**
	 * Linear scan in insertion order; because addResource keeps ids unique, at most one entry can
	 * match.
	 */
	public Resource getResourceById(int resourceId) {
		int count = getResourceCount();
		for (int i = 0; i < count; i++) {
			Resource oRes = (Resource) mResources.get(i);
			if (oRes != null) {
				if (oRes.getResource() == resourceId) {
					return oRes;
				}
			}
		}
		return null;
	}

	public Glid getGlidAt(int index) {
		if (index < 0 || index >= getGlidCount())
			return null;

		return (Glid) mGlids.get(index);
	}

	public int getGlidCount() {
		return mGlids.size();
	}

	/**
	 * G/L ids are unique by getGlid; a second Glid with an id already held is refused.
	 */
	public boolean addGlid(Glid g) {
		if (g == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "addGlid - null glid");
			return false;
		}

		if (getGlidById(g.getGlid()) != null) {
			return false;
		}

		mGlids.add(g);
		return true;
	}

	public boolean addGlid(FList flist, int idx) {
		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addGlid - null input flist");
			return false;
		}

		Glid g = new Glid();
		if (g != null) {
			if (g.populate(flist, idx)) {
				return addGlid(g);
			}
		}
		return false;
	}

	public void removeGlid(int index) {
		if (index < 0 || index >= getGlidCount()) {
			return;
		}

		mGlids.remove(index);
		return;
	}

	public void removeAllGlids() {
		if (mGlids != null) {
			mGlids.clear();
		}
	}

	/**
	 * Linear scan; returns null when no Glid has this id.
	 */
	public Glid getGlidById(int id) {
		int count = getGlidCount();
		for (int i = 0; i < count; i++) {
			Glid g = getGlidAt(i);
			if (g != null) {
				if (g.getGlid() == id) {
					return g;
				}
			}
		}
		return null;
	}

	public ImpactCategory getImpCategoryAt(int index) {
		if (index < 0 || index >= getImpCategoryCount())
			return null;

		return (ImpactCategory) mImpactCategories.get(index);
	}

	public int getImpCategoryCount() {
		return mImpactCategories.size();
	}

	/**
	 * Uniqueness covers the whole triple of name, service and rate tag, so a category that differs
	 * in any one of them is added.
	 */
	public boolean addImpCategory(ImpactCategory impCat) {
		if (impCat == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addImpCategory - null impact category");
			return false;
		}

		if (getImpCategory(impCat.getName(), impCat.getService(), impCat
				.getRate()) != null) {
			return false;
		}

		mImpactCategories.add(impCat);
		return true;
	}

	public boolean addImpCategory(FList flist) {
		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addImpCategory - null input flist");
			return false;
		}

		ImpactCategory impCat = new ImpactCategory();
		if (impCat != null) {
			if (impCat.populate(flist)) {
				return addImpCategory(impCat);
			}
		}
		return false;
	}

	public void removeImpCategory(int index) {
		if (index < 0 || index >= getImpCategoryCount()) {
			return;
		}

		mImpactCategories.remove(index);
		return;
	}

	public void removeAllImpCategories() {
		mImpactCategories.clear();
	}

	/**
	 * All three arguments must be non-null, and all three must match exactly; a null argument
	 * returns null without scanning.
	 */
	public ImpactCategory getImpCategory(String categoryName,
			String serviceName, String rateTag) {
		if ((categoryName == null) || (serviceName == null)
				|| (rateTag == null)) {
			return null;
		}

		int count = getImpCategoryCount();
		for (int i = 0; i < count; i++) {
			ImpactCategory oCat = (ImpactCategory) mImpactCategories.get(i);
			if (oCat != null) {
				if ((categoryName.equals(oCat.getName()))
						&& (serviceName.equals(oCat.getService()))
						&& (rateTag.equals(oCat.getRate()))) {
					return oCat;
				}
			}
		}
		return null;
	}

	public ImpactCategory getImpCategory(ImpactCategory impCat) {
		if (impCat == null) {
			return null;
		}
		return getImpCategory(impCat.getName(), impCat.getService(), impCat
				.getRate());
	}

	/**
	 * Builds the category from the three strings and passes it to addImpCategory, so a duplicate
	 * triple returns false.
	 */
	public boolean addImpCategory(String categoryName,
			String serviceName, String rateTag) {
		ImpactCategory impCat = new ImpactCategory();
		if (impCat != null) {
			impCat.setImpCategory(categoryName, serviceName, rateTag);
		}
		return addImpCategory(impCat);
	}

	/**
	 * Returns "" rather than null for an index out of range; addSupplierId keeps nulls out of the
	 * list itself.
	 */
	public String getSupplierIdAt(int index) {
		if (index < 0 || index >= getSupplierIdCount())
			return "";

		return (String) mSupplierIds.get(index);
	}

	public int getSupplierIdCount() {
		return mSupplierIds.size();
	}

	/**
	 * Supplier names are unique by equals; null is refused.
	 */
	public boolean addSupplierId(String id) {
		if (id == null) {
			return false;
		}

		if (!mSupplierIds.contains(id)) {
			mSupplierIds.add(id);
			return true;
		}
		return false;
	}
	
	/**
	 * Returns "" for a null id or an id that extractSupplierId never mapped.
	 */
	public String getSupplierName(Integer id) {		
		if (id != null && mTaxSupplierIds.containsKey(id)) {
			return (String) mTaxSupplierIds.get(id);
		}
		return "";
	}

	public void removeSupplierId(int index) {
		if (index < 0 || index >= getSupplierIdCount()) {
			return;
		}

		mSupplierIds.remove(index);
		return;
	}

	/**
	 * Clears both the name list and the id-to-name map.
	 */
	public void removeAllSupplierIds() {
		mSupplierIds.clear();
		mTaxSupplierIds.clear();
	}

	public void removeAllConsumptionRules() {
		mConsumptionRules.clear();
		mConsumptionRulesList.clear();
	}

	public int getConsumptionRuleCount() {
		return mConsumptionRulesList.size();
	}

	/**
	 * Indexes follow the order in which extractConsumptionRules read the PortalEnums fields.
	 */
	public ConsumptionRules getConsumptionRuleAt(int index) {
		if (index < 0 || index >= getConsumptionRuleCount()) {
			return null;
		} else {
			return (ConsumptionRules) mConsumptionRulesList.get(index);
		}
	}

	/**
	 * The HashMap lookup uses Integer.equals, so any Integer holding the same int value finds the
	 * rule.
	 */
	public ConsumptionRules getConsumptionRule(Integer id) {
		if (mConsumptionRules.containsKey(id)) {
			return (ConsumptionRules) mConsumptionRules.get(id);
		} else {
			return null;
		}
	}

	/**
	 * Returns the fixed value from Constants, whether or not a rule with that id has been loaded.
	 */
	public int getDefaultConsumptionRule() {
		return Constants.DEFAULT_CONSUMPTION_RULE;
	}

	/**
	 * Returns null for a resource id that addResource has not recorded since the last
	 * removeAllResources.
	 */
	public Integer getAssociatedConRule(Integer id) {
		if (mResourceConsRuleMapping.containsKey(id)) {
			return (Integer) mResourceConsRuleMapping.get(id);
		} else {
			return null;
		}
	}

	public Provisioning getProvisioningAt(int index) {
		if (index < 0 || index >= getProvisioningCount())
			return null;

		return (Provisioning) mProvisioning.get(index);
	}

	public int getProvisioningCount() {
		return mProvisioning.size();
	}

	/**
	 * Stores the entry when no entry with its provisioning code exists, or when the first entry
	 * found with that code has a different service type. Example: with code P held for service A,
	 * adding P for service B succeeds, and adding P for A again returns false.
	 */
	public boolean addProvisioning(Provisioning provObj) {
		if (provObj == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addProvisioning - null provisioning object");
			return false;
		}
		Provisioning oProvObj = getProvisioningByName(provObj.getProvCode());
		if (oProvObj == null
				|| !oProvObj.getServiceType().equals(provObj.getServiceType())) {
			mProvisioning.add(provObj);
			return true;
		}
		return false;
	}

	public boolean addProvisioning(FList flist) {
		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addProvisioning - null input flist");
			return false;
		}

		Provisioning provObj = new Provisioning();
		if (provObj != null) {
			if (provObj.populate(flist)) {
				return addProvisioning(provObj);
			}
		}
		return false;
	}

	public void removeProvisioning(int index) {
		if (index < 0 || index >= getProvisioningCount()) {
			return;
		}

		mProvisioning.remove(index);
		return;
	}

	public void removeAllProvisioning() {
		mProvisioning.clear();
	}

	/**
	 * Matches on provisioning code and returns the earliest entry in list order, even when several
	 * service types share the code.
	 */
	public Provisioning getProvisioningByName(String provName) {
		if (provName == null) {
			return null;
		}

		int count = getProvisioningCount();
		for (int i = 0; i < count; i++) {
			Provisioning p = getProvisioningAt(i);
			if (p != null) {
				if (provName.equals(p.getProvCode())) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan by transition id; returns null when none matches.
	 */
	public TransitionType getTransitionTypeById(int id) {
		int count = mTransitionTypes.size();
		for (int i = 0; i < count; i++) {
			TransitionType t = (TransitionType) mTransitionTypes.get(i);
			if (t != null) {
				if (id == t.getTransitionID()) {
					return t;
				}
			}
		}
		return null;
	}

	public TransitionType getTransitionTypeAt(int index) {
		if (index < 0 || index >= mTransitionTypes.size())
			return null;

		return (TransitionType) mTransitionTypes.get(index);
	}
	
	/**
	 * Transition types are unique by transition id; an id already present is refused.
	 */
	public boolean addTransitionType(TransitionType transitionTypeObj) {
		if (transitionTypeObj == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addTransitions - null transition type object");
			return false;
		}
		if(getTransitionTypeById(transitionTypeObj.getTransitionID()) == null){
			mTransitionTypes.add(transitionTypeObj);
			return true;
		}
		return false;
	}

	public boolean addTransitionType(FList flist) {
		if (flist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addTransitions - null input flist");
			return false;
		}

		TransitionType transitionTypeObj = new TransitionType();
		if (transitionTypeObj != null) {
			if (transitionTypeObj.populate(flist)) {
				return addTransitionType(transitionTypeObj);
			}
		}
		return false;
	}

	public int getTransitionsCount() {
		return mTransitionTypes.size();
	}

	public void removeAllTransitionTypes() {
		mTransitionTypes.clear();
	}

	public String getRateTypeAt(int index) {
		if (index < 0 || index >= getRateTypeCount())
			return "";

		return (String) mRateTypes.get(index);
	}

	public int getRateTypeCount() {
		return mRateTypes.size();
	}

	/**
	 * Names are unique by string equality, so the defaults seeded in init are not repeated when
	 * extractRate finds the same names.
	 */
	public boolean addRateType(String rateTypeName) {
		if (rateTypeName == null) {
			return false;
		}

		if (!mRateTypes.contains(rateTypeName)) {
			mRateTypes.add(rateTypeName);
			return true;
		}
		return false;
	}

	public void removeRateType(int index) {
		if (index < 0 || index >= getRateTypeCount()) {
			return;
		}

		mRateTypes.remove(index);
		return;
	}

	public void removeAllRateTypes() {
		mRateTypes.clear();
	}

	public Service getServiceTypeAt(int index) {
		if (index < 0 || index >= getServiceTypeCount())
			return null;

		return (Service) mServices.get(index);
	}

	public int getServiceTypeCount() {
		return mServices.size();
	}

	/**
	 * Service names must be unique; a duplicate returns false, and the first instance stays in
	 * place with its attributes.
	 */
	public boolean addServiceType(Service serviceType) {
		if (serviceType == null) {
			return false;
		}

		String serviceName = serviceType.getName();
		Service ret = null;
		int count = getServiceTypeCount();

		for (int i = 0; i < count; i++) {
			ret = (Service) mServices.get(i);
			if (serviceName.equals(ret.getName())) {
				return false;
			}
		}

		return mServices.add(serviceType);
	}

	public void removeServiceType(int index) {
		if (index < 0 || index >= getServiceTypeCount()) {
			return;
		}

		mServices.remove(index);
		return;
	}

	public void removeAllServiceTypes() {
		mServices.clear();
	}

	/**
	 * Exact, case-sensitive name match; returns null when no service has this name.
	 */
	public Service getService(String serviceName) {
		if (serviceName == null) {
			return null;
		}

		Service ret = null;
		int count = getServiceTypeCount();

		for (int i = 0; i < count; i++) {
			ret = (Service) mServices.get(i);
			if (serviceName.equals(ret.getName())) {
				return ret;
			}
		}

		return null;
	}

	public Service getParentService(Service base) {
		if (base == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getParentService - null input");
			return null;
		}

		// a direct child of /service has /account as its parent
		String serviceName = base.getName();
		String serviceStr = "/service";
		String accountStr = "/account";
		int serviceLen = serviceStr.length();
		if (serviceName.equals(accountStr)) {
			return null; // account has no parent
		} else if (serviceName.equals(serviceStr)) {
			return null; // service has no parent
		} else {
			char myChar;
			String name = null;
			// Finds the last '/', cuts the name there and looks up the prefix. Example:
			// "/service/ip/gprs" gives "/service/ip"; "/service/ip" gives "/service", which the
			// rule above turns into "/account". The loop stops before index 0, so a name such as
			// "/foo" returns null. The result is also null when the parent name was never loaded.
			for (int i = serviceName.length() - 1; i > 0; i--) {
				myChar = serviceName.charAt(i);
				if (myChar == '/') {
					name = serviceName.substring(0, i);
					if (name.equals(serviceStr) && (name.length() == serviceLen)) {
						name = accountStr;
					}
					return getService(name);
				}
			}
		}

		return null;
	}

	public EventData getEventDataAt(int index) {
		if (index < 0 || index >= getEventDataCount())
			return null;

		return (EventData) mEventData.get(index);
	}

	public int getEventDataCount() {
		return mEventData.size();
	}

	/**
	 * Event names are unique; a second EventData with a name already present is refused.
	 */
	public boolean addEventData(EventData eventDataObj) {
		if (eventDataObj == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addEventData - null event data object");
			return false;
		}

		int count = getEventDataCount();
		EventData oEventData = null;
		for (int i = 0; i < count; i++) {
			oEventData = (EventData) mEventData.get(i);
			if (eventDataObj.getName().equals(oEventData.getName())) {
				return false;
			}
		}

		mEventData.add(eventDataObj);
		return true;
	}

	/**
	 * Exact name match; returns null when no event is found.
	 */
	public EventData getEventData(String eventDataName) {
		int count = getEventDataCount();
		EventData oEventData = null;
		for (int i = 0; i < count; i++) {
			oEventData = getEventDataAt(i);
			if (eventDataName.equals(oEventData.getName())) {
				return oEventData;
			}
		}
		return null;
	}

	public void removeEventData(int index) {
		if (index < 0 || index >= getEventDataCount()) {
			return;
		}

		mEventData.remove(index);
		return;
	}

	public void removeAllEventData() {
		mEventData.clear();
	}

	public EventData getParentEventData(EventData base) {
		if (base == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getParentEventData - null input");
			return null;
		}

		String eventDataName = base.getName();
		String rootStr = "/event";

		if (eventDataName.equals(rootStr)) {
			return null; // event root has no parent
		} else {
			char myChar;
			String name = null;
			// Cuts at the last '/'. Example: "/event/session/call" gives "/event/session", and
			// "/event/session" gives "/event". The parent is returned only if an entry with that
			// name was loaded.
			for (int i = eventDataName.length() - 1; i > 0; i--) {
				myChar = eventDataName.charAt(i);
				if (myChar == '/') {
					name = eventDataName.substring(0, i);
					return getEventData(name);
				}
			}
		}

		return null;
	}

	public ZoneMap getZoneMapAt(int index) {
		if (index < 0 || index >= getZoneMapCount())
			return null;

		return (ZoneMap) mZoneMaps.get(index);
	}

	public int getZoneMapCount() {
		return mZoneMaps.size();
	}

	/**
	 * Exact name match over the ZoneMap objects; returns null for a null name.
	 */
	public ZoneMap getZoneMap(String zoneName) {
		if (zoneName == null)
			return null;

		int count = getZoneMapCount();
		ZoneMap oZoneMap = null;
		for (int i = 0; i < count; i++) {
			oZoneMap = (ZoneMap) mZoneMaps.get(i);
			if (zoneName.equals(oZoneMap.getName())) {
				return oZoneMap;
			}
		}
		return null;
	}

	/**
	 * Removes the same position from both zone-map lists.
	 */
	public void removeZoneMap(int index) {
		if (index < 0 || index >= getZoneMapCount()) {
			return;
		}

		mZoneMaps.remove(index);
		mIplZoneMaps.remove(index);
		return;
	}

	public void removeAllZoneMaps() {
		mZoneMaps.clear();
		mIplZoneMaps.clear();
	}

	/**
	 * A null argument or a name already held is ignored without logging. The ZoneMap is built from
	 * the given flist. What deepClone returns goes into mIplZoneMaps. If cloning throws
	 * EBufException, the error is logged and the ZoneMap stays added.
	 */
	public void addZoneMap(String zoneName, FList flist) {
		if ((zoneName == null) || (flist == null)) {
			return;
		}

		int count = getZoneMapCount();
		ZoneMap oZoneMap = null;
		for (int i = 0; i < count; i++) {
			oZoneMap = getZoneMapAt(i);
			if (oZoneMap != null) {
				if (zoneName.equals(oZoneMap.getName())) {
					return;
				}
			}
		}

		oZoneMap = new ZoneMap(zoneName, flist);
		mZoneMaps.add(oZoneMap);

		FList newFlist;
		try {
			newFlist = flist.deepClone();
			mIplZoneMaps.add(newFlist);
		} catch (EBufException e) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"addZoneMap - can't copy flist");
		}
	}

	/**
	 * Returns 1 when an account is loaded and 0 otherwise.
	 */
	public int getAccountCount() {
		if (mAccountData == null) {
			return 0;
		} else {
			return 1;
		}
	}

	public Account getAccount() {
		return mAccountData;
	}

	public void removeAccount() {
		mAccountData = null;
	}

	// midnight offset in hours and minutes
	public int getMidnightOffset() {
		return mMidnightOffset;
	}

	// midnight offset in hours
	public int getMidnightOffsetHours() {
		return mMidnightOffset;
	}

	// midnight offset in minutes
	public int getMidnightOffsetMinutes() {
		return 0;
	}

	// midnight offset in seconds
	public int getMidnightOffsetSeconds() {
		return 0;
	}

	/**
	 * The first pass writes a name element for every service, with element id equal to list
	 * position. The second pass lets each service add its events at that same index, so all name
	 * elements exist before any events are added. Stops and returns false at the first service
	 * that fails.
	 */
	public boolean getSrvcFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getSrvcFlist - null parent flist");
			return false;
		}

		int count = getServiceTypeCount();
		Service serviceType = null;
		String serviceName = null;
		FList newFlist = null;
		FldServices fldServices = null;
		FldName fldName = null;

		fldServices = FldServices.getInst();
		fldName = FldName.getInst();

		for (int i = 0; i < count; i++) {
			serviceType = getServiceTypeAt(i);
			serviceName = serviceType.getName();
			newFlist = new FList();
			newFlist.set(fldName, serviceName);
			parentFlist.setElement(fldServices, i, newFlist);
		}

		for (int i = 0; i < count; i++) {
			serviceType = getServiceTypeAt(i);
			if (!serviceType.addServiceEvents(parentFlist, i)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getSrvcFlist - unable to generate flist from service data");
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns false at the first resource that is null or cannot add its element, leaving the
	 * elements already written in parentFlist.
	 */
	public boolean getResourceFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"getResourceFlist - null parent flist");
			return false;
		}

		int count = getResourceCount();

		for (int i = 0; i < count; i++) {
			Resource r = (Resource) mResources.get(i);
			if (r == null || !r.addFlistElem(parentFlist)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getResourceFlist - unable to generate flist from resource data");
				return false;
			}
		}

		return true;
	}

	public boolean getGlidFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getGlidFlist - null parent flist");
			return false;
		}

		int count = getGlidCount();
		Glid g = null;

		for (int i = 0; i < count; i++) {
			g = getGlidAt(i);
			if (g == null || !g.addFlistElem(parentFlist)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getGlidFlist - unable to generate flist from glid data");
				return false;
			}
		}

		return true;
	}

	public boolean getProvisioningFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"getProvisioningFlist - null parent flist");
			return false;
		}

		int count = getProvisioningCount();
		Provisioning p = null;

		for (int i = 0; i < count; i++) {
			p = getProvisioningAt(i);
			if (p == null || !p.addFlistElem(parentFlist)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getProvisioningFlist - unable to generate flist from provisioning data");
				return false;
			}
		}

		return true;
	}

	/**
	 * Writes one element per category, keyed by list position, holding the name, rate category and
	 * service type.
	 */
	public boolean getImpCategoryFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"getImpCategoryFlist - null parent flist");
			return false;
		}

		int count = getImpCategoryCount();
		ImpactCategory impCat = null;
		FList elemFlist = null;
		FldImpactCategories fldImpCats = null;
		FldImpactCategory fldImpCat = null;
		FldRateCategory fldRateCat = null;
		FldServiceType fldServiceType = null;

		fldImpCats = FldImpactCategories
				.getInst();
		fldImpCat = FldImpactCategory.getInst();
		fldRateCat = FldRateCategory.getInst();
		fldServiceType = FldServiceType.getInst();

		for (int i = 0; i < count; i++) {
			impCat = getImpCategoryAt(i);
			elemFlist = new FList();

			elemFlist.set(fldImpCat, impCat.getName());
			elemFlist.set(fldRateCat, impCat.getRate());
			elemFlist.set(fldServiceType, impCat.getService());

			parentFlist.setElement(fldImpCats, i, elemFlist);
		}

		return true;
	}

	/**
	 * Writes only supplier names under the taxes array, keyed by list position; the numeric ids in
	 * mTaxSupplierIds are not written.
	 */
	public boolean getSupplierIDFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getSrvcFlist - null parent flist");
			return false;
		}

		int count = getSupplierIdCount();
		String supplierName = null;
		FList elemFlist = null;
		FldTaxes fldTaxes = null;
		FldSupplierName fldSupplierName = null;

		fldTaxes = FldTaxes.getInst();
		fldSupplierName = FldSupplierName.getInst();

		for (int i = 0; i < count; i++) {
			supplierName = getSupplierIdAt(i);
			elemFlist = new FList();
			elemFlist.set(fldSupplierName, supplierName);
			parentFlist.setElement(fldTaxes, i, elemFlist);
		}

		return true;
	}

	/**
	 * Writes all event elements first, then a second pass adds the rum elements at the same
	 * indexes; the first failure in either pass returns false.
	 */
	public boolean getEventDataFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getEventDataFlist - null parent flist");
			return false;
		}

		int count = getEventDataCount();
		EventData eventData = null;

		for (int i = 0; i < count; i++) {
			eventData = getEventDataAt(i);

			if (!eventData.addFlistEventElem(parentFlist, i)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getEventDataFlist - unable to generate flist from event data");
				return false;
			}
		}

		for (int i = 0; i < count; i++) {
			eventData = getEventDataAt(i);
			if (!eventData.addFlistRumElem(parentFlist, i)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getEventDataFlist - unable to generate flist from event data");
				return false;
			}
		}

		return true;
	}

	/**
	 * Writes the FLists kept in mIplZoneMaps, keyed by their position in that list.
	 */
	public boolean getZoneMapFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getAccountFlist - null parent flist");
			return false;
		}

		FldZonemaps fldZonemaps = FldZonemaps.getInst();
		FList zonemap = null;
		int count = mIplZoneMaps.size();
		for (int i = 0; i < count; i++) {
			zonemap = (FList) mIplZoneMaps.get(i);
			parentFlist.setElement(fldZonemaps, i, zonemap);
		}

		return true;
	}

	/**
	 * Always writes element 0 named "/account", even when no account is loaded; a loaded account
	 * then adds its own data to that element.
	 */
	public boolean getAccountFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getAccountFlist - null parent flist");
			return false;
		}

		Account account = getAccount();

		FList elemFlist = null;
		FldAccounts fldAccounts = null;
		FldName fldAcctName = null;

		elemFlist = new FList();
		fldAccounts = FldAccounts.getInst();
		fldAcctName = FldName.getInst();
		elemFlist.set(fldAcctName, "/account");
		parentFlist.setElement(fldAccounts, 0, elemFlist);

		if (account != null) {
			account.addFlistAccountElem(parentFlist, 0);
		}
		return true;
	}

	/**
	 * Writes the stored offset even when it is 0, so the output always carries the bill-offset
	 * field.
	 */
	public boolean getMidnightOffsetFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog
						.log(this, 2,
								"getMidnightOffsetFlist - null parent flist");
			return false;
		}

		FldBillOffset bOffset = FldBillOffset.getInst();
		parentFlist.set(bOffset, mMidnightOffset);
		return true;
	}

	/**
	 * Stops at the first transition type that is null or cannot add its element, returning false.
	 */
	public boolean getTransitionTypeFlist(FList parentFlist) {
		if (parentFlist == null) {
			if (DefaultLog.doLog(2))
				DefaultLog.log(this, 2,
						"getTransitionTypeFlist - null parent flist");
			return false;
		}

		int count = getTransitionsCount();
		TransitionType transType = null;

		for (int i = 0; i < count; i++) {
			transType = getTransitionTypeAt(i);
			if (transType == null || !transType.addFlistElem(parentFlist)) {
				if (DefaultLog.doLog(2))
					DefaultLog
							.log(this, 2,
									"getTransitionTypeFlist - unable to generate flist from resource data");
				return false;
			}
		}

		return true;
	}

	/**
	 * The duplicate check is ArrayList.contains, so it depends on how Unit defines equals.
	 */
	public boolean addUnit(int unitId) {
		Unit oUnit = new Unit(unitId);
		if (!mUnits.contains(oUnit)) {
			mUnits.add(oUnit);
			return true;
		} else {
			// duplicate unit
			return false;
		}

	}

	public Unit getUnitAt(int index) {
		if (index < 0 || index >= getUnitCount())
			return null;

		return (Unit) mUnits.get(index);
	}

	/**
	 * Linear scan comparing getUnit with the given id.
	 */
	public Unit getUnitById(int unitId) {
		int count = getUnitCount();
		Unit oUnit = null;
		for (int i = 0; i < count; i++) {
			oUnit = (Unit) mUnits.get(i);
			if (oUnit != null) {
				if (oUnit.getUnit() == unitId) {
					return oUnit;
				}
			}
		}
		return null;
	}

	/**
	 * Compares the given name with each unit's getUnitStr and returns the first match.
	 */
	public Unit getUnitByName(String unitName) {
		int count = getUnitCount();
		Unit oUnit = null;
		for (int i = 0; i < count; i++) {
			oUnit = (Unit) mUnits.get(i);
			if (oUnit != null) {
				if (unitName.equals(oUnit.getUnitStr())) {
					return oUnit;
				}
			}
		}
		return null;
	}

	public int getUnitCount() {
		return mUnits.size();
	}

	public void removeUnit(int index) {
		if (index < 0 || index >= getUnitCount()) {
			return;
		}

		mUnits.remove(index);
		return;
	}

	public void removeAllUnits() {
		mUnits.clear();
	}

	/**
	 * Only balance elements whose status enum equals 1 are added, and each element's array id is
	 * passed to addResource as idx.
	 */
	private void extractResources(FList flist) {
		FldBalances bal = FldBalances.getInst();
		FldStatus status = FldStatus.getInst();

		int key = -1;
		SparseArray bArray = PricingUtils.getArrayFromFlist(flist, bal);

		if (bArray != null) {
			Enumeration e = bArray.getKeyEnumerator();
			Integer num;
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				key = num.intValue();
				FList bFL = (FList) bArray.get(num);
				int iStatus = PricingUtils.getEnumFromFlist(bFL, status, 0);
				if (iStatus == 1) {
					addResource(bFL, key);
				}
			}
		}
	}

	/**
	 * Every G/L id element is offered to addGlid with its array element id; failures and
	 * duplicates are skipped.
	 */
	private void extractGlids(FList flist) {
		FldGlIds glids = FldGlIds.getInst();

		int key = -1;

		SparseArray gArray = PricingUtils.getArrayFromFlist(flist, glids);
		if (gArray != null) {
			Enumeration e = gArray.getKeyEnumerator();
			Integer num;
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				key = num.intValue();
				FList gFL = (FList) gArray.get(num);
				addGlid(gFL, key);
			}
		}
	}

	/**
	 * Iterates over values only, since Provisioning.populate takes no element id.
	 */
	private void extractProvisioning(FList flist) {
		FldProdProvisioningTags provTag = FldProdProvisioningTags.getInst();

		SparseArray pArray = PricingUtils.getArrayFromFlist(flist, provTag);
		if (pArray != null) {
			Enumeration e = pArray.getValueEnumerator();
			while (e.hasMoreElements()) {
				addProvisioning((FList) e.nextElement());
			}
		}
	}

	/**
	 * A tax element without a supplier name fails the whole step, but names and ids from earlier
	 * elements stay stored. The supplier id is optional.
	 */
	private boolean extractSupplierId(FList flist) {
		FldTaxes taxes = FldTaxes.getInst();
		FldSupplierName fldName = FldSupplierName.getInst();
		FldTaxSupplier taxSupplier = FldTaxSupplier.getInst();

		Integer supplierID =null;
		String supplierName = null;

		SparseArray tArray = PricingUtils.getArrayFromFlist(flist, taxes);
		if (tArray != null) {
			Enumeration e = tArray.getValueEnumerator();
			while (e.hasMoreElements()) {
				FList eFl = (FList) e.nextElement();
				supplierID = null;
				if (eFl.hasField(taxSupplier)) {
					// Reset to null for each element above, so an element without a supplier id
					// cannot reuse the previous element's id.
					supplierID = new Integer(PricingUtils.getIntFromFlist(eFl, taxSupplier, 0));
				}
				
				if (!eFl.hasField(fldName)) {
					return false;
				}
				
				supplierName = PricingUtils.getStrFromFlist(eFl, fldName, "");
				addSupplierId(supplierName);
				if (supplierID != null) {
					mTaxSupplierIds.put(supplierID, supplierName);
				}
			}
		}
		
		// Runs even when there is no taxes array, handing PricingUtils the id-to-name map as it
		// stands.
		PricingUtils.setTaxSupplierIDName(mTaxSupplierIds);

		return true;
	}

	/**
	 * Rebuilds the service list from the services array; each element must have a name, and its
	 * attributes are copied into the new Service.
	 */
	private boolean extractServiceTypesFromService(FList flist) {
		removeAllServiceTypes();

		FldServices services = FldServices.getInst();
		FldName fldName = FldName.getInst();
		String serviceStr = null;

		Integer num = null;
		SparseArray sArray = PricingUtils.getArrayFromFlist(flist, services);
		if (sArray != null) {
			Enumeration e = sArray.getKeyEnumerator();
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				FList sFl = (FList) sArray.get(num);

				// Returning here leaves the services added so far in the list.
				if (!sFl.hasField(fldName)) { // no service sub class
					return false;
				}

				serviceStr = PricingUtils.getStrFromFlist(sFl, fldName, "");

				Service oService = new Service(serviceStr);

				oService.addServiceAttrs(sFl);

				addServiceType(oService);
			}
		}

		return true;
	}

	/**
	 * Each event-map element names a service in its permitted field and contributes parameters to
	 * that service; an element without that field fails the step.
	 */
	private boolean extractServiceTypesFromEventMap(FList flist) {
		FldEventMap eventMap = FldEventMap.getInst();
		FldPermitted permitted = FldPermitted.getInst();
		String serviceStr = null;
		Service oService = null;

		Integer num = null;
		SparseArray eArray = PricingUtils.getArrayFromFlist(flist, eventMap);
		if (eArray != null) {
			Enumeration e = eArray.getKeyEnumerator();
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				FList eFl = (FList) eArray.get(num);

				if (!eFl.hasField(permitted)) { // no event map sub class
					return false;
				}

				serviceStr = PricingUtils.getStrFromFlist(eFl, permitted, "");

				oService = getService(serviceStr);
				if (oService == null) {
					if("/account".equals(serviceStr)){
					// /account is added here when the service list lacks it
					oService = new Service(serviceStr);
					addServiceType(oService);
					} else{
						// Event-map entries for any other service that is not loaded are skipped.
						continue;
					}
				}

				// add eventmap params to current services
				oService.getParamsFromFlist(eFl);
			}
		}
		return true;
	}

	/**
	 * Each events element must have a name; a new EventData is built with its attributes and
	 * added, and a duplicate name is skipped.
	 */
	private boolean extractEvent(FList flist) {
		// clear out all event data before loading from flist
		removeAllEventData();

		FldEvents events = FldEvents.getInst();
		FldName fldName = FldName.getInst();
		String eventStr = null;
		EventData oEvent = null;

		Integer num = null;
		SparseArray eArray = PricingUtils.getArrayFromFlist(flist, events);
		if (eArray != null) {
			Enumeration e = eArray.getKeyEnumerator();
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				FList eFl = (FList) eArray.get(num);

				if (!eFl.hasField(fldName)) { // no event sub class
					return false;
				}

				eventStr = PricingUtils.getStrFromFlist(eFl, fldName, "");

				oEvent = new EventData(eventStr);

				oEvent.addEventAttrs(eFl);

				addEventData(oEvent);
			}
		}
		return true;
	}

	/**
	 * Each rum-map element must carry an event type. Its rums are added to the event of that name,
	 * and the event is created first if it is not loaded.
	 */
	private boolean extractEventAndRum(FList flist) {
		FldRumMap rumMap = FldRumMap.getInst();
		FldEventType eventType = FldEventType.getInst();
		String eventStr = null;
		EventData oEvent = null;

		Integer num = null;
		SparseArray eArray = PricingUtils.getArrayFromFlist(flist, rumMap);
		if (eArray != null) {
			Enumeration e = eArray.getKeyEnumerator();
			while (e.hasMoreElements()) {
				num = (Integer) e.nextElement();
				FList eFl = (FList) eArray.get(num);

				if (!eFl.hasField(eventType)) { // no rum map sub class
					return false;
				}

				eventStr = PricingUtils.getStrFromFlist(eFl, eventType, "");

				oEvent = getEventData(eventStr);
				if (oEvent == null) {
					oEvent = new EventData(eventStr);
					addEventData(oEvent);
				}

				// add rum map elements to current event
				oEvent.addEventRums(eFl);
			}
		}
		return true;
	}

	/**
	 * Each zone-map element must have a name; elements whose name is already held are ignored by
	 * addZoneMap.
	 */
	private boolean extractZoneMap(FList flist) {
		FldZonemaps zonemaps = FldZonemaps.getInst();
		FldName fldName = FldName.getInst();

		SparseArray zArray = PricingUtils.getArrayFromFlist(flist, zonemaps);
		if (zArray != null) {
			Enumeration e = zArray.getValueEnumerator();
			String zName = null;

			while (e.hasMoreElements()) {
				FList zFl = (FList) e.nextElement();

				if (!zFl.hasField(fldName)) { // no zone map name
					return false;
				}

				zName = PricingUtils.getStrFromFlist(zFl, fldName, "");
				addZoneMap(zName, zFl);
			}
		}
		return true;
	}

	/**
	 * Categories that fail to populate or repeat an existing triple are skipped without failing
	 * populate.
	 */
	private void extractImpactCategory(FList flist) {
		FldImpactCategories impCat = FldImpactCategories.getInst();

		SparseArray iArray = PricingUtils.getArrayFromFlist(flist, impCat);
		if (iArray != null) {
			Enumeration e = iArray.getValueEnumerator();
			while (e.hasMoreElements()) {
				addImpCategory((FList) e.nextElement());
			}
		}
	}

	/**
	 * Only transition elements without the to-name field are offered to addTransitionType; the
	 * others are skipped.
	 */
	private void extractTransitionTypes(FList flist) {
		FldTransitions fldTransitions = FldTransitions.getInst();
		FldToName fldToName = FldToName.getInst();
		SparseArray transitions = PricingUtils
				.getArrayFromFlist(flist, fldTransitions);

		if (transitions != null) {
			Enumeration e = transitions.getValueEnumerator();
			while (e.hasMoreElements()) {
				FList transitionsFL = (FList) e.nextElement();
				if (!transitionsFL.hasField(fldToName)) {
					// no transition sub class
					this.addTransitionType(transitionsFL);
				}
			}
		}

	}

	/**
	 * Walks every rate of every product and adds each rate's name as a rate type; repeated names
	 * are ignored by addRateType.
	 */
	private void extractRate(FList flist) {
		FldProducts products = FldProducts.getInst();
		FldRates rates = FldRates.getInst();

		SparseArray pArray = PricingUtils.getArrayFromFlist(flist, products);
		if (pArray != null) {
			Enumeration p = pArray.getValueEnumerator();
			FList pFl = null;
			FldName fldName = FldName.getInst();

			while (p.hasMoreElements()) {
				pFl = (FList) p.nextElement();
				SparseArray rArray = PricingUtils.getArrayFromFlist(pFl, rates);

				if (rArray != null) {
					Enumeration r = rArray.getValueEnumerator();
					FList rFl = null;
					String name = null;

					while (r.hasMoreElements()) {
						rFl = (FList) r.nextElement();
						name = PricingUtils.getStrFromFlist(rFl, fldName, "");
						addRateType(name);
					}
				}
			}
		}
	}

	/**
	 * When the accounts array has several elements, each replaces the one before, so the last one
	 * enumerated is kept.
	 */
	private void extractAccount(FList flist) {
		// clear out all account data before loading from flist
		removeAccount();

		FldAccounts accounts = FldAccounts.getInst();
		Account oAccount = null;

		Integer num = null;
		SparseArray aArray = PricingUtils.getArrayFromFlist(flist, accounts);
		if (aArray != null) {
			Enumeration a = aArray.getKeyEnumerator();
			while (a.hasMoreElements()) {
				num = (Integer) a.nextElement();
				FList aFl = (FList) aArray.get(num);

				oAccount = new Account();

				oAccount.addAccountAttrs(aFl);

				mAccountData = oAccount; // on purpose don't do the add function
											// cause there is only 1 account
			}
		}
	}
	

	/**
	 * Rebuilds the consumption rules from the int constants declared on
	 * PortalEnums.PinConsumptionRule, with a description for each taken from the application's
	 * resource bundle.
	 */
	private void extractConsumptionRules() {
		Field[] fNumbers;
		ResourceBundle oBundle;
		String conRuleName;
		String conRuleDesc;
		int conRuleId;
		ConsumptionRules oConRule;
		
		fNumbers = (PortalEnums.PinConsumptionRule.class).getDeclaredFields();
		oBundle = PricingCenter.getInstance().getResourceBundle();
		removeAllConsumptionRules();
		
		try {
			for (int f = 0; f < fNumbers.length; f++) {
				// getInt(null) reads a static field; an instance field or one that is not
				// int-compatible throws, and the catch below then ends the loading with the rules
				// read so far.
				conRuleId = fNumbers[f].getInt(null);
				if (conRuleId != 0) {
					conRuleName = fNumbers[f].getName();
					// Example: a constant with value 5 is looked up under
					// "consumptionrule.desc.5"; ResourceBundle.getString throws when the key is
					// missing, which also stops the loop.
					conRuleDesc = oBundle.getString("consumptionrule.desc." + conRuleId);
					oConRule = new ConsumptionRules(conRuleId, conRuleName, conRuleDesc);
					mConsumptionRules.put(new Integer(oConRule.getConRuleId()), oConRule);
					mConsumptionRulesList.add(oConRule);
				}
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2, e.getMessage());
			DefaultLog.log(this, 2, e);
		}
	}
	/**
	 * Fills the zone-code list and the two zone maps from the zone-model table, then asks the zone
	 * tables for each kept model's zone_rt values.
	 */
	private void loadPipelineZoneModelCodes() {
        JsaResult serviceSchemas = null;
        PreparedStatement ps = null;

        try {
            // When the context is not connected nothing is read, and data from an earlier load
            // stays as it was.
            if (PricingCenter.getInstance().getSmaccContext().isConnected()) {
               
                // Only the code list is cleared; the two maps keep earlier entries, and a key seen
                // again is overwritten.
                standardZoneModelCodes.clear();
                IntZoneModel izm = new IntZoneModel();
                serviceSchemas = JsaGlobal.DEFAULT_DBSESSION
                        .getPersistenceManager().select(izm,
                                izm.getSelectDescription());              

                while (serviceSchemas.hasNext()) {
                   // The statement is prepared once, on the first row; it is reused for every zone
                   // model and closed in the finally block.
                   if (ps == null) ps =  createPrepareStatment();
                   if(ps != null){
                		izm = (IntZoneModel) serviceSchemas.getObject();
                		String modeltype = izm.getModeltypeColumn();
                		// Rows with any other model type are skipped.
                		if ((modeltype.equals(ListBucket.modeltypeColumn[0]) || modeltype
                				.equals(ListBucket.modeltypeColumn[1]))
                				|| modeltype.equals(ListBucket.modeltypeColumn[2])) {
                			String code = izm.getCodeColumn();
                			Integer zonemodel = izm.getZonemodelColumn();
                			
                			// A code is mapped even when its zone model is null;
                			// getPipelineImpactCategoryList then returns null for that code.
                			zoneCodeToZoneModel.put(code, zonemodel);
                			standardZoneModelCodes.add(code);
                			
                			if(zonemodel != null){
                				// Runs one query per kept row, so a zone model that appears in
                				// several rows is queried again and its entry replaced.
                				zoneModelToZoneRT.put(zonemodel,getZoneRT(zonemodel, ps));
                			}

                		}
                   }
                }
			}
        } catch (Exception e) {
            DefaultLog.log(this, 2, e.getMessage());
            DefaultLog.log(this, 2, e);
        } finally {
            if (serviceSchemas != null) {
                try {
                    serviceSchemas.closeResult();
                } catch (JsaDBException e) {
                    e.printStackTrace();
                }
            }
            if(ps != null){
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

    }
	
	/**
	 * The statement depends on JsaGlobal.DEFAULT_DB_NUM: values 1 and 3 prepare the same UNION
	 * query on the default database's connection, and any other value returns null. A SQLException
	 * is logged and null returned.
	 */
	private PreparedStatement createPrepareStatment(){
		
		PreparedStatement ps = null;
		String query_switch = "";
        try
        {
            switch(JsaGlobal.DEFAULT_DB_NUM)
            { 
            case 3: // '\003'
                query_switch = "select distinct zone_rt from ifw_standard_zone where zonemodel = ? or alt_zonemodel = ?  UNION " +
						"select distinct zone_rt from ifw_geo_zone where zonemodel = ? or alt_zonemodel = ? ";
                
                ps = ((JsaSimpleSQLDatabase)JsaGlobal.DEFAULT_DB).connection.prepareStatement(query_switch);
                break;

            case 1: // '\001'
                query_switch = "select distinct zone_rt from ifw_standard_zone where zonemodel = ? or alt_zonemodel = ?  UNION " +
						"select distinct zone_rt from ifw_geo_zone where zonemodel = ? or alt_zonemodel = ? ";
                
                ps = ((JsaSimpleSQLDatabase)JsaGlobal.DEFAULT_DB).connection.prepareStatement(query_switch);
                break;

            case 2: // '\002'
            case 4: // '\004'
            default:
                break;
            }
            
        }
        catch(SQLException qle)
        {
        	 DefaultLog.log(this, 2, qle);
        }
		return ps;
		
	}
	
	/**
	 * Binds the same zone model to all four placeholders, so rows match on either the primary or
	 * the alternate model in both zone tables. UNION removes duplicates across the two tables.
	 * Returns an empty list for a null statement. After a SQLException it returns whatever was
	 * read before the error. The statement stays open for the next call; only the result set is
	 * closed here.
	 */
	private ArrayList getZoneRT(Integer zonemodel, PreparedStatement ps){
		
		ArrayList zoneRTs = new ArrayList();
		ResultSet rs = null;
		
		if(ps == null){
			return zoneRTs;
		}
		try{
			
			ps.setInt(1, zonemodel.intValue());
			ps.setInt(2, zonemodel.intValue());
			ps.setInt(3, zonemodel.intValue());
			ps.setInt(4, zonemodel.intValue());
			
			rs = ps.executeQuery();
			while (rs.next())
            {
	            String zoneRT = rs.getString("zone_rt");
	            zoneRTs.add(zoneRT);
            }

		}catch (SQLException e) {
            DefaultLog.log(this, 2, e);
        }finally {
            try {
                if (rs != null) {
                	rs.close();
                }
            } catch (SQLException e) {
                DefaultLog.log(this, 2, e);
            }
        }
		
		return zoneRTs;
		
	}

	/**
	 * Returns the live list, so changes made by the caller show up here.
	 */
	public ArrayList getStandardZoneModelCodes() {
		return standardZoneModelCodes;
	}
	
	/**
	 * Resolves the zone code to its zone model and then to that model's zone_rt list. Returns null
	 * when the code is unknown, its model was null, or no list was stored for the model.
	 */
	public ArrayList getPipelineImpactCategoryList(String zoneCode){
		Integer code = (Integer) zoneCodeToZoneModel.get(zoneCode);
		if (code != null) {
			return (ArrayList) zoneModelToZoneRT.get(code);
		} else {
			return null;
		}
	}

}
