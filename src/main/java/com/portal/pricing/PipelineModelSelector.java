/*
 * Holds one model selector's fields and an ordered list of PipelineSelectorRuleSet objects, along
 * with the owning PipelineRatePlanVersion and the array index it is stored under. populate reads
 * the fields from an FList and builds one rule set per element of the rule-set array. addToFlist
 * and addToCustomizedFlist write a new FList and add it to a parent's model-selectors array at
 * this selector's index. Most setters mark the object dirty, and populate clears both the dirty
 * and new flags only after a complete read.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldModelSelectorCode;
import com.portal.pcm.fields.FldModelSelectorName;
import com.portal.pcm.fields.FldModelSelectorType;
import com.portal.pcm.fields.FldModelSelectors;
import com.portal.pcm.fields.FldSelectorRuleset;
import com.portal.pcm.fields.FldSequenceNum;
import com.portal.pcm.fields.FldTailormade;

import java.util.ArrayList;
import java.util.Enumeration;

public class PipelineModelSelector extends PricingPersistence {

    private int mTailorMade;
    private String mCode;
    private String mName;
    private String mType;
    private int mSeqID;
    /**
     * Element id used as the key when this selector is added to the parent's model-selectors
     * array.
     */
    private int mArrayIndex;
    /**
     * Raw list of PipelineSelectorRuleSet elements in insertion order; getRule casts each element
     * back.
     */
    private ArrayList mRules;

    /**
     * Owning version, held by reference; the copy constructor shares the same reference.
     */
    private PipelineRatePlanVersion mVersion;

    // Constructors

    public PipelineModelSelector(int index, PipelineRatePlanVersion version) {
        mArrayIndex = index;
        mVersion = version;
        setTailorMade(0);
        setCode("");
        setName("");
        setType("");
        mRules = new ArrayList();
        // The setters above each set the dirty flag, so it is reset here: a new selector starts
        // unchanged but flagged new.
        setDirty(false);
        setNew(true);
    }

    /** Copies the given selector; its rule sets are copied as well */
    public PipelineModelSelector(PipelineModelSelector selector) {
        // Index and version are taken as they stand, and rule sets are rebuilt one by one through
        // setRules. The dirty flag is copied from the source after the setters have forced it
        // true, so the copy's flag matches the source's.
        setIndex(mArrayIndex = selector.getIndex());
        setVersion(mVersion = selector.getVersion());
        setTailorMade(selector.getTailorMade());
        setCode(selector.getCode());
        setName(selector.getName());
        setType(selector.getType());
        setRules(selector.getRules());
        setSequenceID(selector.getSequenceID());
        setDirty(selector.isDirty());
        setNew(false);
    }

    public PipelineRatePlanVersion getVersion() {
        return mVersion;
    }

    public void setVersion(PipelineRatePlanVersion version) {
        mVersion = version;
    }

    public void setTailorMade(int tailorMade) {
        mTailorMade = tailorMade;
        setDirty(true);
    }

    public int getTailorMade() {
        return mTailorMade;
    }

    public void setCode(String code) {
        mCode = code;
        setDirty(true);
    }

    public String getCode() {
        return mCode;
    }

    public void setName(String name) {
        mName = name;
        setDirty(true);
    }

    public String getName() {
        return mName;
    }

    public void setType(String type) {
        mType = type;
        setDirty(true);
    }

    public String getType() {
        return mType;
    }

    public int getSequenceID() {
        return mSeqID;
    }

    /**
     * Unlike the other field setters, this one does not mark the object dirty.
     */
    public void setSequenceID(int seqID) {
        mSeqID = seqID;
    }

    public int getIndex() {
        return mArrayIndex;
    }

    public void setIndex(int index) {
        mArrayIndex = index;
    }

    /**
     * Builds a fresh list holding a new PipelineSelectorRuleSet made from each given element. A
     * null argument yields an empty list without marking dirty; a non-null one marks dirty even
     * when empty.
     */
    public void setRules(ArrayList rules) {
        if (rules != null) {
            int size = rules.size();
            PipelineSelectorRuleSet rsOld;
            PipelineSelectorRuleSet rsNew;
            mRules = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                rsOld = (PipelineSelectorRuleSet)rules.get(i);
                rsNew = new PipelineSelectorRuleSet(rsOld);
                addRule(rsNew);
            }
            setDirty(true);
        } 
        else {
            mRules = new ArrayList();
        }
    }

    /**
     * Returns the live list, so changes made through it do not touch the dirty flag.
     */
    public ArrayList getRules() {
        return mRules;
    }

    public int getRulesCount()
    {
        return mRules.size();
    }

    public void addRule(PipelineSelectorRuleSet rs) {
        mRules.add(rs);
        setDirty(true);
    }

    /**
     * Out-of-range input, for example -1 or getRulesCount(), gives null instead of an exception.
     */
    public PipelineSelectorRuleSet getRule(int ruleIndex)
    {
        if(ruleIndex >= 0 && ruleIndex < getRulesCount())
        {
            return (PipelineSelectorRuleSet)mRules.get(ruleIndex);
        }
        else
        {
            return null;
        }
    }

    public boolean populate(FList selectorInfo) {
        if (selectorInfo == null) {
            if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineModelSelector:populate - null input flist");
            return false;
        }

        // the model selector fields
        setTailorMade(PricingUtils.getIntFromFlist(selectorInfo, FldTailormade.getInst(), 0));
        // Missing fields fall back to "" for strings and 0 for numbers.
        setCode(PricingUtils.getStrFromFlist(selectorInfo, FldModelSelectorCode.getInst(), ""));
        setName(PricingUtils.getStrFromFlist(selectorInfo, FldModelSelectorName.getInst(), ""));
        setType(PricingUtils.getStrFromFlist(selectorInfo, FldModelSelectorType.getInst(), ""));
        setSequenceID(PricingUtils.getIntFromFlist(selectorInfo, FldSequenceNum.getInst(), 0));

        // Process the selectors rules
        FldSelectorRuleset selectorRulesetField = FldSelectorRuleset.getInst();
        // Rule sets are read only when the field is present; otherwise the existing list is kept
        // unchanged.
        if (selectorInfo.hasField(selectorRulesetField)) {
            PipelineSelectorRuleSet rule = null;
            SparseArray ruleData = PricingUtils.getArrayFromFlist(selectorInfo, selectorRulesetField);
            if (ruleData != null) {
                Enumeration ruleKeys = ruleData.getKeyEnumerator();
                int arrayIndex;
                while (ruleKeys.hasMoreElements()) {
                    arrayIndex = ((Integer)ruleKeys.nextElement()).intValue();
                    FList ruleset = ruleData.elementAt(arrayIndex);
                    rule = new PipelineSelectorRuleSet();
                    // Each element id from the sparse array is stored on the new rule set, and the
                    // key enumeration order decides the list order.
                    rule.setIndex(arrayIndex);
                    if (rule.populate(ruleset)) {
                        // simply add the result to the output collection
                        this.addRule(rule);
                    } 
                    else {
                        if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineModelSelector:populate - unable to populate rule set");
                        // Returns at once: fields set above and rule sets added before this one
                        // stay on the object, and the dirty and new flags are not reset.
                        return false;
                    }
                }
            }
        }

        // Reached only after every rule set was read; this clears the dirty flag that the setters
        // above forced on.
        setDirty(false);
        setNew(false);
        return true;
    }

    public boolean addToFlist(FList pnode) {
        if (pnode == null) {
            if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineModelSelector:addToFlist - null parent flist");
            return false;
        }

        FList selectorInfo = new FList();

        // the model selector fields
        selectorInfo.set(FldTailormade.getInst(), getTailorMade());
        selectorInfo.set(FldModelSelectorCode.getInst(), getCode());
        selectorInfo.set(FldModelSelectorName.getInst(), getName());
        selectorInfo.set(FldModelSelectorType.getInst(), getType());
        selectorInfo.set(FldSequenceNum.getInst(), getSequenceID());

        // Each rule set writes itself into selectorInfo in list order. The first failure returns
        // false before anything is added to pnode.
        int ruleCount = getRulesCount();
        for (int i = 0; i < ruleCount; i++) {
        	PipelineSelectorRuleSet r = this.getRule(i);
            if (!r.addToFlist(selectorInfo)) {
                if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineSelectorRule:addToFlist - can't add rule set to parent flist");
                return false;
            }
        }

        // The finished selector goes into the parent's model-selectors array keyed by getIndex().
        PricingUtils.addElemToFlist(pnode, FldModelSelectors.getInst(), selectorInfo, getIndex());
        return true;
    }

    /**
     * Writes the same header fields, but takes rule sets from paramRuleSets instead of mRules, so
     * the selector's own rules are not written.
     */
    public boolean addToCustomizedFlist(FList pnode, ArrayList<PipelineSelectorRuleSet> paramRuleSets) {
        if (pnode == null) {
            if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineModelSelector:addToFlist - null parent flist");
            return false;
        }

        FList selectorInfo = new FList();

        // the model selector fields
        selectorInfo.set(FldTailormade.getInst(), getTailorMade());
        selectorInfo.set(FldModelSelectorCode.getInst(), getCode());
        selectorInfo.set(FldModelSelectorName.getInst(), getName());
        selectorInfo.set(FldModelSelectorType.getInst(), getType());
        selectorInfo.set(FldSequenceNum.getInst(), getSequenceID());

        for(PipelineSelectorRuleSet r: paramRuleSets) {
            if (!r.addToFlist(selectorInfo)) {
                if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineSelectorRule:addToFlist - can't add rule set to parent flist");
                return false;
            }
        }

        PricingUtils.addElemToFlist(pnode, FldModelSelectors.getInst(), selectorInfo, getIndex());
        return true;
    }
}
