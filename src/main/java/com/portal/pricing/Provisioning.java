package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldProdProvisioningTags;
import com.portal.pcm.fields.FldProvisioningTag;
import com.portal.pcm.fields.FldTypeStr;

/**
 * This is a class that represents a provisioning tag and its associated service type.
 *
 *
 */
public class Provisioning {
    
    // 
    // Private member variables
    //
    private String mServiceType;
    private String mProvisioningCode;
    
    /**
     * Fields start as empty strings, never null, so the getters return "" until something is set.
     */
    public Provisioning() {
	// Initialize the default parameters.
	initParams();
    }
    
    /**
     * Get the provisioning code.
     *
     * @return The provisioning code.
     */
    public String getProvCode() {
	return mProvisioningCode;
    }
    /**
     * Set the provisioning code.
     *
     * @param provisioningCode The provisioning code.
     */
    public void setProvCode(String provisioningCode) {
	mProvisioningCode = provisioningCode;
    }

    /**
     * Get the service type.
     *
     * @return The service type.
     */
    public String getServiceType() {
	return mServiceType;
    }
    /**
     * Set the service type.
     *
     * @param serviceType The service type.
     */
    public void setServiceType(String serviceType) {
	mServiceType = serviceType;
    }

    
    
    /**
     * Add the provisioning specification to an FList.
     *
     * @param list FList to send.
     * @return Success/Failure
     */
    public boolean addFlistElem(FList list) {
	// Make sure we were given a valid FList.
	if (list == null) {
	    if (DefaultLog.doLog(2)) {
		DefaultLog.log(
		    this, 
		    2, 
		    "Provisioning:addFlistElem - Null FList");
	    }
	    return false;
	}
	// Create FList for provisions and fill it out.
	FList pList = new FList();
	// Both fields are written even when empty, so an unset specification still produces an element
	// holding empty strings.
	pList.set(FldTypeStr.getInst(),getServiceType());
	pList.set(FldProvisioningTag.getInst(),getProvCode());

	// Add the element to the provisioning tags array.
	PricingUtils.addElemToFlist(list, 
				    FldProdProvisioningTags.getInst(), 
				    pList);
	// Returns true whenever the list is non-null; a failure inside addElemToFlist is only logged.
	return true;
    }


    /**
     * Populate the provisioning specification from data structures.
     *
     * @param  serviceType Service Type. 
     * @param  provCode Provisioning Code
     * @return Success/Failure
     */
    public boolean populate(String serviceType, 
			    String provCode) {
	// Null arguments are stored as given, replacing the empty defaults. This overload never
	// reports failure.
	initParams();
	setServiceType(serviceType);
	setProvCode(provCode);
	return true;
    }

    /**
     * Populate the provisioning specification from an FList.
     *
     * @param  list FList Element to retrieve data from.
     * @return Success/Failure
     */
    public boolean populate(FList list) {
	// Fields are reset first, so a null list leaves the object holding empty strings rather than
	// values from an earlier populate.
	initParams();
	return getParamsFromFlist(list);
    }

    /**
     *
     * Populate this provisioning specification from another provisioning specification.
     *
     * @param spec Provisioning Specification
     * @return Success/Failure
     */
    public boolean populate(Provisioning spec) {
	// Fields are reset first, so a null spec leaves the object holding empty strings and returns
	// false.
	initParams();
	return getParamsFromSpec(spec);
    }




    // 
    // Protected Methods
    //
    
    /**
     * Initialize the provisioning specification parameters.
     *
     */
    protected void initParams() {
	// Service type and provisioning code.
	mServiceType = "";
	mProvisioningCode = "";
    }


    /**
     * Initialize the provisioning specification parameters from an FList.
     *
     * @param list FList to extract data from.
     * @return True if the service type was present, false otherwise.
     */
    protected boolean getParamsFromFlist(FList list) {
	// See if we have a valid substructure.
	if (list == null) {
	    if (DefaultLog.doLog(2)) {
		DefaultLog.log(
		    this, 
		    2, 
		    "Provisioning:getParamsFromFlist - Null FList");
	    }
	    return false;
	}

	boolean result = true;
	// Service Type
	if (list.hasField(FldTypeStr.getInst())) {
	    setServiceType(
		PricingUtils.getStrFromFlist(
		    list,FldTypeStr.getInst(), ""));
	} else {
	    // A missing service type makes the result false, but the provisioning code below is still
	    // read.
	    result = false;
	    setServiceType("");
	}
	
	// Provisioning Code
	setProvCode(
	    PricingUtils.getStrFromFlist(
		list,
		FldProvisioningTag.getInst(), 
		""));

	return result;
    }



    /**
     * Initialize the provisioning specification parameters from another provisioning specification.
     *
     * @param spec Provisioning Specification
     * @return Success/Failure
     */
    protected boolean getParamsFromSpec(Provisioning spec) {
	// Make sure we got a valid provisioning object.
	if (spec == null) {
	    if (DefaultLog.doLog(2)) {
		DefaultLog.log(
		    this, 
		    2, 
		    "Provisioning:getParamsFromSpec - Null Object");
	    }
	    return false;
	}
	
	setServiceType(spec.getServiceType());
	setProvCode(spec.getProvCode());
	return true;
    }
  
}
