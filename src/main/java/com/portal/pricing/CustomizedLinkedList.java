package com.portal.pricing;

import java.util.ArrayList;
import java.util.HashMap;

/**
  * <code>CustomizedLinkedList</code> creates the customized links. <BR> This
 * class contains a singleton Linked list to
 * manage the TailorMade data.
 *
 *
 *
 */



public class CustomizedLinkedList {

    /**
     * <code>mPipelinePriceModelLinks</code> is an instance of
     * java.util.ArrayList . It holds the consolidated list of links of type
     * <code>PipelineRatePlanConfiguration</code> and <code>PipelinePriceModel</code>
     */
    private ArrayList<PipelinePriceModelLink> mPipelinePriceModelLinks;

    /**
     * <code>mCustomizedLinkedList</code> is an instance of
     * CustomizedLinkedList. The Singleton customizedLinkedList instance.
     */
    private static CustomizedLinkedList mCustomizedLinkedList = new CustomizedLinkedList();

    /**
     * Constructor to initialize the mPipelinePriceModelLinks instance and to
     * ensure the singleton nature.
     */
    private CustomizedLinkedList() {
        // The eager static instance creates this list once. Every caller of getInstance shares it
        // until populateCustomizedData replaces it.
        mPipelinePriceModelLinks = new ArrayList<PipelinePriceModelLink>();
    }

    /**
     * <code>getInstance()</code> is used to fetch the
     * instance of <code>CustomizedLinkedList</code>. <BR>
     * @return The <code>CustomizedLinkedList</code> instance
     */
    public static CustomizedLinkedList getInstance() {
        return mCustomizedLinkedList;
    }

    /**
     * <code>addList(PipelinePriceModelLink pipelinePriceModelLink)</code>
     * is used to add the links to the Singleton linked list of Customizations.
     * Customizations are added only if the tailor made data has content.
     * <p>
     * @param pipelinePriceModelLink is instance of type PipelinePriceModelLink that needs
     * to be checked for Customizations and added to the <code>mPipelinePriceModelLinks</code>  Singleton linked list.
     */
    public void addList(PipelinePriceModelLink pipelinePriceModelLink) {
        // Links with null or empty tailor-made data are dropped without notice. There is no
        // duplicate check: adding the same link twice stores it twice, and a single removeList
        // call removes only the first occurrence.
        String tailorMadeData = pipelinePriceModelLink.getTailorMadeData();
        if (tailorMadeData != null) {
            if (tailorMadeData.length() > 0) {
                mPipelinePriceModelLinks.add(pipelinePriceModelLink);
            }
        }

    }

    /**
     * <code>removeList(PipelinePriceModelLink pipelinePriceModelLink)</code>
     * is used to remove the links to the Singleton linked list of Customizations.
     * Customizations are removed only if they exist in the in the Singleton linked list.
     * If the list contains the element to be deleted then remove call deletes an element
     * else remove call does not do any operation.
     * <p>
     * @param pipelinePriceModelLink is instance of type PipelinePriceModelLink that needs
     * to be deleted from the <code>mPipelinePriceModelLinks</code>  Singleton linked list.
     */
    public void removeList(PipelinePriceModelLink pipelinePriceModelLink) {
        // Removal matches by equals. A link that is not in the list is ignored without error.
        mPipelinePriceModelLinks.remove(pipelinePriceModelLink);
    }

    /**
     * Finds the link with current configuration
     * <code>PipelinePriceModelLink.MODEL_CONFIGURATION</code> that matches the given
     * price model and rate plan configuration.
     *
     * @return the matching <code>PipelinePriceModelLink</code>, or null if none matches
     */
    public PipelinePriceModelLink find(PipelinePriceModel pipelinePriceModel,
                                       PipelineRatePlanConfiguration pipelineRatePlanConfiguration) {
        // This returns the first match in insertion order. The configuration type is compared with
        // ==. The stored link's fields are the receivers of equals, so a null argument matches
        // nothing.
        for (PipelinePriceModelLink aPipelinePriceModelLink :
             mPipelinePriceModelLinks) {
            if (aPipelinePriceModelLink.getCurrentConfiguration() ==
                PipelinePriceModelLink.MODEL_CONFIGURATION &&
                aPipelinePriceModelLink.getPipelinePriceModel().equals(pipelinePriceModel)
                && aPipelinePriceModelLink.getPipelineRatePlanConfiguration().equals(pipelineRatePlanConfiguration)) {
                return aPipelinePriceModelLink;
            }
        }
        return null;
    }

    /**
     * Finds the link with current configuration
     * <code>PipelinePriceModelLink.MODEL_SELECTOR_CONFIGURATION</code> that matches the given
     * rate plan configuration, model selector, rule set and price model.
     *
     * @return the matching <code>PipelinePriceModelLink</code>, or null if none matches
     */
    public PipelinePriceModelLink find(PipelineRatePlanConfiguration pipelineRatePlanConfiguration,
                                       PipelineModelSelector pipelineModelSelector,
                                       PipelineSelectorRuleSet pipelineSelectorRuleSet,
                                       PipelinePriceModel pipelinePriceModel) {
        // All four parts and the selector configuration type must match. The equality rules come
        // from the classes of the stored link's fields.
        for (PipelinePriceModelLink aPipelinePriceModelLink :
             mPipelinePriceModelLinks) {
            if (aPipelinePriceModelLink.getCurrentConfiguration() ==
                PipelinePriceModelLink.MODEL_SELECTOR_CONFIGURATION &&
                aPipelinePriceModelLink.getPipelineRatePlanConfiguration().equals(pipelineRatePlanConfiguration)
                && aPipelinePriceModelLink.getPipelineModelSelector().equals(pipelineModelSelector)
                && aPipelinePriceModelLink.getRuleSet().equals(pipelineSelectorRuleSet)
                && aPipelinePriceModelLink.getPipelinePriceModel().equals(pipelinePriceModel)) {
                return aPipelinePriceModelLink;
            }
        }
        return null;
    }

    /**
     * <code>getModelList()</code> is used to retreive the list of links that have current configuration. <BR>
     * List from the Singleton List that has current configuration of
     * <code>PipelinePriceModelLink.MODEL_CONFIGURATION</code> having tailor made data are returned as Array List.
     *
     * @return return type is <code>ArrayList<PipelinePriceModelLink></code> <BR>
     *         The list of matching links.
     */

    public ArrayList<PipelinePriceModelLink> getModelList() {
        // Each call returns a fresh list. Its elements are the stored link objects themselves, so
        // changing one changes the entry held here.
        ArrayList<PipelinePriceModelLink> list =
            new ArrayList<PipelinePriceModelLink>();
        for (PipelinePriceModelLink aPipelinePriceModelLink :
             mPipelinePriceModelLinks) {
            if (aPipelinePriceModelLink.getCurrentConfiguration() ==
                PipelinePriceModelLink.MODEL_CONFIGURATION) {
                list.add(aPipelinePriceModelLink);
            }
        }
        return list;
    }


    /**
     * <code>getModelSelectorList()</code> is used to retreive the list of links that have current configuration. <BR>
     * List from the Singleton linked list that has current configuration of
     * <code>PipelinePriceModelLink.MODEL_SELECTOR_CONFIGURATION</code> having tailor made data are returned as hashmap.
     * <BR> Links are grouped by their rate plan configuration.
     * HashMap is built with Key as  <code>PipelineRatePlanConfiguration</code> and
     * each value is always <code>ArrayList<PipelinePriceModelLink></code>
     *
     * @return return type is <code>HashMap<PipelineRatePlanConfiguration,
     *                                      ArrayList<PipelinePriceModelLink>></code>
     *         The Hashmap has a <code>PipelineRatePlanConfiguration</code> as the Key and
     *         <code>ArrayList<PipelinePriceModelLink></code>
     *         as its value.
     */
    public HashMap<PipelineRatePlanConfiguration, ArrayList<PipelinePriceModelLink>> getModelSelectorList() {
        // Grouping depends on the equals and hashCode of PipelineRatePlanConfiguration. Each group
        // keeps insertion order, and the map is rebuilt on every call.
        HashMap<PipelineRatePlanConfiguration,
                ArrayList<PipelinePriceModelLink>> mapPMSelectors =
            new HashMap<PipelineRatePlanConfiguration,
                        ArrayList<PipelinePriceModelLink>>();

        PipelineRatePlanConfiguration pipelineRatePlanConfiguration = null;
        for (PipelinePriceModelLink aPipelinePriceModelLink :
             mPipelinePriceModelLinks) {
            if (aPipelinePriceModelLink.getCurrentConfiguration() ==
                PipelinePriceModelLink.MODEL_SELECTOR_CONFIGURATION) {
                pipelineRatePlanConfiguration = aPipelinePriceModelLink.getPipelineRatePlanConfiguration();

                if (mapPMSelectors.containsKey(pipelineRatePlanConfiguration)) {
                    ArrayList<PipelinePriceModelLink> PipelinePriceModelLinkArray =
                        mapPMSelectors.get(pipelineRatePlanConfiguration);
                    PipelinePriceModelLinkArray.add(aPipelinePriceModelLink);
                } else {
                    // The list starts at capacity 1 and grows as more links share the same rate
                    // plan configuration.
                    ArrayList<PipelinePriceModelLink> lList =
                        new ArrayList<PipelinePriceModelLink>(1);
                    lList.add(aPipelinePriceModelLink);
                    mapPMSelectors.put(pipelineRatePlanConfiguration, lList);
                }
            }
        }
        return mapPMSelectors;
    }

	/**
	 * Returns size of price model customizations list.
	 * @return the number of links, or 0 if there is no list
	 */
	public int getPriceModelCustomizationsSize(){
		// The list can only be null after populateCustomizedData(null), and this method still
		// reports 0 in that case.
		if(mPipelinePriceModelLinks != null){
			return mPipelinePriceModelLinks.size();
		}
		return 0;
	}

    /**
	 * Clears the links from the customized linked list.
	 */
	public void clear(){
		// This empties whatever list is held. After populateCustomizedData, that is the caller's
		// own list.
		mPipelinePriceModelLinks.clear();
	}

    /**
	 * Populates the customization linked list with list that was built.
	 * @param assignedLinks the list that replaces the current links
	 */
	public void populateCustomizedData(ArrayList<PipelinePriceModelLink> assignedLinks){
		// The reference is stored without copying and without the tailor-made data check that
		// addList applies. Later changes the caller makes to assignedLinks show up here, and
		// clear() empties that list for the caller too.
		mPipelinePriceModelLinks = assignedLinks;
	}

}
