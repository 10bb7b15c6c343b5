package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldCycleDiscount;
import com.portal.pcm.fields.FldCycleEndOffset;
import com.portal.pcm.fields.FldCycleEndUnit;
import com.portal.pcm.fields.FldCycleStartOffset;
import com.portal.pcm.fields.FldCycleStartUnit;
import com.portal.pcm.fields.FldProdName;
import com.portal.pcm.fields.FldProductObj;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldPurchaseDiscount;
import com.portal.pcm.fields.FldPurchaseEndOffset;
import com.portal.pcm.fields.FldPurchaseEndUnit;
import com.portal.pcm.fields.FldPurchaseStartOffset;
import com.portal.pcm.fields.FldPurchaseStartUnit;
import com.portal.pcm.fields.FldQuantity;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldStatusFlags;
import com.portal.pcm.fields.FldUsageDiscount;
import com.portal.pcm.fields.FldUsageEndOffset;
import com.portal.pcm.fields.FldUsageEndUnit;
import com.portal.pcm.fields.FldUsageStartOffset;
import com.portal.pcm.fields.FldUsageStartUnit;

import java.math.BigDecimal;

/**
 * Class DealProduct
 *
 */
public class DealProduct extends PricingPersistence
{

	//-----------------------------------------------------------------------------------------------
	// Member objects	
	//------------------------------------------------------------------------------------------------
	private String mProdType;			// BRM ProductObj Poid Type (/product/<app>)
	private String mProdName; 			// BRM Product Name
    private BigDecimal mCycleDiscount; 
    private BigDecimal mPurchaseDiscount; 
    private BigDecimal mUsageDiscount; 
	private BigDecimal mQuantity;
	private int mStatus; 
	private int mStatusFlags; 

	/**
	 * The parent link is neither written by addFListElem nor read by getParamsFromFList. Only
	 * setDeal and getParamsFromSpec set it.
	 */
	private Deal mDeal;								// This is a parent
	
	/**
	 * A flag of 1 makes addFListElem send -1 as the matching start offset. Parsing sets it to 1
	 * exactly when that offset was -1, and to 0 otherwise.
	 */
	private int mPurchaseFirstUsage;
	private int mCycleFirstUsage;
	private int mUsageFirstUsage;
	/**
	 * Offsets are held as BigDecimal but are read and sent as int values.
	 */
	private BigDecimal mPurchaseStartOffset;
	private int mPurchaseStartUnit;
	private BigDecimal mPurchaseEndOffset;
	private int mPurchaseEndUnit;
	
	private BigDecimal mCycleStartOffset;
	private int mCycleStartUnit;
	private BigDecimal mCycleEndOffset;
	private int mCycleEndUnit;
	
	private BigDecimal mUsageStartOffset;
	private int mUsageStartUnit;
	private BigDecimal mUsageEndOffset;
	private int mUsageEndUnit;

	/**
	 * Scratch value used only while parsing in getParamsFromFList.
	 */
	private int mFirstusage;
	//---------------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------------

	/**
	 * Default constructor. Initialize all member variables with default values
	 */
	public DealProduct()
	{
		// Offsets are null here, so addFListElem omits every start and end offset field until they
		// are set. The first-usage flags are 0.
		initParams();
		// When created by default constructor, this object should be a new one.
		setNew(true);
	}

	//---------------------------------------------------------------------------------
	// Interface object
	//---------------------------------------------------------------------------------
	/**
	 * Populate stored data into memory object from the SDK FList.
	 * @param args	-	The SDK FList
	 * @return		-	true if data are retrieved from FList, otherwise false.
	 */
	public boolean populate(FList args)
	{
		// Resetting first means a failed parse leaves the default name, quantity, discounts and
		// status rather than values from an earlier load.
		initParams();

		// Parse FList to fill in all the member variables.
		return getParamsFromFList(args);
	}
	
	/**
	 * Populate stored data into memory object from an existing DealProduct object.
	 * @param deal_prod	-	DealProduct object to copy from
	 * @return			-	true if data are copied from the DealProduct object, otherwise false.
	 */
	public boolean populate(DealProduct deal_prod)
	{
		initParams();

		// Parse DealProduct object to fill in all the member variables.
		return getParamsFromSpec(deal_prod);
	}
	
	//---------------------------------------------------------------------------------	
	// Getters and setters.
	//---------------------------------------------------------------------------------	

	/**
	 * Gets this product type (ProductObj Poid type)
	 * @return ProductObj Poid type in the form /product/<app>
	 */    
	public String getProductType()
	{
		return mProdType;
	}

    
    /**
     * Sets the product object type.
     * @param s Product obj type to set (Poid type in form of /product/<app>)
     */
    public void setProductType(String s)
    {
		mProdType = s;
		setDirty(true);
    }

    
	/**
	 * Gets this product name
	 * @return Product name
	 */    
	public String getProductName()
	{
		return mProdName;
	}

    
    /**
     * Sets the product name.
     * @param s Product name to set
     */
    public void setProductName(String s)
    {
		mProdName = s;
		setDirty(true);
    }

    
	/**
	 * Gets the cycle discount attribute of the DealProduct object.
    * @return The discount
	 */    
	public BigDecimal getCycleDiscount()
	{
		return mCycleDiscount;
	}

    
    /**
     * Sets the cycle discount attribute of the DealProduct object.
     * @param s Discount to set
     */
    public void setCycleDiscount(BigDecimal s)
    {
		mCycleDiscount = s;
		setDirty(true);
    }

    /**
	 * This method will return the Purchase First Usage of the product.
	 */
	public int getPurchaseFirstUsage() {
		return mPurchaseFirstUsage;
	}

	/**
	 * This method will set the First Usage status for purchase event.
	 */
	public void setPurchaseFirstUsage(int purchaseFirstUsage) {
		mPurchaseFirstUsage = purchaseFirstUsage;
		setDirty(true);
	}

	/**
	 * This method will return the Cycle First Usage of the product.
	 */
	public int getCycleFirstUsage() {
		return mCycleFirstUsage;
	}

	/**
	 * This method will set the First Usage status for Cycle event.
	 */
	public void setCycleFirstUsage(int cycleFirstUsage) {
		mCycleFirstUsage = cycleFirstUsage;
		setDirty(true);
	}

	/**
	 * This method will return the Usage First Usage of the product.
	 */
	public int getUsageFirstUsage() {
		return mUsageFirstUsage;
	}

	/**
	 * This method will set the First Usage status for Usage event.
	 */
	public void setUsageFirstUsage(int usageFirstUsage) {
		mUsageFirstUsage = usageFirstUsage;
		setDirty(true);
	}

	/**
	 * Gets the purchase discount attribute of the DealProduct object.
    * @return The discount
	 */    
	public BigDecimal getPurchaseDiscount()
	{
		return mPurchaseDiscount;
	}


    /**
     * Sets the purchase discount attribute of the DealProduct object.
     * @param s Discount to set
     */
    public void setPurchaseDiscount(BigDecimal s)
    {
		mPurchaseDiscount = s;
		setDirty(true);
    }

	/**
	 * Gets the usage discount attribute of the DealProduct object.
    * @return The discount
	 */    
	public BigDecimal getUsageDiscount()
	{
		return mUsageDiscount;
	}


    /**
     * Sets the usage discount attribute of the DealProduct object.
     * @param s Discount to set
     */
    public void setUsageDiscount(BigDecimal s)
    {
		mUsageDiscount = s;
		setDirty(true);
    }

    
	/**
	 * Gets this product quantity
	 * @return Product quantity
	 */    
	public BigDecimal getQuantity()
	{
		return mQuantity;
	}

    
    /**
     * Sets the product quantity.
     * @param s Product quantity to set
     */
    public void setQuantity(BigDecimal s)
    {
		mQuantity = s;
		setDirty(true);
    }

    
	/**
	 * Gets this product status
	 * @return Product status
	 */    
	public int getProductStatus()
	{
		return mStatus;
	}

    
    /**
     * Sets the product status.
     * @param s Product status to set
     */
    public void setProductStatus(int s)
    {
		mStatus = s;
		setDirty(true);
    }

    /**
	 * Gets this product status flags
	 * @return Product status flags
	 */    
	public int getStatusFlags()
	{
		return mStatusFlags;
	}

    
    /**
     * Sets the product status flags.
     * @param s Product status flags to set
     */
    public void setStatusFlags(int s)
    {
		mStatusFlags = s;
		setDirty(true);
    }

	/**
	 * Set parent
	 * @param deal	-	Deal as the parent of this Deal product
	 */
	public void setDeal(Deal deal)
	{
		mDeal = deal;
	}

	/**
	 * Retrieve parent object
	 */
	public Deal getDeal()
	{
		return mDeal;
	}
	
	public BigDecimal getPurchaseStartOffset() {
		return mPurchaseStartOffset;
	}

	public void setPurchaseStartOffset(BigDecimal purchaseStartOffset) {
		mPurchaseStartOffset = purchaseStartOffset;
		setDirty(true);
	}

	public BigDecimal getPurchaseEndOffset() {
		return mPurchaseEndOffset;
	}

	public void setPurchaseEndOffset(BigDecimal purchaseEndOffset) {
		mPurchaseEndOffset = purchaseEndOffset;
		setDirty(true);
	}

	public int getPurchaseStartUnit() {
		return mPurchaseStartUnit;
	}

	public void setPurchaseStartUnit(int purchaseStartUnit) {
		mPurchaseStartUnit = purchaseStartUnit;
		setDirty(true);
	}

	public int getPurchaseEndUnit() {
		return mPurchaseEndUnit;
	}

	public void setPurchaseEndUnit(int purchaseEndUnit) {
		mPurchaseEndUnit = purchaseEndUnit;
		setDirty(true);
	}

	public BigDecimal getCycleStartOffset() {
		return mCycleStartOffset;
	}

	public void setCycleStartOffset(BigDecimal cycleStartOffset) {
		mCycleStartOffset = cycleStartOffset;
		setDirty(true);
	}

	public BigDecimal getCycleEndOffset() {
		return mCycleEndOffset;
	}

	public void setCycleEndOffset(BigDecimal cycleEndOffset) {
		mCycleEndOffset = cycleEndOffset;
		setDirty(true);
	}

	public int getCycleStartUnit() {
		return mCycleStartUnit;
	}

	public void setCycleStartUnit(int cycleStartUnit) {
		mCycleStartUnit = cycleStartUnit;
		setDirty(true);
	}

	public int getCycleEndUnit() {
		return mCycleEndUnit;
	}

	public void setCycleEndUnit(int cycleEndUnit) {
		mCycleEndUnit = cycleEndUnit;
		setDirty(true);
	}

	public BigDecimal getUsageStartOffset() {
		return mUsageStartOffset;
	}

	public void setUsageStartOffset(BigDecimal usageStartOffset) {
		mUsageStartOffset = usageStartOffset;
		setDirty(true);
	}

	public BigDecimal getUsageEndOffset() {
		return mUsageEndOffset;
	}

	public void setUsageEndOffset(BigDecimal usageEndOffset) {
		mUsageEndOffset = usageEndOffset;
		setDirty(true);
	}

	public int getUsageStartUnit() {
		return mUsageStartUnit;
	}

	public void setUsageStartUnit(int usageStartUnit) {
		mUsageStartUnit = usageStartUnit;
		setDirty(true);
	}

	public int getUsageEndUnit() {
		return mUsageEndUnit;
	}

	public void setUsageEndUnit(int usageEndUnit) {
		mUsageEndUnit = usageEndUnit;
		setDirty(true);
	}

	//---------------------------------------------------------------------------------    
	// Checkers
	//---------------------------------------------------------------------------------    

	/**
	 * Check the DealProduct type.
	 * @param	type	-	DealProduct type to check for validity
     * @return  true if the DealProduct Object Poid Type valid, otherwise false.
	 */
	public boolean isValidType(String type)
	{
		if(type == null)
			return(false);

		// Only the prefix is checked, so "/product" itself and any "/product/..." subtype pass. A
		// null type fails.
		if(!type.startsWith("/product"))
			return(false);

		return(true);
	}
	
	//---------------------------------------------------------------------------------    
	// Output Handler
	//---------------------------------------------------------------------------------    
	
	/**
	 * Converts DealProduct object to the FList format
	 *   <br>FIELD					TYPE					DESC
	 *   <br>PIN_FLD_PROD_NAME		STR		R		Product Name (i.e. SDI)
	 *   <br>PIN_FLD_QUANTITY		DEC		R		Product Quantity
    *   <br>PIN_FLD_STATUS			ENUM	R		Product History Status (i.e. 10101)
    *   <br>PIN_FLD_STATUS_FLAGS	INT		R		Product Status flags
    *   <br>PIN_FLD_CYCLE_DISCOUNT	DEC		R		Cycle discount
    *   <br>PIN_FLD_CYCLE_START_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_CYCLE_END_UNIT	INT		R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_PURCHASE_DISCOUNT	DEC	R		Purchase discount
    *   <br>PIN_FLD_PURCHASE_START_UNIT	INT		R	Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_PURCHASE_END_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_USAGE_DISCOUNT	DEC		R		Usage discount
    *   <br>PIN_FLD_USAGE_START_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_USAGE_END_UNIT	INT		R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_CYCLE_START_OFFSET INT	R		Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_CYCLE_END_OFFSET  INT		R		Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_PURCHASE_START_OFFSET  INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_PURCHASE_END_OFFSET   INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_USAGE_START_OFFSET  INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_USAGE_END_OFFSET   INT		R		Offset in days, months, or cycle periods from creation or activation
	 * @param args	-	FList in which data member is filled in
	 * @return		-	true if data member is converted and stored in FList, otherwise false.
	 */
	public boolean addFListElem(FList args)
	{
		// A null target is logged at level 2 and reported as false, and nothing is built.
		if(args == null)
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "Deal Product:addFListElem() - Null FList");		
			return false;
		}

		FList prod_info = new FList();

		prod_info.set(FldProdName.getInst(), getProductName());
		prod_info.set(FldQuantity.getInst(), getQuantity());
		prod_info.set(FldStatus.getInst(), getProductStatus());
		prod_info.set(FldStatusFlags.getInst(), getStatusFlags());

		// A start offset of -1 marks a first usage product.
		if(getCycleFirstUsage() == 1){
			  // This -1 replaces whatever start offset is stored, and only a flag of exactly 1
			  // triggers it. Any other flag value sends the stored offset instead. Parsing sets
			  // the flag to 1 exactly when the offset read was -1, so a loaded product writes the
			  // same -1 back either way.
			  prod_info.set(FldCycleStartOffset.getInst(), -1);
		  }else{
			  // A null start offset leaves the field out of the FList altogether. intValue drops
			  // any fraction, so an offset of 2.7 is sent as 2.
			  if(getCycleStartOffset() != null)		     	
			      prod_info.set(FldCycleStartOffset.getInst(), getCycleStartOffset().intValue());
		  }

		if(getCycleEndOffset() != null)
		  prod_info.set(FldCycleEndOffset.getInst(), getCycleEndOffset().intValue());
		
		prod_info.set(FldCycleDiscount.getInst(), getCycleDiscount());
		prod_info.set(FldCycleStartUnit.getInst(), getCycleStartUnit());
		prod_info.set(FldCycleEndUnit.getInst(), getCycleEndUnit());
		
		
		if(getPurchaseFirstUsage() == 1){
			prod_info.set(FldPurchaseStartOffset.getInst(), -1);
		}else{
			if(getPurchaseStartOffset() != null)
			   prod_info.set(FldPurchaseStartOffset.getInst(), getPurchaseStartOffset().intValue());
	    }
		if(getPurchaseEndOffset() != null)
		  prod_info.set(FldPurchaseEndOffset.getInst(), getPurchaseEndOffset().intValue());
		prod_info.set(FldPurchaseDiscount.getInst(), getPurchaseDiscount());
		prod_info.set(FldPurchaseStartUnit.getInst(), getPurchaseStartUnit());
		prod_info.set(FldPurchaseEndUnit.getInst(), getPurchaseEndUnit());

		if(getUsageFirstUsage() == 1){
			 prod_info.set(FldUsageStartOffset.getInst(), -1);
		}else{
			 if(getUsageStartOffset() != null)	
			 prod_info.set(FldUsageStartOffset.getInst(), getUsageStartOffset().intValue());
		 }
		if(getUsageEndOffset() != null)
		 prod_info.set(FldUsageEndOffset.getInst(), getUsageEndOffset().intValue());
		prod_info.set(FldUsageDiscount.getInst(), getUsageDiscount());
		prod_info.set(FldUsageStartUnit.getInst(), getUsageStartUnit());
		prod_info.set(FldUsageEndUnit.getInst(), getUsageEndUnit());

		// The product's fields are grouped in their own FList and nested under FldProducts in
		// args, not set at the top level of args.
		PricingUtils.addElemToFlist(args, FldProducts.getInst(), prod_info);

		return true;
	}

	//---------------------------------------------------------------------------------        
	// Input Handler
	//---------------------------------------------------------------------------------        
	
	/**
    * Initialize all member variables with default values
	 */
	protected void initParams()
	{
		// Offsets, units, first-usage flags and the parent deal are not reset here. Both populate
		// paths overwrite all of them afterwards. After the default constructor the offsets stay
		// null and the units and flags stay 0.
		mProdType = "/product";
		mProdName = "";
		mCycleDiscount = Constants.BIG_DECIMAL_DEFAULT;
		mQuantity = Constants.BIG_DECIMAL_DEFAULT;
		mPurchaseDiscount  = Constants.BIG_DECIMAL_DEFAULT;	
		mUsageDiscount = Constants.BIG_DECIMAL_DEFAULT;    
		mStatus = 0;    
		mStatusFlags = 0;    
		
		// The fields above are assigned directly, not through the setters, so this clears dirty
		// state left from earlier edits rather than any raised here.
		setDirty(false);
	}

	/**
	 * Fills in member variables from the FList passed in.
   	*   <br>FIELD					TYPE					DESC
   	*   <br>PIN_FLD_PRODUCT_OBJ		POID	R		ProductObj Poid pointer (/product/<app>)
   	*   <br>PIN_FLD_PROD_NAME		STR		R		Product Name (i.e. SDI)
   	*   <br>PIN_FLD_QUANTITY		DEC		R		Product Quantity
    *   <br>PIN_FLD_STATUS			ENUM	R		Product History Status (i.e. 10101)
    *   <br>PIN_FLD_STATUS_FLAGS	INT		R		Product Status flags
    *   <br>PIN_FLD_CYCLE_DISCOUNT	DEC		R		Cycle discount
    *   <br>PIN_FLD_CYCLE_START_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_CYCLE_END_UNIT	INT		R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_PURCHASE_DISCOUNT	DEC	R		Purchase discount
    *   <br>PIN_FLD_PURCHASE_START_UNIT	INT		R	Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_PURCHASE_END_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_USAGE_DISCOUNT	DEC		R		Usage discount
    *   <br>PIN_FLD_USAGE_START_UNIT	INT	R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_USAGE_END_UNIT	INT		R		Unit of the effective offset in days, months, or cycle periods
    *   <br>PIN_FLD_CYCLE_START_OFFSET INT	R		Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_CYCLE_END_OFFSET  INT		R		Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_PURCHASE_START_OFFSET  INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_PURCHASE_END_OFFSET   INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_USAGE_START_OFFSET  INT	R	Offset in days, months, or cycle periods from creation or activation
    *   <br>PIN_FLD_USAGE_END_OFFSET   INT		R		Offset in days, months, or cycle periods from creation or activation
	 * @param list	-	Input data
	 * @return	true if the method succeeded
	 */
	protected boolean getParamsFromFList(FList list)
	{	
		if(list == null)
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "DealProduct:getParamsFromFList() - Null input FList");
			return false;
		}

		// Get the Product Object Pointer and verify the Poid type.
		Poid tmp_poid = PricingUtils.getPoidFromFlist(list, FldProductObj.getInst());
		// A missing product object falls back to the bare "/product" type. An invalid type returns
		// false before the name or any offset is read, leaving the defaults from initParams.
		if(tmp_poid != null)
		{
			String poid_type = tmp_poid.getType();
			if(!isValidType(poid_type))
			{
				if(DefaultLog.doLog(2))
					DefaultLog.log(this, 2, "DealProduct:getParamsFromFList() - Invalid Deal Product Object Poid Type");
				return false;
			}
			setProductType(poid_type);
		}
		else
			setProductType("/product");

		setProductName(PricingUtils.getStrFromFlist(list, FldProdName.getInst(), ""));
		
		// Getting the Cycle offset field values
		// Initially get the single value.
		mFirstusage = PricingUtils.getIntFromFlist(list, FldCycleStartOffset.getInst(), 0);
		// If XxStartOffset value is -1, that implies this is a first usage product.
		// Set the value in setxxFirstUsage(1) else set it to 0.
		setCycleStartOffset(new BigDecimal(mFirstusage));
		if (mFirstusage != -1)
			setCycleFirstUsage(0);
			else
				setCycleFirstUsage(1);
	    
	    // A missing end offset becomes 0 rather than null. After populate(FList) every offset is
	    // non-null, so addFListElem writes all six offset fields.
	    setCycleEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(list, FldCycleEndOffset.getInst(), 0)));
		    
	    setCycleDiscount(PricingUtils.getDecimalFromFlist(list, FldCycleDiscount.getInst(), Constants.BIG_DECIMAL_DEFAULT));
	    setCycleStartUnit(PricingUtils.getIntFromFlist(list, FldCycleStartUnit.getInst(), 0));
	    setCycleEndUnit(PricingUtils.getIntFromFlist(list, FldCycleEndUnit.getInst(), 0));
	    setPurchaseDiscount(PricingUtils.getDecimalFromFlist(list, FldPurchaseDiscount.getInst(), Constants.BIG_DECIMAL_DEFAULT));

		// Getting the PURCHASE offset field values
		// Initially get the single value.
		mFirstusage = PricingUtils.getIntFromFlist(list, FldPurchaseStartOffset.getInst(), 0);
		// If XxStartOffset value is -1, that implies this is a first usage product.
		// Set the value in setxxFirstUsage(1) else set it to 0.
		setPurchaseStartOffset(new BigDecimal(mFirstusage));
	    if (mFirstusage != -1)
			setPurchaseFirstUsage(0);
			else
				setPurchaseFirstUsage(1);
	    
	    setPurchaseEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(list, FldPurchaseEndOffset.getInst(), 0)));

		setPurchaseStartUnit(PricingUtils.getIntFromFlist(list, FldPurchaseStartUnit.getInst(), 0));
	    setPurchaseEndUnit(PricingUtils.getIntFromFlist(list, FldPurchaseEndUnit.getInst(), 0));
	    setUsageStartUnit(PricingUtils.getIntFromFlist(list, FldUsageStartUnit.getInst(), 0));
	    setUsageEndUnit(PricingUtils.getIntFromFlist(list, FldUsageEndUnit.getInst(), 0));
	    setUsageDiscount(PricingUtils.getDecimalFromFlist(list, FldUsageDiscount.getInst(), Constants.BIG_DECIMAL_DEFAULT));

		// Getting the USAGE offset field values
		// Initially get the single value.
	    mFirstusage = PricingUtils.getIntFromFlist(list, FldUsageStartOffset.getInst(), 0);
		// If XxStartOffset value is -1, that implies this is a first usage product.
		// Set the value in setxxFirstUsage(1) else set it to 0.
	    setUsageStartOffset(new BigDecimal(mFirstusage));
		if (mFirstusage != -1)
			setUsageFirstUsage(0);
			else
				setUsageFirstUsage(1);
	    setUsageEndOffset(new BigDecimal(PricingUtils.getIntFromFlist(list, FldUsageEndOffset.getInst(), 0)));

	    setQuantity(PricingUtils.getDecimalFromFlist(list, FldQuantity.getInst(), Constants.BIG_DECIMAL_DEFAULT));
		setProductStatus(PricingUtils.getEnumFromFlist(list, FldStatus.getInst(), 0));
		setStatusFlags(PricingUtils.getIntFromFlist(list, FldStatusFlags.getInst(), 0));

		// Every setter above marks the object dirty. Clearing the flag here makes a freshly loaded
		// product count as unchanged, and setNew(false) records that it came from stored data.
		setDirty(false);
		setNew(false);

		return true;
	}

	/**
	 * Fills in member variables from another deal product object.
	 * @param obj	-	The input deal product object
	 * @return		-	true if the method succeeded
	 */
	protected boolean getParamsFromSpec(DealProduct obj)
	{
		if(obj == null)
		{
			if(DefaultLog.doLog(2))
				DefaultLog.log(this, 2, "DealProduct:getParamsFromSpec() - Null Deal Product Object");
			return false;
		}

		setProductType(obj.getProductType());
		setProductName(obj.getProductName());
		setQuantity(obj.getQuantity());
		setProductStatus(obj.getProductStatus());
		setStatusFlags(obj.getStatusFlags());

		// The start offsets and the first-usage flags are copied separately. Both must come across
		// for addFListElem to write the same start offsets as the source.
		setCycleStartOffset(obj.getCycleStartOffset());
		setCycleEndOffset(obj.getCycleEndOffset());
		setCycleDiscount(obj.getCycleDiscount());
		setCycleStartUnit(obj.getCycleStartUnit());
		setCycleEndUnit(obj.getCycleEndUnit());
		setCycleFirstUsage(obj.getCycleFirstUsage());

		setPurchaseStartOffset(obj.getPurchaseStartOffset());
		setPurchaseEndOffset(obj.getPurchaseEndOffset());
		setPurchaseDiscount(obj.getPurchaseDiscount());
		setPurchaseStartUnit(obj.getPurchaseStartUnit());
		setPurchaseEndUnit(obj.getPurchaseEndUnit());
		setPurchaseFirstUsage(obj.getPurchaseFirstUsage());

		setUsageStartOffset(obj.getUsageStartOffset());
		setUsageEndOffset(obj.getUsageEndOffset());
		setUsageDiscount(obj.getUsageDiscount());
		setUsageStartUnit(obj.getUsageStartUnit());
		setUsageEndUnit(obj.getUsageEndUnit());
		setUsageFirstUsage(obj.getUsageFirstUsage());

		// The parent is shared with the source, so the copy reports the same Deal object.
		setDeal(obj.getDeal());

		// The dirty flag is copied from the source rather than cleared, so a copy of an edited
		// product is still dirty. The copy is never marked new, even if the source was.
		setDirty(obj.isDirty());
		setNew(false);

		return true;
	}
	

}
