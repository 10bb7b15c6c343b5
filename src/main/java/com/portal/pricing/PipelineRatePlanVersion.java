/*
 * Holds one rate plan version in memory: scalar attributes such as valid-from date, status, zone
 * model and basic references, plus an ordered list of configurations and four index-keyed maps of
 * price models, model selectors, selector rules and selector details. populate fills these from an
 * FList, building each child object from its own sub-flist and handing it that flist to read.
 * addToFlist writes everything back as one child flist, added as an element under the rate plan
 * version field of a parent. addToCustomizedFlist writes the same scalar data but takes
 * configurations, price models and selectors from the CustomizedLinkedList instance, renumbering
 * them as it goes. Most setters and every add or delete method mark the object dirty; populate
 * clears that flag and the new flag only once every section has loaded.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBasic;
import com.portal.pcm.fields.FldBasicRateplan;
import com.portal.pcm.fields.FldBasicVersion;
import com.portal.pcm.fields.FldModelSelectors;
import com.portal.pcm.fields.FldPriceModels;
import com.portal.pcm.fields.FldRateplanCnf;
import com.portal.pcm.fields.FldRateplanVer;
import com.portal.pcm.fields.FldSelectorDetails;
import com.portal.pcm.fields.FldSelectorRules;
import com.portal.pcm.fields.FldStatusStr;
import com.portal.pcm.fields.FldValidFrom;
import com.portal.pcm.fields.FldVersionId;
import com.portal.pcm.fields.FldZonemodel;
import com.portal.pcm.fields.FldZonemodelCode;
import com.portal.pcm.fields.FldZonemodelName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;

/**
 * Relies on PricingPersistence for the setDirty, isDirty and setNew calls used throughout.
 */
public class PipelineRatePlanVersion extends PricingPersistence
{
        /**
         * Version id, read from and written to the version id field; 0 by default and when the
         * field is missing on load.
         */
        private int mID;
        private Date mValidFrom;
        private String mStatus;
        /**
         * Numeric zone model reference; the zone model code and name below are separate strings
         * carried alongside it.
         */
        private int mZoneModel;
        /**
         * The three basic references are plain ints that default to 0 and round-trip through their
         * own flist fields.
         */
        private int mBasic;
        private int mBasicRatePlan;
        private int mBasicVersion;
        private String mZoneModelCode;
        private String mZoneModelName;

        /**
         * Raw list of configurations in the order they were added or loaded; it is the only
         * collection reached by position rather than by key, and elements are cast back to
         * PipelineRatePlanConfiguration on read.
         */
        private ArrayList mConfigs;
        /**
         * Price models keyed by each model's getIndex(); a second model with the same index
         * replaces the first, so the map holds at most one model per index.
         */
        private HashMap<Integer, PipelinePriceModel> mPriceModels;
        /**
         * Model selectors keyed by each selector's getIndex(), with the same replace-on-duplicate
         * rule as the price models.
         */
        private HashMap<Integer, PipelineModelSelector> mModelSelectors;
        /**
         * Raw maps of selector rules and details, keyed by getIndex() like the typed maps; values
         * are cast to their element types when read back.
         */
        private HashMap mSelectorRules;
        private HashMap mSelectorDetails;
        
        /**
         * Prefix for log messages from addToFlist, its helper methods and addToCustomizedFlist.
         */
        private static final String appendErr = "PipelineRatePlanVersion:addToFlist - ";
        private static final String popErr = "PipelineRatePlanVersion:populate - ";

        /* constructor */
        public PipelineRatePlanVersion()
        {
                // Each setter used here also marks the object dirty, so the defaults leave it
                // dirty until the setDirty(false) call at the end.
                setID(0);
                // Same epoch-date default that populate uses when the valid-from field is absent.
                setValidFrom(PricingUtils.getEpochDate());
                setStatus("");
                setZoneModel(0);
                setBasic(0);
                setBasicRatePlan(0);
                setBasicVersion(0);
                mConfigs = new ArrayList();
                mPriceModels = new HashMap<Integer, PipelinePriceModel>();
                mModelSelectors = new HashMap<Integer, PipelineModelSelector>();
                mSelectorRules = new HashMap();
                mSelectorDetails = new HashMap();
                // Cleared after the setters so a freshly built default object starts clean, while
                // setNew(true) flags it as new.
                setDirty(false);
                setNew(true);
        }
        
        /* copy constructor */
        public PipelineRatePlanVersion(PipelineRatePlanVersion objIn)
        {
                // Scalar attributes are copied through the setters; the configuration list below
                // starts empty, so a copy holds none of the source's configurations.
                setID(objIn.getID());
                setValidFrom(objIn.getValidFrom());
                setStatus(objIn.getStatus());
                setZoneModel(objIn.getZoneModel());
                setBasic(objIn.getBasic());
                setBasicRatePlan(objIn.getBasicRatePlan());
                setBasicVersion(objIn.getBasicVersion());
                mConfigs = new ArrayList();
                // Taken after the setters so the copy ends with the source's dirty state rather
                // than the dirty flag those setters leave behind.
                setDirty(objIn.isDirty());
                // The four maps are the source's own instances, since the getters return the
                // fields themselves, so adding to or removing from them through either object
                // changes both.
                mPriceModels = objIn.getPriceModels();
                mModelSelectors = objIn.getModelSelectors();
                mSelectorRules = objIn.getSelectorRules();
                mSelectorDetails = objIn.getSelectorDetails();
                // Unlike the default constructor, a copy is flagged as not new.
                setNew(false);
        }        
        
        
        /**
         * Each setter in this group stores the value and marks the object dirty, even when the new
         * value equals the old one.
         */
        public void setID(int id)
        {
                mID = id;
                setDirty(true);
        }
        public int getID()
        {
                return mID;
        }
        
        public void setValidFrom(Date vfrom) 
        {
                mValidFrom = vfrom;
                setDirty(true);
        }
        public Date getValidFrom()
        {
                return mValidFrom;
        }

        public void setStatus(String status) 
        {
                mStatus = status;
                setDirty(true);
        }
        public String getStatus()
        {
                return mStatus;
        }
      
        public void setZoneModel(int zoneModel) 
        {
                mZoneModel = zoneModel;
                setDirty(true);
        }
        public int getZoneModel()
        {
                return mZoneModel;
        }
      
       public void setBasic(int basic) 
        {
                mBasic= basic;
                setDirty(true);
        }
        public int getBasic()
        {
                return mBasic;
        }
        
        public void setBasicRatePlan(int rateplan) 
        {
                mBasicRatePlan= rateplan;
                setDirty(true);
        }
        public int getBasicRatePlan()
        {
                return mBasicRatePlan;
        }
        
        public void setBasicVersion(int version) 
        {
                mBasicVersion= version;
                setDirty(true);
        }
        public int getBasicVersion()
        {
                return mBasicVersion;
        }
        
        /**
         * Counts configurations only; the maps have their own count methods.
         */
        public int getConfigCount()
        {
                return mConfigs.size();
        }
        
        /**
         * Unlike the other setters, the zone model code and name setters leave the dirty flag
         * unchanged.
         */
        public void setZoneModelCode(String zoneModelCode)
        {
                 mZoneModelCode = zoneModelCode;
        }
        
        public void setZoneModelName(String zoneModelName)
        {
                 mZoneModelName = zoneModelName;
        }
        
        public String getZoneModelCode()
        {
                return mZoneModelCode;
        }
        
        public String getZoneModelName()
        {
                return mZoneModelName;
        }
        
        /**
         * Appends at the end, so addToFlist writes configurations in the order they were added.
         */
        public void addConfig(PipelineRatePlanConfiguration config)
        {
                mConfigs.add(config);
                setDirty(true);
        }
        
        /**
         * Returns null for an index outside 0 to count minus one instead of throwing, e.g. index 3
         * with three configurations yields null.
         */
        public PipelineRatePlanConfiguration getConfig(int index)
        {
                PipelineRatePlanConfiguration retObj = null;
                if ((index >= 0) && (index < getConfigCount()))
                        retObj = (PipelineRatePlanConfiguration)mConfigs.get(index);

                return retObj;
        }
        
        /**
         * Bounds checking is left to ArrayList.remove, so an index outside the list throws
         * IndexOutOfBoundsException; later configurations shift down one position.
         */
        public void deleteConfig(int index)
        {
                mConfigs.remove(index);
                setDirty(true);
        }

        /**
         * Removes the first configuration that equals the argument, located through findConfig; a
         * configuration not in the list leaves it unchanged but still marks the object dirty.
         */
        public void deleteConfig(PipelineRatePlanConfiguration config)
        {
                if (mConfigs.contains(config))
                        deleteConfig(findConfig(config));

                setDirty(true);
        }
        
        /**
         * Inserts rather than replaces: ArrayList.add(index, ...) shifts the element at index and
         * those after it up one, e.g. setConfig(1, c) on [a, b] gives [a, c, b]. A negative index
         * is ignored, an index beyond the size throws, and every call that does not throw marks
         * the object dirty.
         */
        public void setConfig(int index, PipelineRatePlanConfiguration config)
        {
                if (index >= 0)
                        mConfigs.add(index, config);

                setDirty(true);
        }

        /**
         * Uses equals through List.indexOf and returns -1 when the configuration is absent.
         */
        public int findConfig(PipelineRatePlanConfiguration config)
        {
                return mConfigs.indexOf(config);
        }
        
        public int getPriceModelCount()
        {
                return mPriceModels.size();
        }
        
        /**
         * Returns the live map rather than a copy, so callers and objects built by the copy
         * constructor work on this same map.
         */
        public HashMap<Integer, PipelinePriceModel> getPriceModels()
        {
                return mPriceModels;
        }

        public HashMap<Integer, PipelineModelSelector> getModelSelectors()
        {
                return mModelSelectors;
        }

        public HashMap getSelectorRules()
        {
                return mSelectorRules;
        }

        /**
         * Private, yet the copy constructor can call it on another instance because Java access is
         * checked per class.
         */
        private HashMap getSelectorDetails()
        {
                return mSelectorDetails;
        }
        
        /**
         * Keys by the model's getIndex(), so a model whose index is already present overwrites the
         * stored one and the count does not grow.
         */
        public void addPriceModel(PipelinePriceModel priceModel)
        {
                mPriceModels.put(priceModel.getIndex(), priceModel);
                setDirty(true);
        }
        
        /**
         * The int argument is autoboxed to an Integer key; an index with no entry gives null.
         */
        public PipelinePriceModel getPriceModel(int index)
        {
                return mPriceModels.get(index);
        }
        
        public int getModelSelectorCount()
        {
                return mModelSelectors.size();
        }
        
        /**
         * Same keying rule as addPriceModel: an existing selector with the same index is replaced.
         */
        public void addModelSelector(PipelineModelSelector selector)
        {
                mModelSelectors.put(selector.getIndex(), selector);
                setDirty(true);
        }
        
        public PipelineModelSelector getModelSelector(int index)
        {
                return mModelSelectors.get(index);
        }
        
        public int getSelectorRulesCount()
        {
                return mSelectorRules.size();
        }
        
        /**
         * Stores into the raw map under the rule's getIndex(), replacing any rule already held
         * under that key.
         */
        public void addSelectorRule(PipelineSelectorRule rule)
        {
                mSelectorRules.put(rule.getIndex(), rule);
                setDirty(true);
        }
        
        /**
         * Index 0 always gives null, even if a rule is stored under key 0; any other key is looked
         * up in the map and gives null when absent.
         */
        public PipelineSelectorRule getSelectorRule(int index)
        {
                if (index == 0)
                        return null;
                else
                        return (PipelineSelectorRule)mSelectorRules.get(index);
        }
        
        public int getSelectorDetailsCount()
        {
                return mSelectorDetails.size();
        }
        
        /**
         * Stores under the detail's getIndex(), replacing any detail already held under that key.
         */
        public void addSelectorDetail(PipelineSelectorDetail detail)
        {
                mSelectorDetails.put(detail.getIndex(), detail);
                setDirty(true);
        }
                
         /**
          * Same rule as getSelectorRule: index 0 always gives null without consulting the map.
          */
         public PipelineSelectorDetail getSelectorDetail(int index)
        {
                if (index == 0)
                        return null;
                else
                 return (PipelineSelectorDetail)mSelectorDetails.get(index);
        }
        
        /*
         * fill object with data from flist
         */
        public boolean populate(FList data)
        {
                // A null flist is logged and rejected before any field is changed, so the object
                // keeps its previous state.
                if (data == null)
                {
                        if (DefaultLog.doLog(2))
                                DefaultLog.log (this, 2, "RatePlan:populate - null input flist");
                        
                        return false;
                }
                
                // Each sub-array reference stays null when its field is absent, and that section
                // is then skipped.
                SparseArray configArray = null;
                SparseArray priceModelArray = null;
                SparseArray modelSelectorArray = null;
                SparseArray selectorRulesArray = null;
                SparseArray selectorDetailsArray = null;
                String methodPrefix = new String("PipelineRatePlan:populate - ");
           
                // Every scalar goes through its setter with a default for a missing field: 0 for
                // numbers, an empty string for text and the epoch date for valid-from.
                setID(PricingUtils.getIntFromFlist(data, FldVersionId.getInst(), 0));
                setValidFrom(PricingUtils.getTStampFromFlist(data, FldValidFrom.getInst(), PricingUtils.getEpochDate()));
                setStatus(PricingUtils.getStrFromFlist(data, FldStatusStr.getInst(), ""));
                setZoneModel(PricingUtils.getIntFromFlist(data, FldZonemodel.getInst(), 0));
                setBasic(PricingUtils.getIntFromFlist(data, FldBasic.getInst(), 0));
                setBasicRatePlan(PricingUtils.getIntFromFlist(data, FldBasicRateplan.getInst(), 0));
                setBasicVersion(PricingUtils.getIntFromFlist(data, FldBasicVersion.getInst(), 0));
                setZoneModelCode(PricingUtils.getStrFromFlist(data, FldZonemodelCode.getInst(), ""));
                setZoneModelName(PricingUtils.getStrFromFlist(data, FldZonemodelName.getInst(), ""));
                
                FldRateplanCnf rateplanCnf = FldRateplanCnf.getInst();
                // Configurations are appended to the existing list, so calling populate on an
                // object that already holds configurations adds to them rather than replacing
                // them.
                if (data.hasField(rateplanCnf) == true)
                {
                        configArray = PricingUtils.getArrayFromFlist(data, rateplanCnf);
                            
                        if (configArray != null)
                        {
                                // Configurations are taken from the array's values in enumeration
                                // order, with no key kept; each one is built with this version as
                                // its parent.
                                Enumeration elements = configArray.getValueEnumerator();
                                FList element = null;
                                PipelineRatePlanConfiguration eachConfig = null;
                                
                                while (elements.hasMoreElements() == true)
                                {
                                        element = (FList)elements.nextElement();
                                        eachConfig = new PipelineRatePlanConfiguration(this);
                                        if (eachConfig.populate(element) == false)
                                        {
                                                if (DefaultLog.doLog(2))
                                                        DefaultLog.log (this, 2, methodPrefix + "unable to populate rateplan cnf");

                                                // Returning here leaves configurations already added
                                                // in place and the object still dirty, since
                                                // setDirty(false) only runs after every section
                                                // succeeds; the same holds for each failure return
                                                // below.
                                                return false;
                                        }
                                                
                                        addConfig(eachConfig);
                                }
                        }
                }          
                
                // get the price models
                FldPriceModels priceModels = FldPriceModels.getInst();
                if (data.hasField(priceModels) == true)
                {
                        priceModelArray = PricingUtils.getArrayFromFlist(data, priceModels);
                        
                        if (priceModelArray != null)
                        {
                                // Price models walk the array's keys rather than its values, so
                                // each key is passed to the model's constructor and the element
                                // under that key is what the model reads.
                                Enumeration e = priceModelArray.getKeyEnumerator();
                                Integer i = null;
                                FList element = null;
                                PipelinePriceModel priceModel = null;
                                
                                while (e.hasMoreElements() == true)
                                {
                                        i = (Integer)e.nextElement();
                                        element = priceModelArray.elementAt(i);
                                        priceModel = new PipelinePriceModel(i);
                                        if (priceModel.populate(element) == false)
                                        {
                                                if (DefaultLog.doLog(2))
                                                        DefaultLog.log (this, 2, methodPrefix + "unable to populate price model");
                                                return false;
                                        }
                                        
                                        // Stored through addPriceModel, so a key already present
                                        // from an earlier load is replaced rather than duplicated.
                                        addPriceModel(priceModel);
                                }
                        }
                }
                
                //get the model selectors
                FldModelSelectors selectors = FldModelSelectors.getInst();
                if (data.hasField(selectors) == true)
                {
                        modelSelectorArray = PricingUtils.getArrayFromFlist(data, selectors);
                        
                        if (modelSelectorArray != null)
                        {
                                // Selectors follow the same key-driven pattern as price models.
                                Enumeration e = modelSelectorArray.getKeyEnumerator();
                                Integer i = null;
                                FList element = null;
                                PipelineModelSelector selector = null;
                                
                                while (e.hasMoreElements() == true)
                                {
                                        i = (Integer)e.nextElement();
                                        element = modelSelectorArray.elementAt(i);
                                        // Selectors are built with their array key and with this
                                        // version, as configurations are given their parent.
                                        selector = new PipelineModelSelector(i, this);
                                        if (selector.populate(element) == false)
                                        {
                                                if (DefaultLog.doLog(2))
                                                        DefaultLog.log (this, 2, methodPrefix + "unable to populate model selectors");
                                                return false;
                                        }
                                        
                                        addModelSelector(selector);
                                }
                        }
                }
                
                //get the model selectors rule sets
                FldSelectorRules selectorRules = FldSelectorRules.getInst();
                // Selector rules are loaded only when the rules field is present; each rule
                // receives its array key.
                if (data.hasField(selectorRules) == true)
                {
                        selectorRulesArray = PricingUtils.getArrayFromFlist(data, selectorRules);

                        if (selectorRulesArray != null)
                        {
                                Enumeration e = selectorRulesArray.getKeyEnumerator();
                                Integer i = null;
                                FList element = null;
                                PipelineSelectorRule rule = null;
                                
                                while (e.hasMoreElements() == true)
                                {
                                        i = (Integer)e.nextElement();
                                        element = selectorRulesArray.elementAt(i);
                                        rule =new PipelineSelectorRule(i);
                                        if (rule.populate(element) == false)
                                        {
                                                if (DefaultLog.doLog(2))
                                                        DefaultLog.log (this, 2, methodPrefix + "unable to populate selector rules");
                                                return false;
                                        }
                                        
                                        addSelectorRule(rule);
                                }
                        }
                }
                
                //get the model selectors rule details
                FldSelectorDetails selectorRuleDetails = FldSelectorDetails.getInst();
                // Selector details follow the same pattern and are stored through
                // addSelectorDetail.
                if (data.hasField(selectorRuleDetails) == true)
                {
                        selectorDetailsArray = PricingUtils.getArrayFromFlist(data, selectorRuleDetails);

                        if (selectorDetailsArray != null)
                        {
                                Enumeration e = selectorDetailsArray.getKeyEnumerator();
                                Integer i = null;
                                FList element = null;
                                PipelineSelectorDetail selectorRuleDetail = null;
                                
                                while (e.hasMoreElements() == true)
                                {
                                        i = (Integer)e.nextElement();
                                        element = selectorDetailsArray.elementAt(i);
                                        selectorRuleDetail =new PipelineSelectorDetail(i);
                                        if (selectorRuleDetail.populate(element) == false)
                                        {
                                                if (DefaultLog.doLog(2))
                                                        DefaultLog.log (this, 2, methodPrefix + "unable to populate selector details");
                                                return false;
                                        }
                                        
                                        addSelectorDetail(selectorRuleDetail);
                                }
                        }
                }
                
            
                // Reached only when all five sections loaded, so the dirty marks left by the
                // setters and add calls above are cleared and the object no longer counts as new.
                setDirty(false);
                setNew(false);
                return true;
        }
        
  
        /**
         * Writes into a fresh child flist and attaches it to data only at the end, so any failure
         * returns false with data left untouched.
         */
        public boolean addToFlist(FList data)
        {
                if (data == null)
                {
                        if (DefaultLog.doLog(2))
                                DefaultLog.log (this, 2, appendErr + "null parent flist");

                        return false;
                }
                
                // add the base data for this version into a separate flist
                FList newFlist = new FList();
                // The scalar fields written here are the same set populate reads, so a version
                // written and read back keeps them.
                newFlist.set(FldVersionId.getInst(), getID());
                newFlist.set(FldValidFrom.getInst(), getValidFrom());
                newFlist.set(FldStatusStr.getInst(), getStatus());
                newFlist.set(FldZonemodel.getInst(), getZoneModel());
                newFlist.set(FldZonemodelCode.getInst(), getZoneModelCode());
                newFlist.set(FldZonemodelName.getInst(), getZoneModelName());
                newFlist.set(FldBasic.getInst(), getBasic());
                newFlist.set(FldBasicRateplan.getInst(), getBasicRatePlan());
                newFlist.set(FldBasicVersion.getInst(), getBasicVersion());
                
                PipelineRatePlanConfiguration currConfig = null;
                int count = getConfigCount();
                
                // Configurations are written in list order, each by its own addToFlist into the
                // child flist.
                for (int i = 0; i < count; i++)
                {
                        currConfig = getConfig(i);
                
                        if (currConfig.addToFlist(newFlist) == false)
                        {
                                if (DefaultLog.doLog(2))
                                        DefaultLog.log (this, 2, appendErr + "can't add config to parent flist");

                                return false;
                        }

                }
                
                // Selectors, price models, rules and details follow in that order, each through a
                // helper that stops at the first element that fails.
                if (addModelSelectorsToFlist(newFlist) == false)
                        return false;
                
                if(addPriceModelsToFlist(newFlist) == false)
                        return false;
                
                if (addSelectorRulesToFlist(newFlist) == false)
                    return false;
                
                if(addSelectorDetailsToFlist(newFlist) == false)
                    return false;
                
                // The completed child is added as one element of the rate plan version array in
                // data.
                PricingUtils.addElemToFlist(data, FldRateplanVer.getInst(), newFlist);
                return true;
        }
        
        /**
         * Writes each selector in HashMap value order, which need not follow the keys, and stops
         * at the first one that fails; the caller then drops the partly filled child flist.
         */
        private boolean addModelSelectorsToFlist(FList data)
        { 
                // With no selectors the loop would do nothing, so this returns success at once.
                if(getModelSelectorCount() == 0) //for Rateplan having no selectors
                        return true;
        
                for(PipelineModelSelector modelSelector : mModelSelectors.values())
                {
                        if(modelSelector.addToFlist(data) == false)
                        {
                                if (DefaultLog.doLog(2))
                                    DefaultLog.log (this, 2, appendErr + "can't add model selector to parent flist");

                                return false;
                        } 
                 }
                
                return true;
        }       
        /**
         * Same pattern as the selector helper, applied to the price model map.
         */
        private boolean addPriceModelsToFlist(FList data)
        {
                if(getPriceModelCount() == 0) //no price models
                    return true;
        
                for(PipelinePriceModel priceModel : mPriceModels.values())
                {
                        if(priceModel.addToFlist(data) == false)
                        {
                                if (DefaultLog.doLog(2))
                                    DefaultLog.log (this, 2, appendErr + "can't add price model to parent flist");

                                return false;
                        } 
                 }  
                
                return true;
        }
        
        /**
         * Writes this version's stored selector rules; used by addToFlist and by
         * addToCustomizedFlist.
         */
        private boolean addSelectorRulesToFlist(FList data)
        {
                 if(getSelectorRulesCount() == 0) //for Rateplan having no selector rules
                    return true;
         
                // The raw map's values are assigned to a typed collection through an unchecked
                // conversion; each element is then treated as a PipelineSelectorRule.
                Collection<PipelineSelectorRule> values = mSelectorRules.values();
                for(PipelineSelectorRule rule : values)
                {
                        if(rule.addToFlist(data) == false)
                        {
                                if (DefaultLog.doLog(2))
                                        DefaultLog.log (this, 2, appendErr + "can't add selector rules to parent flist");

                                return false;
                        } 
                 }
                
                return true;
        }
        
        /**
         * Writes this version's stored selector details, with the same early success for an empty
         * map and stop at the first failure.
         */
        private boolean addSelectorDetailsToFlist(FList data)
        {
                 if(getSelectorDetailsCount() == 0) //for Rateplan having no selector Details
                    return true;
            
                Collection<PipelineSelectorDetail> values = mSelectorDetails.values();
                for(PipelineSelectorDetail detail : values)
                {
                        if(detail.addToFlist(data) == false)
                        {
                                if (DefaultLog.doLog(2))
                                        DefaultLog.log (this, 2, appendErr + "can't add selector details to parent flist");

                                return false;
                        } 
                 }
                
                return true;
        }
        
        /**
         * Builds the same kind of child flist as addToFlist but draws configurations, price models
         * and selectors from the CustomizedLinkedList instance rather than from this version's
         * list and maps; only the stored selector rules and details come from this object. Like
         * addToFlist, data changes only after every step succeeds.
         */
        public boolean addToCustomizedFlist(FList data)
        {
                if (data == null)
                {
                        if (DefaultLog.doLog(2))
                                DefaultLog.log (this, 2, appendErr + "null parent flist");

                        return false;
                }
                
                // add the base data for this version into a separate flist
                FList newFlist = new FList();
                newFlist.set(FldVersionId.getInst(), getID());
                newFlist.set(FldValidFrom.getInst(), getValidFrom());
                newFlist.set(FldStatusStr.getInst(), getStatus());
                newFlist.set(FldZonemodel.getInst(), getZoneModel());
                newFlist.set(FldZonemodelCode.getInst(), getZoneModelCode());
                newFlist.set(FldZonemodelName.getInst(), getZoneModelName());
                newFlist.set(FldBasic.getInst(), getBasic());
                newFlist.set(FldBasicRateplan.getInst(), getBasicRatePlan());
                newFlist.set(FldBasicVersion.getInst(), getBasicVersion());
                
                // Plain models come from getModelList and selector-based ones from
                // getModelSelectorList, both read from the instance returned by getInstance rather
                // than from this object.
                CustomizedLinkedList tailoredModels = CustomizedLinkedList.getInstance();
                ArrayList models = tailoredModels.getModelList();
                PipelinePriceModelLink model = null;
    
                // elemIndex numbers every price model written, across both loops, starting at 1.
                int elemIndex = 1;
                //configurations without model selectors     
                for(Object obj : models)
                {                     
                        model = (PipelinePriceModelLink)obj;                      
                                             
                        // Configuration and price model are cloned through their copy
                        // constructors, so the index setters below act on new objects rather than
                        // on those held by the link.
                        PipelineRatePlanConfiguration modelConfig = model.getPipelineRatePlanConfiguration();
                        PipelineRatePlanConfiguration cloneConfig = new PipelineRatePlanConfiguration(modelConfig);
                        // Each plain configuration points straight at its price model by index and
                        // at selector 0, e.g. the second link in the list gives configuration and
                        // price model index 2.
                        cloneConfig.setPriceModelIndex(elemIndex);
                        cloneConfig.setPriceModelSelectorIndex(0);
                        
                        PipelinePriceModel modelPriceModel = model.getPipelinePriceModel();
                        PipelinePriceModel clonePriceModel = new PipelinePriceModel(modelPriceModel);
                        // The link's tailor-made data is attached to the cloned price model before
                        // it is written.
                        clonePriceModel.setTailorMadeData(model.getTailorMadeData());
                        clonePriceModel.setIndex(elemIndex);
                                             
                        // For each plain link the configuration is written before its price model,
                        // and a failure in either stops the whole method.
                        if(cloneConfig.addToFlist(newFlist) == false)
                        {
                                if (DefaultLog.doLog(2))
                                        DefaultLog.log (this, 2,appendErr + "can't add config to parent flist");

                                return false;
                        }                    
                        if(clonePriceModel.addToFlist(newFlist) == false)
                        {
                                if (DefaultLog.doLog(2))
                                        DefaultLog.log (this, 2, appendErr + "can't add price model to parent flist");

                                return false;
                        }
                        
                        elemIndex++;
                }    
                
                //configurations with Model Selectors                      
                HashMap modelSelectorLists = tailoredModels.getModelSelectorList();
                // selectorIndex numbers selectors from 1 and rises once per configuration key;
                // selectoRuleCount numbers rule sets from 1 and is never reset, so rule set
                // indexes run on across all selectors.
                int selectorIndex = 1;
                int selectoRuleCount = 1;
                
                Set keySet =  modelSelectorLists.keySet();
                ArrayList list = null;
                for(Object configuration : keySet)
                {
                        list = (ArrayList)modelSelectorLists.get(configuration);               
                        // counter restarts at 1 for each configuration's list.
                        int counter = 1;
                        PipelineRatePlanConfiguration customizedSelectorConfig = null;
                        PipelineModelSelector customizedSelector = null;
                        // Rule sets for this selector are gathered here and handed to the selector
                        // after the inner loop.
                        ArrayList customizedSelectorRules = new ArrayList();
                        
                        for(Object obj : list)
                        {                            
                                model = (PipelinePriceModelLink)obj;
                    
                                // Links of any other kind write nothing but still advance counter,
                                // elemIndex and selectoRuleCount below.
                                if(model.getCurrentConfiguration() == PipelinePriceModelLink.MODEL_SELECTOR_CONFIGURATION)
                                {               
                                     // Only the first link of a list, with counter at 1, creates
                                     // the selector and its configuration, so that link must be a
                                     // selector-configuration link for the writes after this loop
                                     // to have objects to write.
                                     if(counter == 1) //Model Selector
                                     {                        
                                         PipelineRatePlanConfiguration cloneConfig = new PipelineRatePlanConfiguration((PipelineRatePlanConfiguration)configuration);
                                         cloneConfig.setPriceModelSelectorIndex(selectorIndex);
                                         // The selector configuration points at the selector
                                         // through selectorIndex and carries price model index 0; its
                                         // price models are reached through the rule sets instead.
                                         cloneConfig.setPriceModelIndex(0);
                                                
                                         PipelineModelSelector modelSelector = model.getPipelineModelSelector();
                                         PipelineModelSelector cloneSelector = new PipelineModelSelector(modelSelector);
                                         // The selector is cloned as well, so the index assigned
                                         // here stays off the object held by the link.
                                         cloneSelector.setIndex(selectorIndex);
                                         customizedSelectorConfig = cloneConfig;
                                         customizedSelector = cloneSelector;
                                      }
                                
                                       //Selector Rules   
                                        PipelineSelectorRuleSet ruleSet = model.getRuleSet();
                                        // Each rule set is tied to the price model written just
                                        // below through elemIndex, e.g. with two plain models
                                        // before it, the first selector's two links give rule sets
                                        // 1 and 2 pointing at price models 3 and 4.
                                        PipelineSelectorRuleSet clonePipelineSelectorRuleSet = new PipelineSelectorRuleSet(ruleSet);
                                        clonePipelineSelectorRuleSet.setPriceModelIndex(elemIndex);
                                        clonePipelineSelectorRuleSet.setIndex(selectoRuleCount);
                                        customizedSelectorRules.add(clonePipelineSelectorRuleSet);
                                     
                                         //Price Model
                                        PipelinePriceModel modelPriceModel = model.getPipelinePriceModel();
                                        PipelinePriceModel clonePriceModel = new PipelinePriceModel(modelPriceModel);
                                        // Price models reached through selectors share the
                                        // elemIndex sequence with the plain ones, so no two
                                        // written price models get the same index.
                                        clonePriceModel.setIndex(elemIndex);
                                        clonePriceModel.setTailorMadeData(model.getTailorMadeData());
                                        
                                                
                                        // A selector's price models are written as they are met,
                                        // before the selector's configuration and the selector
                                        // itself.
                                        if(clonePriceModel.addToFlist(newFlist) == false)
                                        {
                                              if (DefaultLog.doLog(2))
                                                  DefaultLog.log (this, 2, appendErr + "can't add price model to parent flist");
                                               
                                              return false;
                                         }                                                              
                                    }
                                 
                                 counter++; //counter indicates amnt of rule and price Models for one Selector
                                 elemIndex++; //Increment the elemIndex for the next price model
                                 selectoRuleCount++;          
                            } //end of the Second For Loop
                            
                              // Written once per configuration key, after all of that selector's
                              // price models.
                              if(customizedSelectorConfig.addToFlist(newFlist) == false)
                              {
                                      if (DefaultLog.doLog(2))
                                          DefaultLog.log (this, 2,appendErr + "can't add config to parent flist");

                                       return false;
                                }
                                                            
                                // The selector is written together with the rule sets collected
                                // for it in the inner loop.
                                if(customizedSelector.addToCustomizedFlist(newFlist,customizedSelectorRules) == false)
                                {
                                       if (DefaultLog.doLog(2))
                                              DefaultLog.log (this, 2,appendErr + "can't add model selector to parent flist");

                                       return false;
                                }
                                        
                               // Continuing the example, a second configuration key gets selector
                               // index 2, and its first rule set continues at 3.
                               selectorIndex++;
                }//end of the First For Loop
        
                // These write this version's own stored rules and details, not the rule sets
                // collected above, into the same child flist.
                if(addSelectorRulesToFlist(newFlist) == false)
                      return false;
                                
                if(addSelectorDetailsToFlist(newFlist) == false)
                      return false;
                                
                // Only now is the finished child added to data as one rate plan version element.
                PricingUtils.addElemToFlist(data, FldRateplanVer.getInst(), newFlist);
                return true;
        }
}
