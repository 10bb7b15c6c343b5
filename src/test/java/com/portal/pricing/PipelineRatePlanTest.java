/*
 * Loads a two-version pipeline rate plan from flist text and checks its versions, configurations,
 * price models and steps, model selectors, rule sets, selector rules and details, which refer to
 * each other by index. It then writes the plan to a parent flist and reloads it, checks what the
 * copy constructors carry, and edits versions, configurations and index-keyed tables. Finally it
 * writes a customized plan whose price models and rule sets carry tailor-made data held in the
 * shared CustomizedLinkedList.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.FList;
import com.portal.pcm.fields.FldModelSelectors;
import com.portal.pcm.fields.FldPipelineRateplans;
import com.portal.pcm.fields.FldPriceModelIndex;
import com.portal.pcm.fields.FldPriceModels;
import com.portal.pcm.fields.FldRateplanCnf;
import com.portal.pcm.fields.FldRateplanVer;
import com.portal.pcm.fields.FldSelectorRuleset;
import com.portal.pcm.fields.FldTailormadeData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

/** Pipeline rate plans and their tailor-made data. */
public class PipelineRatePlanTest {

    /**
     * Text for one version element. Its version id is id + 1, so element 1 reads back with ID 2,
     * and valid-from is in seconds. The parts link by index: configuration 0 names price model 1,
     * configuration 1 names model selector 1, that selector's rule set 3 names selector rule 5 and
     * price model 2, and rule 5 links to selector detail 7.
     */
    static String version(int id, int validFrom) {
        return "1 PIN_FLD_RATEPLAN_VER ARRAY [" + id + "] allocated 12, used 12\n"
                + "2 PIN_FLD_VERSION_ID INT [0] " + (id + 1) + "\n"
                + "2 PIN_FLD_VALID_FROM TSTAMP [0] (" + validFrom + ")\n"
                + "2 PIN_FLD_STATUS_STR STR [0] \"A\"\n"
                + "2 PIN_FLD_ZONEMODEL INT [0] 4\n"
                + "2 PIN_FLD_ZONEMODEL_CODE STR [0] \"ZM_STD\"\n"
                + "2 PIN_FLD_BASIC INT [0] 1\n"
                + "2 PIN_FLD_RATEPLAN_CNF ARRAY [0] allocated 5, used 5\n"
                + "3 PIN_FLD_VERSION_ID INT [0] " + (id + 1) + "\n"
                + "3 PIN_FLD_SVC_CODE STR [0] \"TEL\"\n"
                + "3 PIN_FLD_SVC_CLASS STR [0] \"*\"\n"
                + "3 PIN_FLD_IMPACT_CATEGORY STR [0] \"NATIONAL\"\n"
                + "3 PIN_FLD_PRICE_MODEL_INDEX INT [0] 1\n"
                + "2 PIN_FLD_RATEPLAN_CNF ARRAY [1] allocated 3, used 3\n"
                + "3 PIN_FLD_SVC_CODE STR [0] \"SMS\"\n"
                + "3 PIN_FLD_MODEL_SELECTOR_INDEX INT [0] 1\n"
                + "3 PIN_FLD_ADDON_CHARGE DECIMAL [0] 0.5\n"
                + "2 PIN_FLD_PRICE_MODELS ARRAY [1] allocated 4, used 4\n"
                + "3 PIN_FLD_PRICE_MODEL_CODE STR [0] \"PM_TEL\"\n"
                + "3 PIN_FLD_DECIMAL_PLACES INT [0] 2\n"
                + "3 PIN_FLD_PRICE_MODEL_STEPS ARRAY [0] allocated 5, used 5\n"
                + "4 PIN_FLD_RESOURCE_NAME STR [0] \"EUR\"\n"
                + "4 PIN_FLD_STEP INT [0] 1\n"
                + "4 PIN_FLD_THRESHOLD_TO DECIMAL [0] 60\n"
                + "4 PIN_FLD_CHARGE_AMT DECIMAL [0] 0.10\n"
                + "4 PIN_FLD_BEAT DECIMAL [0] 60\n"
                + "3 PIN_FLD_PRICE_MODEL_STEPS ARRAY [1] allocated 2, used 2\n"
                + "4 PIN_FLD_STEP INT [0] 2\n"
                + "4 PIN_FLD_THRESHOLD_FROM DECIMAL [0] 60\n"
                + "2 PIN_FLD_PRICE_MODELS ARRAY [2] allocated 1, used 1\n"
                + "3 PIN_FLD_PRICE_MODEL_CODE STR [0] \"PM_SMS\"\n"
                + "2 PIN_FLD_MODEL_SELECTORS ARRAY [1] allocated 3, used 3\n"
                + "3 PIN_FLD_MODEL_SELECTOR_CODE STR [0] \"MS_SMS\"\n"
                + "3 PIN_FLD_TAILORMADE INT [0] 0\n"
                + "3 PIN_FLD_SELECTOR_RULESET ARRAY [3] allocated 4, used 4\n"
                + "4 PIN_FLD_SELECTOR_RULE_INDEX INT [0] 5\n"
                + "4 PIN_FLD_RANK INT [0] 1\n"
                + "4 PIN_FLD_PRICE_MODEL_INDEX INT [0] 2\n"
                + "4 PIN_FLD_VALID_TO TSTAMP [0] (2000000000)\n"
                + "2 PIN_FLD_SELECTOR_RULES ARRAY [5] allocated 3, used 3\n"
                + "3 PIN_FLD_SELECTOR_RULE_CODE STR [0] \"R_NIGHT\"\n"
                + "3 PIN_FLD_SELECTOR_RULE_LNK ARRAY [0] allocated 1, used 1\n"
                + "4 PIN_FLD_SELECTOR_DETAIL_INDEX INT [0] 7\n"
                + "2 PIN_FLD_SELECTOR_DETAILS ARRAY [7] allocated 4, used 4\n"
                + "3 PIN_FLD_SELECTOR_DETAIL_CODE STR [0] \"D_HOUR\"\n"
                + "3 PIN_FLD_EDR_FIELD_NAME STR [0] \"DETAIL.HOUR\"\n"
                + "3 PIN_FLD_OPERATOR_STR STR [0] \">=\"\n"
                + "3 PIN_FLD_VALUE STR [0] \"20\"\n";
    }

    /**
     * Plan header fields followed by versions 0 and 1, which differ in id and valid-from.
     */
    static final String PLAN =
            "0 PIN_FLD_PIPELINE_RATEPLANS ARRAY [0] allocated 8, used 8\n"
            + "1 PIN_FLD_RATE_PLAN_CODE STR [0] \"RP_GSM\"\n"
            + "1 PIN_FLD_RATE_PLAN_NAME STR [0] \"GSM\"\n"
            + "1 PIN_FLD_TAILORMADE INT [0] 1\n"
            + "1 PIN_FLD_MODEL_TYPE STR [0] \"R\"\n"
            + "1 PIN_FLD_CALENDAR INT [0] 2\n"
            + "1 PIN_FLD_CURRENCY_NAME STR [0] \"EUR\"\n"
            + "1 PIN_FLD_TAX_TREATMENT INT [0] 1\n"
            + version(0, 1000000000)
            + version(1, 1100000000);

    static PipelineRatePlan plan() throws Exception {
        PipelineRatePlan plan = new PipelineRatePlan("/event/delayed/session/telco");
        assertTrue(plan.populate(FList.createFromString(PLAN).getElement(FldPipelineRateplans.getInst(), 0)));
        return plan;
    }

    /**
     * Writes the plan under its own name into a fresh parent and returns the text, a form in which
     * two plans can be compared.
     */
    static String written(PipelineRatePlan plan) {
        FList parent = new FList();
        assertTrue(plan.addToFlist(parent, plan.getName()));
        return parent.toString();
    }

    @Test
    public void aPipelineRatePlanIsLoadedWrittenReadBackAndCopied() throws Exception {
        PipelineRatePlan plan = plan();
        assertEquals("RP_GSM", plan.getCode());
        assertEquals(1, plan.getTailorMade());
        assertEquals(2, plan.getVersionCount());
        PipelineRatePlanVersion second = plan.getVersion(1);
        assertEquals(2, second.getID());
        // A valid-from of 1100000000 seconds becomes a Date of 1100000000000 milliseconds.
        assertEquals(new Date(1100000000000L), second.getValidFrom());
        assertEquals("ZM_STD", second.getZoneModelCode());
        assertEquals(2, second.getConfigCount());
        assertEquals(new BigDecimal("0.5"), second.getConfig(1).getAddOnCharge());
        assertEquals(1, second.getConfig(1).getPriceModelSelectorIndex());
        // Price models, selectors, rules and details are looked up by element index, not by
        // position.
        PipelinePriceModel tel = second.getPriceModel(1);
        assertEquals("PM_TEL", tel.getCode());
        assertEquals(2, tel.getModelStepsCount());
        assertEquals(new BigDecimal("0.10"), tel.getModelStep(0).getCharge());
        PipelineModelSelector selector = second.getModelSelector(1);
        // A selector keeps a reference to the version that owns it.
        assertSame(second, selector.getVersion());
        PipelineSelectorRuleSet ruleSet = selector.getRule(0);
        // The rule set's own index comes from its array index, 3; the rule and price model indexes
        // come from its fields.
        assertEquals(3, ruleSet.getIndex());
        assertEquals(5, ruleSet.getRuleIndex());
        assertEquals(2, ruleSet.getPriceModelIndex());
        PipelineSelectorRule rule = second.getSelectorRule(5);
        assertEquals("R_NIGHT", rule.getCode());
        assertEquals(7, rule.getRuleLink(0).getSelectorDetailIndex());
        assertEquals(">=", second.getSelectorDetail(7).getOperator());
        // An index with no selector rule gives null.
        assertNull(second.getSelectorRule(0));

        FList parent = new FList();
        plan.addToFlist(parent, plan.getName());
        PipelineRatePlan read = new PipelineRatePlan("/event/delayed/session/telco");
        assertTrue(read.populate(parent.getElement(FldPipelineRateplans.getInst(), 0)));
        assertEquals(written(plan), written(read));

        // The plan copy takes the name and code but no versions. The version copy keeps its price
        // models but no configurations, so configurations are added one by one.
        PipelineRatePlan copy = new PipelineRatePlan(plan);
        assertEquals("GSM", copy.getName());
        assertEquals(0, copy.getVersionCount());
        PipelineRatePlanVersion versionCopy = new PipelineRatePlanVersion(plan.getVersion(0));
        assertEquals(0, versionCopy.getConfigCount());
        assertEquals("PM_TEL", versionCopy.getPriceModel(1).getCode());
        versionCopy.addConfig(new PipelineRatePlanConfiguration(plan.getVersion(0).getConfig(0)));
        // The copy's id is changed, yet the version is still written at element 0 of the version
        // array.
        versionCopy.setID(9);
        copy.addVersion(versionCopy);
        copy.setCode("RP_GSM2");
        FList copied = new FList();
        assertTrue(copy.addToFlist(copied, copy.getName()));
        FList copiedVersion = copied.getElement(FldPipelineRateplans.getInst(), 0).getElement(FldRateplanVer.getInst(), 0);
        assertEquals(1, copiedVersion.get(FldRateplanCnf.getInst()).getSize());
        assertEquals(2, copiedVersion.get(FldPriceModels.getInst()).getSize());
        // Edits to the copies leave the original plan unchanged.
        assertEquals(2, plan.getVersionCount());
        assertEquals("RP_GSM", plan.getCode());
    }

    @Test
    public void versionsAndConfigurationsAreEdited() throws Exception {
        PipelineRatePlan plan = plan();
        PipelineRatePlanVersion first = plan.getVersion(0);
        PipelineRatePlanVersion added = new PipelineRatePlanVersion();
        // setVersion inserts rather than replaces: afterwards there are three versions with added
        // at 1, and deleting first leaves two with added at 0.
        plan.setVersion(1, added);
        assertEquals(1, plan.findVersion(added));
        plan.deleteVersion(first);
        assertEquals(0, plan.findVersion(added));
        assertEquals(2, plan.getVersionCount());
        // A position past the end gives null.
        assertNull(plan.getVersion(5));

        PipelineRatePlanVersion version = plan.getVersion(1);
        PipelineRatePlanConfiguration config = new PipelineRatePlanConfiguration(version);
        assertEquals("", config.getAddOnType());
        // setConfig also inserts, pushing the TEL configuration to position 1. Deleting config by
        // object and then position 0 leaves only the SMS configuration.
        version.setConfig(0, config);
        assertEquals(0, version.findConfig(config));
        assertEquals("TEL", version.getConfig(1).getServiceCode());
        version.deleteConfig(config);
        version.deleteConfig(0);
        assertEquals(1, version.getConfigCount());
        // Price models are keyed by index, so the table then holds 1, 2 and 4. Adding another
        // model with index 4, even a copy, replaces the one there, so the count stays 3.
        PipelinePriceModel model = new PipelinePriceModel(4);
        model.addModelStep(new PipelinePriceModelStep());
        version.addPriceModel(model);
        assertSame(model, version.getPriceModel(4));
        PipelinePriceModel replacement = new PipelinePriceModel(4);
        version.addPriceModel(replacement);
        assertEquals(3, version.getPriceModelCount());
        assertSame(replacement, version.getPriceModel(4));
        version.addPriceModel(new PipelinePriceModel(replacement));
        assertEquals(3, version.getPriceModelCount());
        // Selector rules are keyed the same way: a copy of rule 5 replaces it under index 5.
        PipelineSelectorRule rule = new PipelineSelectorRule(version.getSelectorRule(5));
        version.addSelectorRule(rule);
        assertSame(rule, version.getSelectorRule(5));

        FList parent = new FList();
        plan.addToFlist(parent, plan.getName());
        PipelineRatePlan read = new PipelineRatePlan("");
        read.populate(parent.getElement(FldPipelineRateplans.getInst(), 0));
        // The reload shows the edits: three price models in the original second version, and no
        // configurations in the empty version, which is now second.
        assertEquals(3, read.getVersion(1).getPriceModelCount());
        assertEquals(0, read.getVersion(0).getConfigCount());
        assertFalse(new PipelineRatePlan("").populate(null));
    }

    @Test
    public void tailorMadeLinksAreWrittenInTheCustomizedForm() throws Exception {
        PipelineRatePlan source = plan();
        PipelineRatePlanVersion version = source.getVersion(0);
        PipelineRatePlanConfiguration telConfig = version.getConfig(0);
        PipelineRatePlanConfiguration smsConfig = version.getConfig(1);
        PipelineModelSelector selector = version.getModelSelector(1);
        PipelineSelectorRuleSet ruleSet = selector.getRule(0);

        // CustomizedLinkedList is one shared instance, so its links persist until clear is called
        // at the end of this test.
        CustomizedLinkedList links = CustomizedLinkedList.getInstance();
        assertSame(links, CustomizedLinkedList.getInstance());
        // A plan built with true writes through the shared links; with none registered yet, it
        // reports success but adds no rate plan element.
        PipelineRatePlan customized = new PipelineRatePlan("/event/delayed/session/telco", true);
        customized.addVersion(version);
        FList empty = new FList();
        assertTrue(customized.addToFlist(empty, "GSM"));
        assertFalse(empty.hasField(FldPipelineRateplans.getInst()));

        // One link ties a configuration straight to a price model; the other goes through a
        // selector and rule set. Both carry tailor-made data.
        PipelinePriceModelLink plain = new PipelinePriceModelLink(telConfig, version.getPriceModel(1), "TM_TEL");
        PipelinePriceModelLink bySelector = new PipelinePriceModelLink(smsConfig, selector, ruleSet,
                version.getPriceModel(2), "TM_SMS");
        links.addList(plain);
        links.addList(bySelector);
        // A link with empty tailor-made data is not kept: the count stays 2, and find gives null
        // for price model 2 with the TEL configuration.
        links.addList(new PipelinePriceModelLink(telConfig, version.getPriceModel(2), ""));
        assertEquals(2, links.getPriceModelCustomizationsSize());
        assertSame(plain, links.find(version.getPriceModel(1), telConfig));
        assertNull(links.find(version.getPriceModel(2), telConfig));
        assertSame(bySelector, links.find(smsConfig, selector, ruleSet, version.getPriceModel(2)));
        // Plain links sit in the model list; selector links sit in a map keyed by configuration.
        assertEquals(1, links.getModelList().size());
        assertEquals(1, links.getModelSelectorList().get(smsConfig).size());

        FList parent = new FList();
        assertTrue(customized.addToFlist(parent, "GSM"));
        // The customized output has both configurations, and the linked price models carry their
        // tailor-made strings. The rule set is written at element 1 rather than its source index
        // 3, and it still names price model 2.
        FList written = parent.getElement(FldPipelineRateplans.getInst(), 0).getElement(FldRateplanVer.getInst(), 0);
        assertEquals(2, written.get(FldRateplanCnf.getInst()).getSize());
        assertEquals(Integer.valueOf(1), written.getElement(FldRateplanCnf.getInst(), 0).get(FldPriceModelIndex.getInst()));
        assertEquals("TM_TEL", written.getElement(FldPriceModels.getInst(), 1).get(FldTailormadeData.getInst()));
        assertEquals("TM_SMS", written.getElement(FldPriceModels.getInst(), 2).get(FldTailormadeData.getInst()));
        FList writtenRuleSet = written.getElement(FldModelSelectors.getInst(), 1).getElement(FldSelectorRuleset.getInst(), 1);
        assertEquals(Integer.valueOf(2), writtenRuleSet.get(FldPriceModelIndex.getInst()));
        // Writing leaves the source price model's code and index unchanged.
        assertEquals("PM_TEL", version.getPriceModel(1).getCode());
        assertEquals(1, version.getPriceModel(1).getIndex());

        links.removeList(plain);
        assertEquals(0, links.getModelList().size());
        // populateCustomizedData takes links from a caller's list, and clear then empties that
        // same list, so the instance keeps the list itself rather than a copy.
        ArrayList<PipelinePriceModelLink> assigned = new ArrayList<>();
        assigned.add(plain);
        links.populateCustomizedData(assigned);
        assertEquals(1, links.getModelList().size());
        links.clear();
        assertTrue(assigned.isEmpty());
    }
}
