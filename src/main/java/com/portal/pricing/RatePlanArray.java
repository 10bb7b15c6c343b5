package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * RatePlanArray class represents the Root PIN_FLD_PRODUCT.  Each 
 * product object has a list of rate plans that are applicable for the product.
 * With rate plan arrays, there can be rate plans for other currencies,
 * one rate plan per currency.
 */ 
public class RatePlanArray extends PricingPersistence 
{
    private String mName;               // Holds the name of the product
    /**
     * Holds at most one rate plan per currency, all named like this array; addRatePlan enforces
     * both rules.
     */
    private ArrayList mRatePlans = new ArrayList();     // The object must have at least one rate plan
    private ResourceBundle bundle;
    private Product mProduct;

    /**
     * Constructs a default object of this class initialized with the
     * default name and no product reference.
     */
    public RatePlanArray()
    {
        // The casts choose the (String, Product) overload; a bare null argument would be
        // ambiguous.
        this((String) null, (Product) null);
    }

    /**
     * Constructs a default object of this class initialized with the default
     * name whose product reference is to the given product.
     * @param product Product for this Rate Plan Array.
     */
    public RatePlanArray(Product product)
    {
        this((String) null, product);
    }

    /**
     * Constructs a default object of this class initialized with given
     * name and no product reference.
     * @param name Name of the product to add new rate plans to.
     */
    public RatePlanArray(String name)
    {
        this(name, (Product) null);
    }

    /**
     * Constructs a default object of this class initialized with given
     * name whose product reference is to the given product.
     * @param name Name of the product.
     * @param product Product binded to this product.
     */
    public RatePlanArray(String name, Product product)
    {
        bundle = PricingUtils.getPricingResources();
        
        if(name == null)
        {
            // A null name falls back to the "new" entry of the pricing resources.
            name = bundle.getString("new");
        }
        setProduct(product);
        setName(name);
        setNew(true);       
        // setName marks the object dirty, so this resets it; a new array starts clean.
        setDirty(false);
    }

    /**
     * Creates an object of this class initialized with the data in 
     * <code>ratePlanArray</code> and ensures that the product binding for
     * this object is the same as that of the rate plan array.
     * @param ratePlanArray RatePlanArray to Clone.
     */
    public RatePlanArray(RatePlanArray ratePlanArray)   
    {
        // The name is set before the plans are added so each copied plan, which carries the source
        // name, passes the name check in addRatePlan.
        setName(ratePlanArray.getName());
        setProduct(ratePlanArray.getProduct());
        int numRatePlan = ratePlanArray.getRatePlanCount();
        RatePlan ratePlan = null;

        for (int i = 0; i < numRatePlan; i++)
        {
            // Each plan is copied with the RatePlan copy constructor rather than shared with the
            // source array.
            ratePlan = new RatePlan(ratePlanArray.getRatePlan(i));
            addRatePlan(ratePlan);
        }
        // Set after the plans, which mark the array dirty as they are added.
        setDirty(ratePlanArray.isDirty());

        setNew(false);
    }

    /**
     * This method sets the Name of the rate plan array itself. Also, 
     * sets the names of all the contained rate plans to the new name 
     * specified.
     * @param name New name binded to this array.
     */
    public void setName(String name)
    {

        mName = name;
        int numRatePlan = getRatePlanCount();

        //Loop through all the RatePlan and set their names to the new name
        // for this array.Alsothe name has to match for the RatePlans field
        for (int i = 0; i < numRatePlan; i++)
        {
            // Contained plans are renamed too, because addRatePlan rejects any plan whose name
            // differs from the array's.
            getRatePlan(i).setName(name);
        }
        setDirty(true);
    }

    /**
     * This method gets the Name of the rate plan array itself.
     * @return The name of this array.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * This method allows the user or operator of this product to set a value
     * for the Event Type to which it wants to apply this product to.
     * Also, matches the event types to which the individual RatePlans 
     * within hre array applied.
     * @param eventType Event type for this rate plan array.
     */
    public void setEventType(String eventType)
    {

        int numRatePlan = getRatePlanCount();

        for (int i = 0; i < numRatePlan; i++)
        {
            // Only plans present now are changed. The array keeps no event type, so plans added
            // later keep their own.
            getRatePlan(i).setEventType(eventType);
        }
        setDirty(true);
    }

    /**
     * Gets the count of rate plans contained within this
     * rate plan array.
     * @return The count of rate plans for this array.
     */
    public int getRatePlanCount()
    {
        return mRatePlans.size();
    }

    /**
     * Adds rate plan to the array. The newRatePlan must have the name of
     * this array and a currency not already used by a rate plan in this
     * array.
     * @param newRatePlan newRatePlan to add
     * @return true if the rate plan is added, else false
     */ 
    public boolean addRatePlan(RatePlan newRatePlan)
    {
        // Rejects null, a name mismatch, or a currency already used in this array. A null array
        // name throws NullPointerException here.
        if(newRatePlan == null || 
            !getName().equals(newRatePlan.getName()) || 
            findRatePlan(newRatePlan.getCurrency()) != null )
        {
            return false;
        }

        mRatePlans.add(newRatePlan);
        setDirty(true);

        return true;
    }

    /**
     * This method allows a user to get a particular rate 
     * plan from a rate plan  array..
     * @return a particular rate plan.
     * @param index Index of the rate plan being queried.
     */
    public RatePlan getRatePlan(int index)
    {

        if( (index >= 0) && (index < getRatePlanCount()) )
        {
            return (RatePlan) mRatePlans.get(index);
        }

        return null;
    }

    /**
     * This method sets the reference of this rate plan array to the
     * product object passed in. The product is the parent for this array.
     * @param newProduct New Product Object in which this rate Plan Array is 
     *                  binded.
     */
    public void setProduct(Product newProduct)
    {
        mProduct = newProduct;
    }

    /**
     * This method gets the reference for the binded product object
     * which is the parent of this rate plan arary.
     * @return product The reference of product binded to this array.
     */
    public Product getProduct()
    {
        return mProduct;
    }

    /**
     * Finds the rate plan in this array with the given currency. 
     * @param currency Currency used by the rate plan being queried.
     * @return the rate plan with that currency, or null if there is none.
     */
    public RatePlan findRatePlan(int currency)
    {
        int numRatePlan = getRatePlanCount();
        RatePlan ratePlan = null;
        for (int i = 0; i < numRatePlan; i++)
        {
            ratePlan = getRatePlan(i);
            // Returns the first match; addRatePlan keeps currencies unique, so there is at most
            // one.
            if(ratePlan.getCurrency() == currency)
            {
                return ratePlan;
            }
        }
        return null;
    }

    /**
     * This method allows the user to delete a rate plan within the array.
     * @param newRatePlan Rate plan to be deleted.
     */
    public void deleteRatePlan(RatePlan newRatePlan)
    {
        // Removes the first element equal to the argument. An absent plan still marks the array
        // dirty.
        mRatePlans.remove(newRatePlan);
        setDirty(true);
    }

    /**
     * This method allows the user to clear all the rate plan objects 
     * within this array.
     */
    public void clearRatePlans()
    {
        mRatePlans.clear();
        setDirty(true);
    }

    /**
     * This method will add all the information of this 
     * rate plan array and all its member rate plans to the  parent input 
     * FList. This method calls the  
     * member rate plan object addToFList method to do this.

     * @param parentFlist Parentflist to be added.
     * @return True if the object was created successfully an false if it was 
     * not created successfully
     */
    public boolean addToFlist(FList parentFlist)
    {
        if(parentFlist == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, 
                    "addToFlist - null parent flist");
            return false;
        }

        RatePlan ratePlan = null;
        int numRatePlan = getRatePlanCount();

        for (int i = 0; i < numRatePlan; i++)
        {
            ratePlan = getRatePlan(i);
            // Each plan is appended as its own PIN_FLD_RATE_PLANS element. On failure, plans
            // before it have already been added to parentFlist.
            if(!ratePlan.addToFlist(parentFlist, this.getName()))  // Pass the name of 
                                                            // this array to the RatePlan
            {
                return false;
            }
        }
        return true;
    }
}
