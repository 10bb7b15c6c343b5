/*
 * Holds one price model's tailor-made data, code, name, rounding method, decimal places, sequence
 * number and an ordered list of PipelinePriceModelStep objects. populate fills these from an FList
 * and creates one step per element of the model-steps array. addToFlist writes them into a new
 * FList that is added to a parent's price-models array at this model's index. The step-list edit
 * helpers and the field setters mark the model dirty, and populate clears both dirty and new after
 * a complete read.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldDecimalPlaces;
import com.portal.pcm.fields.FldPriceModelCode;
import com.portal.pcm.fields.FldPriceModelName;
import com.portal.pcm.fields.FldPriceModelSteps;
import com.portal.pcm.fields.FldPriceModels;
import com.portal.pcm.fields.FldRoundingMethod;
import com.portal.pcm.fields.FldSequenceNum;
import com.portal.pcm.fields.FldTailormadeData;

import java.util.ArrayList;
import java.util.Enumeration;

public class PipelinePriceModel extends PricingPersistence {
    private String mTailorMadeData;
    private String mCode;
    private String mName;
    private String mRoundingMethod;
    private int mDecimalPlaces;
    private int mSeqID;
    /**
     * Element id used as the key in the parent's price-models array.
     */
    private int mArrayIndex;
    /**
     * Raw list of PipelinePriceModelStep elements; the index-based helpers below work on this
     * list.
     */
    private ArrayList mModelSteps;

    // Constructors

    public PipelinePriceModel(int index) {
        // mSeqID is not set here, so it keeps the int default of 0.
        mArrayIndex = index;
        setTailorMadeData("");
        setCode("");
        setName("");
        setRoundingMethod("");
        setDecimalPlaces(0);
        mModelSteps = new ArrayList();
        // Resets the dirty flag that the setters above forced on.
        setDirty(false);
        setNew(true);
    }

    /** Copies the given model; its model steps are copied as well */
    public PipelinePriceModel(PipelinePriceModel model) {
        // Sequence and index are read straight into fields, and steps are rebuilt through
        // setModelSteps. The dirty flag is copied last because the setters set it true.
        mSeqID = model.getSequenceID();
        mArrayIndex = model.getIndex();
        setTailorMadeData(model.getTailorMadeData());
        setCode(model.getCode());
        setName(model.getName());
        setRoundingMethod(model.getRoundingMethod());
        setDecimalPlaces(model.getDecimalPlaces());
        setModelSteps(model.getModelSteps());
        setDirty(model.isDirty());
        setNew(false);
    }

    public void setTailorMadeData(String tailorMadeData) {
        mTailorMadeData = tailorMadeData;
        setDirty(true);
    }

    public String getTailorMadeData() {
        return mTailorMadeData;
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

    public void setRoundingMethod(String method) {
        mRoundingMethod = method;
        setDirty(true);
    }

    public String getRoundingMethod() {
        return mRoundingMethod;
    }

    public void setDecimalPlaces(int places) {
        mDecimalPlaces = places;
        setDirty(true);
    }

    public int getDecimalPlaces() {
        return mDecimalPlaces;
    }

    public int getSequenceID() {
        return mSeqID;
    }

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
     * modelSteps must not be null, since its size() is read first. Each element is rebuilt through
     * PipelinePriceModelStep's copying constructor, and dirty is set even for an empty list.
     */
    public void setModelSteps(ArrayList modelSteps) {
        int size = modelSteps.size();
        PipelinePriceModelStep stepOld;
        PipelinePriceModelStep stepNew;
        mModelSteps = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            stepOld = (PipelinePriceModelStep)modelSteps.get(i);
            stepNew = new PipelinePriceModelStep(stepOld);
            addModelStep(stepNew);
        }
        setDirty(true);
    }

    /**
     * Returns the live list, so edits made through it do not mark the model dirty.
     */
    public ArrayList getModelSteps() {
        return mModelSteps;
    }

    public int getModelStepsCount() {
        return mModelSteps.size();
    }

    public void addModelStep(PipelinePriceModelStep step) {
        mModelSteps.add(step);
        setDirty(true);
    }

    /** Use this method for "get" instead of getModelSteps().get(index) */
    public PipelinePriceModelStep getModelStep(int index) {
        // Out-of-range input, for example -1 or the current count, gives null.
        if(index < 0 || index >= getModelStepsCount())
            return null;
        return (PipelinePriceModelStep)mModelSteps.get(index);
    }

    /** Use this method for "delete" instead of getModelSteps().remove(index) */
    public void deleteModelStep(int index) {
        // ArrayList.remove throws IndexOutOfBoundsException outside 0 to size-1, and the later
        // steps shift down by one.
        mModelSteps.remove(index);
        setDirty(true);
    }

    public void deleteModelStep(PipelinePriceModelStep step) {
        // Finds the position through indexOf, so the first element that is equal to step is
        // removed. When none matches, nothing is removed but the model is still marked dirty.
        if (mModelSteps.contains(step)) {
            deleteModelStep(this.findModelStep(step));
        }
        setDirty(true);
    }

    /** Inserts the step at the given position */
    public void setModelStep(int index, PipelinePriceModelStep step) {
        // Inserts instead of replacing: index 1 on [a, b] gives [a, step, b]. A negative index is
        // ignored but still marks dirty, and an index above the size throws from ArrayList.add.
        if (index >= 0) {
            mModelSteps.add(index, step);
        }
        setDirty(true);
    }

    /** Use this method for "find" instead of getModelSteps().indexOf(step) */
    public int findModelStep(PipelinePriceModelStep step) {
        // Returns -1 when no element equals step.
        int index = -1;
        index = mModelSteps.indexOf(step);
        return index;
    }

    public boolean populate(FList pmodel) {
        if (pmodel == null) {
            if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelineModelSelector:populate - null input flist");
            return false;
        }

        // the price model fields
        setTailorMadeData(PricingUtils.getStrFromFlist(pmodel, FldTailormadeData.getInst(), ""));
        setCode(PricingUtils.getStrFromFlist(pmodel, FldPriceModelCode.getInst(), ""));
        setName(PricingUtils.getStrFromFlist(pmodel, FldPriceModelName.getInst(), ""));
        setRoundingMethod(PricingUtils.getStrFromFlist(pmodel, FldRoundingMethod.getInst(), ""));
        // Missing fields fall back to "" or 0.
        setDecimalPlaces(PricingUtils.getIntFromFlist(pmodel, FldDecimalPlaces.getInst(), 0));
        setSequenceID(PricingUtils.getIntFromFlist(pmodel, FldSequenceNum.getInst(), 0));

        // Process the model steps
        FldPriceModelSteps priceModelStepsField = FldPriceModelSteps.getInst();
        SparseArray modelStepsArray = PricingUtils.getArrayFromFlist(pmodel, priceModelStepsField);
        PipelinePriceModelStep modelStep = null;
        if (modelStepsArray != null) {
            FList modelStepInfo = null;
            // Uses the value enumerator, so the array element ids are not kept on the steps. List
            // order follows the enumeration order.
            Enumeration modelStepValues = modelStepsArray.getValueEnumerator();
            while (modelStepValues.hasMoreElements()) {
                modelStepInfo = (FList)modelStepValues.nextElement();
                modelStep = new PipelinePriceModelStep();
                if (modelStep.populate(modelStepInfo)) {
                    this.addModelStep(modelStep);
                } 
                else {
                    if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelinePriceModel:populate - unable to populate price model step");
                    // Returns at once: fields set above and steps added before this one stay, and
                    // the dirty and new flags are not reset.
                    return false;
                }
            }

        }

        // Reached only after every step was read.
        setDirty(false);
        setNew(false);
        return true;
    }

    public boolean addToFlist(FList pnode) {
        if (pnode == null) {
            if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelinePriceModel:addToFlist - null parent flist");
            return false;
        }

        FList pmodel = new FList();

        // the price model fields
        pmodel.set(FldTailormadeData.getInst(), getTailorMadeData());
        pmodel.set(FldPriceModelCode.getInst(), getCode());
        pmodel.set(FldPriceModelName.getInst(), getName());
        pmodel.set(FldRoundingMethod.getInst(), getRoundingMethod());
        pmodel.set(FldDecimalPlaces.getInst(), getDecimalPlaces());
        pmodel.set(FldSequenceNum.getInst(), getSequenceID());

        // all the model steps for this price model
        int stepCount = getModelStepsCount();
        // Each step writes itself into pmodel in list order. The first failure returns false
        // before pmodel is added to pnode under FldPriceModels at getIndex().
        for (int i = 0; i < stepCount; i++) {
            PipelinePriceModelStep s = getModelStep(i);
            if (!s.addToFlist(pmodel)) {
                if (DefaultLog.doLog(2)) DefaultLog.log(this, 2, "PipelinePriceModel:addToFlist - can't add price model step to parent flist");
                return false;
            }
        }

        // Now add the price model to the given parent flist
        PricingUtils.addElemToFlist(pnode, FldPriceModels.getInst(), pmodel, getIndex());

        return true;
    }
}
