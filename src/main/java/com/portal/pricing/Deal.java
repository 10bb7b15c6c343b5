package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDeals;
import com.portal.pcm.fields.FldDeletedFlag;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldEndT;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldStartT;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * A pricing deal with its products and discounts.
 */
public class Deal extends PricingPersistence
{
	/**
	 * The date and time the deal was created.
	 */
	private Date mCreatedDate;
	/**
	 * The date and time the deal was saved.
	 */
	private Date mModifiedDate;
	/**
	 * The date and time the deal becomes effective.
	 */
	private Date mStartDate;
	/**
	 * The date and time the deal expires.
	 */
	private Date mEndDate;
	/**
	 * The object's type.
	 */
	private String mDealType;
	/**
	 * The name of the deal.
	 */
	private String mName;
	/**
	 * A description of the deal.
	 */
	private String mDescr;
	/**
	 * Specifies an optional service codeword for this deal.
	 */
	private String mPermitted;
	/**
	 * Holds the array of products associated with this deal.
	 */
	private ArrayList mDealProducts;
	/**
	 * Holds the array of discounts associated with this deal.
	 */
	private ArrayList mDealDiscounts;
	/**
	 * A flag specifying if the object has been deleted by the user.
	 */
	private boolean mDeleteFlag;
	/**
	 * An integer that specifies the billing behavior of this deal.
	 * Bit 0x400000 marks bill on demand, bit 0x800000 marks resource alignment.
	 */

	private int mFlag;


/**
 * Default constructor
 */
	public Deal()
	{
		setNew(true);
		initParams();
	}

	/**
	 * This resets all fields and empties both lists before reading. It returns false for a null
	 * FList, a poid type not starting with "/deal", or a product or discount element that fails to
	 * load. Fields and elements read before the failure stay set.
	 */
	public boolean populate(FList FListObj)
	{
		initParams();
		return(getParamsFromFList(FListObj));
	}

	/**
	 * This applies the same reset, then copies field values from the given deal and builds new
	 * DealProduct and DealDiscount objects from its elements.
	 */
	public boolean populate(Deal dealObj)
	{
		initParams();
		return(getParamsFromSpec(dealObj));
	}

	public Date getCreatedDate() {
		return mCreatedDate;
	}

	public void setCreatedDate(Date mCreatedDate) {
		this.mCreatedDate = mCreatedDate;
		setDirty(true);
	}

	public Date getModifiedDate() {
		return mModifiedDate;
	}

	public void setModifiedDate(Date mModifiedDate) {
		this.mModifiedDate = mModifiedDate;
		setDirty(true);
	}

	public Date getStartDate() {
		return mStartDate;
	}

	public void setStartDate(Date mStartDate) {
		this.mStartDate = mStartDate;
		setDirty(true);
	}

	public Date getEndDate() {
		return mEndDate;
	}

	public void setEndDate(Date mEndDate) {
		this.mEndDate = mEndDate;
		setDirty(true);
	}

	public String getDealType() {
		return mDealType;
	}

	public void setDealType(String mDealType) {
		this.mDealType = mDealType;
		setDirty(true);
	}

	public String getName() {
		// The name comes back trimmed, so a name of only spaces reads as empty and fails the name
		// check in isValid.
		return mName.trim();
	}

	public void setName(String mName) {
		this.mName = mName;
		setDirty(true);
	}

	public String getDescription() {
		return mDescr;
	}

	public void setDescription(String mDescr) {
		this.mDescr = mDescr;
		setDirty(true);
	}

	public String getPermitted() {
		return mPermitted;
	}

	public void setPermitted(String mPermitted) {
		this.mPermitted = mPermitted;
		setDirty(true);
	}

	public int getFlag() {
		return mFlag;
	}

	public void setFlag(int mFlag) {
		this.mFlag = mFlag;
		setDirty(true);
	}


	/**
	 * This tests bit 0x400000 of the flag word. For example, a flag of 0xC00000 makes both this
	 * and isAlignResource return true, while 0x400000 alone makes only this one true.
	 */
	public boolean isBillOnDemand() {
		if ((mFlag & 0x400000) != 0) { return true;}
		else                         { return false;}
	}

	public boolean isAlignResource() {
		if((mFlag & 0x800000) != 0){ return true;}
		else                       { return false;}
	}


	public boolean isDeleted() {
		return mDeleteFlag;
	}

	public void setDeleted(boolean mDeleteFlag) {
		this.mDeleteFlag = mDeleteFlag;
		setDirty(true);
	}

/**
 * Validator method to see if the pricing object is valid.
 * @return true if valid, false otherwise.
 */
	public boolean isValid()
	{
		// Do basic validation
		if(!(isValidType(getDealType())))
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:isValid() - Invalid deal type");
			return(false);
		}
		if(getName() == null || getName().length() < 1)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:isValid() - Missing deal name in deal");
			return(false);
		}
		// Validate all products in deal
		Object dealProductObj = null;
		// Products are only checked for null here, and discounts are not checked by isValid.
		int productCount = getDealProductCount();
		for(int i = 0; i < productCount; i++)
		{
			dealProductObj = getDealProduct(i);
			if(dealProductObj == null)
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:isValid() - Null product in deal");
				return(false);
			}
		}
		return(true);
	}

/**
 * Method to validate deal object type.
 * @param type 	the object type to be validated
 * @return true if valid, false otherwise.
 */
	public boolean isValidType(String type)
	{
		if(type == null)
		{
			return(false);
		}
		// This is a prefix match, so subtypes under "/deal" are accepted as well as "/deal"
		// itself.
		if(!(type.startsWith("/deal")))
		{
			return(false);
		}
		return(true);
	}

/**
 * Method to append the data of the deal object to an FList.
 * @param FListObj 	the FList into which the deal's data will be copied.
 * @return true if successful, false otherwise.
 */
	public boolean addFListElem(FList FListObj)
	{
		if(FListObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addFListElem() - Null FList");
			return(false);
		}

		// Create FListELem for DEAL
		FList dealFListObj = new FList();

		// Add deal object values into DEAL Array Element
		if (isDeleted() == true)
		{
			// The deleted field is written only for deals marked deleted. Other deals carry no
			// such field.
			dealFListObj.set(FldDeletedFlag.getInst(), 0);
		}
		dealFListObj.set(FldCreatedT.getInst(), getCreatedDate());
		dealFListObj.set(FldModT.getInst(), getModifiedDate());
		dealFListObj.set(FldName.getInst(), getName());
		dealFListObj.set(FldDescr.getInst(), getDescription());
		dealFListObj.set(FldStartT.getInst(), getStartDate());
		dealFListObj.set(FldEndT.getInst(), getEndDate());
		dealFListObj.set(FldPermitted.getInst(), getPermitted());
		dealFListObj.set(FldFlags.getInst(), getFlag());

		// Add products to DEAL Array Element
		DealProduct productObj = null;
		int productCount = getDealProductCount();
		for(int i = 0; i < productCount; i++)
		{
			productObj = getDealProduct(i);
			if(productObj == null)
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addFListElem() - Null Product Object");
				return(false);
			}
			// Each product writes its own array element into dealFListObj, not into the caller's
			// FList.
			if(!(productObj.addFListElem(dealFListObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addFListElem() - Unable to create PIN_FLD_PRODUCTS array element");
				return(false);
			}
		}
		// Add discounts to DEAL ARray Element
		DealDiscount discountObj = null;
		int discountCount = getDealDiscountCount();
		for(int i = 0; i < discountCount; i++)
		{
			discountObj =  getDealDiscount(i);
			if(discountObj == null)
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addFListElem() - Null Discount Object");
				return(false);
			}
			if(!(discountObj.addFListElem(dealFListObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addFListElem() - Unable to create PIN_FLD_DISCOUNTS array element");
				return(false);
			}
		}
		// Add DEAL Array Element to FList
		PricingUtils.addElemToFlist(FListObj, FldDeals.getInst(), dealFListObj);
		return(true);
	}

/**
 * Method to remove the list of deal products associated with the deal object
 */
	public void removeAllDealProducts()
	{
		if(mDealProducts != null)
		{
			mDealProducts.clear();
			setDirty(true);
		}
	}

/**
 * Method to make copy of the deal product objects from a deal object and add to this deal
 * object.
 * @param dealObj 	the deal object from which deal product data will be copied.
 * @return true if successful, false otherwise.
 */
	public boolean copyAllDealProducts(Deal dealObj)
	{
		if(dealObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDealProducts() - Null Deal object");
			return(false);
		}

		// Get original DealProduct data of dealObj
		DealProduct dpOriginalObj = null;
		DealProduct dpNewObj = null;
		// The copies are appended after any products this deal already has. If a copy fails,
		// products copied before it stay in this deal.
		int dpIndex = dealObj.getDealProductCount();
		for(int i = 0; i < dpIndex; i++)
		{
			dpOriginalObj = dealObj.getDealProduct(i);
			dpNewObj = new DealProduct();
			if(!(dpNewObj.populate(dpOriginalObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDealProducts() - Unable to populate DealProd object");
				dpOriginalObj = null;
				dpNewObj = null;
				return(false);
			}
			if(!(this.addDealProduct(dpNewObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDealProducts() - Unable to add DealProd object");
				dpOriginalObj = null;
				dpNewObj = null;
				return(false);
			}
		}
		return(true);
	}

/**
 * Method to get a deal product by index position.
 * @param index 	the index of the deal product to be retreived.
 * @return DealProduct The DealProduct object or null
 */
	public DealProduct getDealProduct(int index)
	{
		// An index out of range returns null rather than throwing, so callers must check the
		// result.
		if(index >= 0 && index < mDealProducts.size())
		{
			return((DealProduct)(mDealProducts.get(index)));
		}
		return((DealProduct)null);
	}

/**
 * Method to get a deal product by its hashcode.
 * @param productHashCode	the product hashcode to find the deal product in the deal.
 * @return DealProduct The DealProduct object or null
 */
	public DealProduct getDealProductUsingHash(int productHashCode)
	{
		// The match is on each product's hashCode, and the first match wins. When two products
		// share a hash code, only the earlier one can be found or replaced this way.
		int numDealProducts = mDealProducts.size();
		for(int i = 0; i < numDealProducts; i++)
		{
			DealProduct dealProduct = getDealProduct(i);
			if(dealProduct.hashCode() == productHashCode)
			{
				return(dealProduct);
			}
		}
		return(null);
	}

/**
 * Method to get position of a DealProduct hashcode.
 * @param productHashCode	the deal product hashcode to find the index in the deal.
 * @return int The index of the deal product, or -1 if not found
 */
	public int getDealProductHashIndex(int productHashCode)
	{
		int numDealProducts = mDealProducts.size();
		for(int i = 0; i < numDealProducts; i++)
		{
			DealProduct dealProduct = getDealProduct(i);
			if(dealProduct.hashCode() == productHashCode)
			{
				return(i);
			}
		}
		return(-1);
	}

	/**
	 * This replaces the product in place at the first position whose hash code matches. An unknown
	 * hash code changes nothing.
	 */
	public void setDealProduct(int productHashCode, DealProduct dealProductObj)
	{
		int dealProductHashIndex = getDealProductHashIndex(productHashCode);
		if(dealProductHashIndex != -1)
		{
			mDealProducts.set(dealProductHashIndex, dealProductObj);
		}
	}
/**
 * Method to get the number of deal products in the deal object.
 * @return int The number of DealProduct objects or 0
 */
	public int getDealProductCount()
	{
		return(mDealProducts.size());
	}

/**
 * Method to add a DealProduct object to the deal object.
 * @param productObj	the DealProduct object to be added to the deal object.
 * @return boolean true if successful, false otherwise.
 */
	public boolean addDealProduct(DealProduct productObj)
	{
		if(productObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealProduct() - Null DealProductData object");
			return(false);
		}
		// No duplicate check is made, so the same product object can be added more than once.
		mDealProducts.add(productObj);
		setDirty(true);
		return(true);
	}

/**
 * Method to add a DealProduct object to the deal object using an FList.
 * @param FListObj	the FList with the deal product data to be added to the deal.
 * @return boolean true if successful, false otherwise.
 */
	public boolean addDealProduct(FList FListObj)
	{
		if(FListObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealProduct() - Null input flist");
			return(false);
		}
		DealProduct dealProductDataObj = new DealProduct();
		if(!(dealProductDataObj.populate(FListObj)))
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealProduct() - Unable to populate DealProd with flist data");
			dealProductDataObj = null;
			return(false);
		}
		if(!(addDealProduct(dealProductDataObj)))
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealProduct() - Unable to add Deal Prod");
			dealProductDataObj = null;
			return(false);
		}
		setDirty(true);
		return(true);
	}

/**
 * Method to remove a dealproduct by index position.
 * @param index index position of dealproduct to be removed.
 */
	public void removeDealProduct(int index)
	{
		if(index >= 0 && index < mDealProducts.size())
		{
			mDealProducts.remove(index);
			setDirty(true);
		}
	}

/**
 * Method to remove a dealproduct by Object.
 * @param dealProductObj 	the DealProduct Obj to be removed.
 */
	public void removeDealProduct(DealProduct dealProductObj)
	{
		// Removal goes by equals and removes only the first match. The deal is marked dirty only
		// when something was actually removed.
		boolean removed = mDealProducts.remove(dealProductObj);
		if(removed)
		{
			setDirty(true);
		}
	}


/**
 * Method to remove the list of deal discounts associated with the deal object
 */
	public void removeAllDealDiscounts()
	{
		if(mDealDiscounts != null)
		{
			mDealDiscounts.clear();
			setDirty(true);
		}
	}

/**
 * Method to make copy of the deal discount objects from a deal object and add to this deal object.
 * @param dealObj 	the deal object from which discount data will be copied.
 * @return true if successful, false otherwise.
 */
	public boolean copyAllDealDiscounts(Deal dealObj)
	{
		if(dealObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDiscounts() - Null Deal object");
			return(false);
		}

		// Get original DealDiscount data of dealObj
		DealDiscount dpOriginalObj = null;
		DealDiscount dpNewObj = null;
		// The copies are appended, and a failure leaves the discounts copied before it in this
		// deal.
		int dpIndex = dealObj.getDealDiscountCount();
		for(int i = 0; i < dpIndex; i++)
		{
			dpOriginalObj = dealObj.getDealDiscount(i);
			dpNewObj = new DealDiscount();
			if(!(dpNewObj.populate(dpOriginalObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDiscounts() - Unable to populate DealProd object");
				dpOriginalObj = null;
				dpNewObj = null;
				return(false);
			}
			if(!(this.addDealDiscount(dpNewObj)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:copyAllDiscounts() - Unable to add DealProd object");
				dpOriginalObj = null;
				dpNewObj = null;
				return(false);
			}
		}
		return(true);
	}

/**
 * Method to get a deal discount by index position.
 * @param index 	the index of the deal discount to be retreived.
 * @return DealDiscount The DealDiscount object or null
 */
	public DealDiscount getDealDiscount(int index)
	{
		// An index out of range returns null rather than throwing.
		if(index >= 0 && index < mDealDiscounts.size())
		{
			return((DealDiscount)(mDealDiscounts.get(index)));
		}
		return((DealDiscount)null);
	}

/**
 * Method to get a deal discount by using its hashcode.
 * @param discountHashCode 	the discount hashcode to find the deal discount in the deal.
 * @return DealDiscount The DealDiscount object or null
 */
	public DealDiscount getDealDiscountUsingHash(int discountHashCode)
	{
		// This uses the same hash code rule as products: the first discount with a matching
		// hashCode is returned.
		int numDealDiscounts = mDealDiscounts.size();
		for(int i = 0; i < numDealDiscounts; i++)
		{
			DealDiscount dealDiscount = getDealDiscount(i);
			if(dealDiscount.hashCode() == discountHashCode)
			{
				return(dealDiscount);
			}
		}
		return(null);
	}

/**
 * Method to get position of a deal discount using the hashcode.
 * @param discountHashCode 	the discount hashcode to find the deal discount index in the deal.
 */
	public int getDealDiscountHashIndex(int discountHashCode)
	{
		int numDealDiscounts = mDealDiscounts.size();
		for(int i = 0; i < numDealDiscounts; i++)
		{
			DealDiscount dealDiscount = getDealDiscount(i);
			if(dealDiscount.hashCode() == discountHashCode)
			{
				return(i);
			}
		}
		return(-1);
	}

	/**
	 * This replaces the discount in place at the first hash match. An unknown hash code changes
	 * nothing.
	 */
	public void setDealDiscount(int discountHashCode, DealDiscount dealDiscountObj)
	{
		int dealDiscountHashIndex = getDealDiscountHashIndex(discountHashCode);
		if(dealDiscountHashIndex != -1)
		{
			mDealDiscounts.set(dealDiscountHashIndex, dealDiscountObj);
		}
	}

/**
 * Method to get the number of deal discounts in the deal object.
 * @return int The number of DealDiscount objects or 0
 */
	public int getDealDiscountCount()
	{
		return(mDealDiscounts.size());
	}

/**
 * Method to add a DealDiscount object to the deal.
 * @param discountObj	the DealDiscount object to be added to the deal object.
 * @return boolean true if successful, false otherwise.
 */
	public boolean addDealDiscount(DealDiscount discountObj)
	{
		if(discountObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealDiscount() - Null DealDiscountData object");
			return(false);
		}
		// No duplicate check is made, so the same discount can appear twice.
		mDealDiscounts.add(discountObj);
		setDirty(true);
		return(true);
	}

/**
 * Method to add a DealDiscount object to the deal using an FList.
 * @param FListObj	the FList with the deal discount data to be added to the deal.
 * @return boolean true if successful, false otherwise.
 */
	public boolean addDealDiscount(FList FListObj)
	{
		if(FListObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealDiscount) - Null input flist");
			return(false);
		}
		DealDiscount dealDiscountObj = new DealDiscount();
		if(!(dealDiscountObj.populate(FListObj)))
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealDiscount() - Unable to populate DealDiscount with flist data");
			dealDiscountObj = null;
			return(false);
		}
		if(!(addDealDiscount(dealDiscountObj)))
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:addDealDiscount() - Unable to add Deal Discount");
			dealDiscountObj = null;
			return(false);
		}
		setDirty(true);
		return(true);
	}

/**
 * Method to remove a dealDiscount by index position.
 * @param index 	index position of dealDiscount to be removed.
 */
	public void removeDealDiscount(int index)
	{
		if(index >= 0 && index < mDealDiscounts.size())
		{
			mDealDiscounts.remove(index);
			setDirty(true);
		}
	}

/**
 * Method to remove a dealDiscount by Object.
 * @param dealDiscountObj 	the DealDiscount Obj to be removed.
 */
	public void removeDealDiscount(DealDiscount dealDiscountObj)
	{
		// Only the first equal discount is removed, and dirty is set only on an actual removal.
		boolean removed = mDealDiscounts.remove(dealDiscountObj);
		if(removed)
		{
			setDirty(true);
		}
	}

	/**
	 * All four dates default to the epoch date, the strings to "", the type to "/deal" and the
	 * flag to 0. On repopulation the existing lists are reused and cleared rather than replaced.
	 */
	protected void initParams()
	{
		// Set default values - Deal class
		mCreatedDate = PricingUtils.getEpochDate();
		mModifiedDate = PricingUtils.getEpochDate();
		mStartDate = PricingUtils.getEpochDate();
		mEndDate = PricingUtils.getEpochDate();
		mName = "";
		mDescr = "";
		mDealType = "/deal";
		mPermitted = "";
		mDeleteFlag = false;
		mFlag = 0;
		if(mDealProducts == null)
		{
			mDealProducts = new ArrayList();
		}
		else
		{
			// remove any DealProduct objects and data
			removeAllDealProducts();
		}
		if(mDealDiscounts == null)
		{
			mDealDiscounts = new ArrayList();
		}
		else
		{
			// remove any DealDiscount objects and data
			removeAllDealDiscounts();
		}

		// This must stay last. removeAllDealProducts and removeAllDealDiscounts mark the deal
		// dirty when they clear reused lists, and this call leaves a reset deal clean.
		setDirty(false);
	}

	protected boolean getParamsFromFList(FList FListObj)
	{
		if(FListObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:getParamsFromFList() - Null input FList");
			return(false);
		}

		// The deal poid field may not be present; the type defaults to a plain deal then.
		Poid dealPoid = PricingUtils.getPoidFromFlist(FListObj, FldPoid.getInst());
		// A missing poid is allowed and leaves the type as a plain "/deal". A present poid must
		// have a type starting with "/deal" or reading stops.
		if(dealPoid != null)
		{
			String dealPoidType = dealPoid.getType();
			if(!(isValidType(dealPoidType)))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:getParamsFromFList() - Invalid Deal Object Poid Type");
				dealPoidType = null;
				return(false);
			}
			setDealType(dealPoidType);
		}
		else
		{
			setDealType("/deal");
		}
		setDeleted(PricingUtils.getDeletedInfoFromFlist(FListObj));
		setCreatedDate(PricingUtils.getTStampFromFlist(FListObj, FldCreatedT.getInst(),
														PricingUtils.getEpochDate()));
		setModifiedDate(PricingUtils.getTStampFromFlist(FListObj, FldModT.getInst(),
														 PricingUtils.getEpochDate()));
		setName(PricingUtils.getStrFromFlist(FListObj, FldName.getInst(), ""));
		setDescription(PricingUtils.getStrFromFlist(FListObj, FldDescr.getInst(), ""));
		setStartDate(PricingUtils.getTStampFromFlist(FListObj, FldStartT.getInst(),
													 PricingUtils.getEpochDate()));
		setEndDate(PricingUtils.getTStampFromFlist(FListObj, FldEndT.getInst(),
												   PricingUtils.getEpochDate()));
		setPermitted(PricingUtils.getStrFromFlist(FListObj, FldPermitted.getInst(), ""));
		setFlag(PricingUtils.getIntFromFlist(FListObj, FldFlags.getInst(), 0));

		// Get products array - not critical if not found
		Enumeration productsEnum = PricingUtils.getArrayFromFlist(FListObj,
																   FldProducts.getInst(),
																   Constants.EMPTY_ARRAY).getValueEnumerator();
		// A missing products array yields Constants.EMPTY_ARRAY, so this loop runs zero times. The
		// first element that fails to load stops reading, and elements added before it remain in
		// the deal.
		while(productsEnum.hasMoreElements())
		{
			if(!(addDealProduct((FList)productsEnum.nextElement())))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:getParamsFromFList() - addDealProduct failed.");
				return(false);
			}
		}

		// Get discounts array - not critical if not found
		Enumeration discountsEnum = PricingUtils.getArrayFromFlist(FListObj,
																   FldDiscounts.getInst(),
																   Constants.EMPTY_ARRAY).getValueEnumerator();
		// This follows the same rule as products: a missing array means no discounts, and the
		// first failure stops reading.
		while(discountsEnum.hasMoreElements())
		{
			if(!(addDealDiscount((FList)discountsEnum.nextElement())))
			{
				if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:getParamsFromFList() - addDealDiscount failed.");
				return(false);
			}
		}
		// Every setter above marks the deal dirty. Clearing dirty here, and clearing new, makes a
		// deal just read from an FList look unmodified and already stored.
		setDirty(false);
		setNew(false);
		return(true);
	}

	protected boolean getParamsFromSpec(Deal dealObj)
	{
		if(dealObj == null)
		{
			if(DefaultLog.doLog(2)) DefaultLog.log(this, 2, "Deal:getParamsFromSpec() - Null Deal Object");
			return(false);
		}
		// Get deal object values
		setCreatedDate(dealObj.getCreatedDate());
		setModifiedDate(dealObj.getModifiedDate());
		setDealType(dealObj.getDealType());
		setName(dealObj.getName());
		setDescription(dealObj.getDescription());
		setStartDate(dealObj.getStartDate());
		setEndDate(dealObj.getEndDate());
		setPermitted(dealObj.getPermitted());
		setDeleted(dealObj.isDeleted());
		setFlag(dealObj.getFlag());

		// Copy all deal products to this dealObj
		removeAllDealProducts();
		if(!copyAllDealProducts(dealObj)) return(false);
		// Copy all deal discounts to this dealObj
		removeAllDealDiscounts();
		if(!copyAllDealDiscounts(dealObj)) return(false);

		// The deal takes the source deal's dirty state rather than clearing it, so a copy of an
		// edited, unsaved deal still reports itself as modified.
		setDirty(dealObj.isDirty());
		setNew(false);
		return(true);
	}
}
