package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldImpactCategory;
import com.portal.pcm.fields.FldRateCategory;
import com.portal.pcm.fields.FldServiceType;

/**
 * Basic ImpactCategory object, contains impact category parameters
 *
 */

public class ImpactCategory
{

	private String mName;
	private String mService;
	private String mRate;

/**
 * ImpactCategory constructor
 */

	public ImpactCategory()
	{
		// All three names start as empty strings, not null.
		initParams();
	}


/**
 * Set impact category name
 *
 * @param name impact category name
 */

	public void setName(String name)
	{
		mName = name;
	}

/**
 * Get the impact category name
 *
 * @return impact category name
 */	

	public String getName()
	{
		return mName;
	}


/**
 * Set impact service name
 *
 * @param service impact service name
 */

	public void setService(String service)
	{
		mService = service;
	}

/**
 * Get the impact service name
 *
 * @return impact service name
 */

	public String getService()
	{
		return mService;
	}


/**
 * Set impact rate name
 *
 * @param rate impact rate name
 */

	public void setRate(String rate)
	{
		mRate = rate;
	}

/**
 * Get the impact rate name
 *
 * @return impact rate name
 */

	public String getRate()
	{
		return mRate;
	}


/**
 * Set few parameters at once
 *
 * @param name impact category name
 * @param service impact service name
 * @param rate impact rate name
 */

	public void setImpCategory(String name, String service, String rate)
	{
		// Values are stored as given, with no checking.
		setName(name);
		setService(service);
		setRate(rate);
	}
	
	
/**
 * Populate object parameters using flist
 * Flist must be of the following form:
 * 0 PIN_FLD_IMPACT_CATEGORY    STR [0] "name"
 * 0 PIN_FLD_SERVICE_TYPE       STR [0] "service"
 * 0 PIN_FLD_RATE_CATEGORY      STR [0] "rate"
 *
 * @param params flist containing parameters
 * @return true on success, false on failure
 */
	
	public boolean populate(FList params)
	{

		/* initialize parameters */
		
		initParams();

		/* copy params */
	
		return getParamsFromFlist(params);
	}

/**
 * Populate object parameters using ImpactCategory object
 *
 * @param ipc ImpactCategory object containing parameters
 * @return true on success, false on failure
 */
	
	public boolean populate(ImpactCategory ipc)
	{

		/* initialize parameters */
		
		initParams();

		/* copy object params */
	
		return getParamsFromSpec(ipc);
	}


/**
 * Populate object with passed parameters
 *
 * @param name impact category name
 * @return true on success, false on failure
 */

	public boolean populate(String name)
	{
		/* initialize parameters */

		initParams();

		/* impact category name */

		setName(name);

		// Always succeeds; service and rate stay empty from initParams.
		return true;
	}


/**
 * Initialize object fields with default values
 */
	   
	   
	protected void initParams()
	{
		// populate calls this first, so a failed populate leaves empty values instead of the old
		// ones.
		setName("");
		setService("");
		setRate("");
	}
	
	
/**
 * Populate object params using flist
 *
 * @param params flist containing parameters
 * @return true on success, false on failure
 */
	
	protected boolean getParamsFromFlist(FList params)
	{
		/* argument checking */
		
		if (params == null) 
		{ 
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "getParamsFromFlist: null input flist");
			}

			return false;
		}


		/* set values from flist */

		setName(PricingUtils.getStrFromFlist(params, FldImpactCategory.getInst(), ""));
		// Like the name, a missing service or rate becomes an empty string; only a null flist
		// fails.
		setService(PricingUtils.getStrFromFlist(params, FldServiceType.getInst(), ""));
		setRate(PricingUtils.getStrFromFlist(params, FldRateCategory.getInst(), ""));

		return true;
	}


/**
 * Populate object params using ImpactCategory object
 *
 * @param ipc ImpactCategory object containing parameters
 * @return true on success, false on failure
 */

	protected boolean getParamsFromSpec(ImpactCategory ipc)
	{
		/* argument checking */
		
		if (ipc == null) 
		{ 
			// Returns false with the fields still at the defaults set by initParams.
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "getParamsFromSpec: null impact category object");
			}

			return false;
		}


		/* set values from object */

		setName(ipc.getName());
		setService(ipc.getService());
		setRate(ipc.getRate());

		return true;
	}

}
