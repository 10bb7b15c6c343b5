package com.portal.pricing;

/**
 * A class representing Product Catalog Pricing Entity PriceModelLink
 */
public class PipelinePriceModelLink {

    /**
     * The constructors and setters store the given objects as they are, without copying.
     */
    private PipelinePriceModel mModel;
    private PipelineModelSelector mModelSelector;
    private PipelineSelectorRuleSet mRuleSet;
    private PipelineRatePlanConfiguration mConfig;
    private String mTailorMadeData;
 
    /**
     * 0 matches neither constant, so a link from the no-argument constructor has no configuration
     * kind until setCurrentConfiguration is called.
     */
    private int mCurrentConfiguration = 0;

    public static int MODEL_CONFIGURATION = 1;
    public static int MODEL_SELECTOR_CONFIGURATION = 2;

    public PipelinePriceModelLink() {
    }

    /**
     * Direct model link: the selector and rule set stay null.
     */
    public PipelinePriceModelLink(PipelineRatePlanConfiguration planConfig, PipelinePriceModel model, String tailorMadeData) {

        mConfig = planConfig;
        mModel = model;
        mTailorMadeData = tailorMadeData;
        mCurrentConfiguration = MODEL_CONFIGURATION;
    }

    /**
     * Link made through a model selector and one of its rule sets.
     */
    public PipelinePriceModelLink(PipelineRatePlanConfiguration planConfig, PipelineModelSelector planSelector, PipelineSelectorRuleSet rule, PipelinePriceModel model, String tailorMadeData) {

        mConfig = planConfig;
        mModelSelector = planSelector;
        mRuleSet = rule;
        mModel = model;
        mTailorMadeData = tailorMadeData;
        mCurrentConfiguration = MODEL_SELECTOR_CONFIGURATION;
    }

    /* gets an PipelineRatePlanConfiguration for this PipelinePriceModelLink */
    public PipelineRatePlanConfiguration getPipelineRatePlanConfiguration() {
        return mConfig;
    }

    /* Sets an PipelineRatePlanConfiguration for this PipelinePriceModelLink */
    public void setPipelineRatePlanConfiguration(PipelineRatePlanConfiguration planConfig) {
        mConfig = planConfig;
    }

    /* gets an PipelinePriceModel for this PipelinePriceModelLink */
    public PipelinePriceModel getPipelinePriceModel() {
        return mModel;
    }

    /* Sets an PipelinePriceModel for this PipelinePriceModelLink */
    public void setPipelinePriceModel(PipelinePriceModel model) {
        mModel = model;
    }

    /* gets an PipelineModelSelector for this PipelinePriceModelLink */
    public PipelineModelSelector getPipelineModelSelector() {
        return mModelSelector;
    }

    /*
     * Sets an PipelineModelSelector for this PipelinePriceModelLink if_
     * configuration_ is 2
     */
    public void setPipelineModelSelector(PipelineModelSelector modelSelector) {
        // No setter changes the configuration kind; it changes only through
        // setCurrentConfiguration.
        mModelSelector = modelSelector;
    }

    /* gets el_tailor_made_data for this PipelinePriceModelLink */
    public String getTailorMadeData() {
        return mTailorMadeData;
    }

    /* Sets el_tailor_made_data for this PipelinePriceModelLink */
    public void setTailorMadeData(String modelLinkTM) {
        mTailorMadeData = modelLinkTM;
    }

     /* gets a PipelineSelectorRuleSet for this PipelinePriceModelLink if_
     * configuration_ is 2 */
    public PipelineSelectorRuleSet getRuleSet() {
        return mRuleSet;
    }

    /* Sets a PipelineSelectorRuleSet for this PipelinePriceModelLink */
    public void setRuleSet(PipelineSelectorRuleSet ruleSet) {
        mRuleSet = ruleSet;
    }

    /* gets a integer instance for this PipelinePriceModelLink */
    public int getCurrentConfiguration() {
        return mCurrentConfiguration;
    }

    /* Sets a integer instance for this PipelinePriceModelLink */
    public void setCurrentConfiguration(int currentConfig) {
        mCurrentConfiguration = currentConfig;
    }
}
