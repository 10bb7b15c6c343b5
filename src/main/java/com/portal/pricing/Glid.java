package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldGlIds;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Glid
{

	private int mGlid;
	private String mDescr;

	private ResourceBundle mBundle;

	public Glid()
	{
		// toString reads the keys "glid.format", "glid.noname.format" and "glid" from this bundle.
		mBundle = PricingUtils.getPricingResources();
		initParams();
	}


/**
 * Set GLID id
 *
 * @param id GLID id
 */

	public void setGlid(int id)
	{
		mGlid = id;
	}
	
/**
 * Get the GLID id
 *
 * @return GLID id
 */
 
	public int getGlid()
	{
		return mGlid;
	}
	

/**
 * Set the GLID description string
 *
 * @param descr GLID description string
 */

	public void setDescr(String descr)
	{
		mDescr = descr;
	}
	
/**
 * Get the GLID description string
 *
 * @return GLID description string
 */
 
	public String getDescr()
	{
		return mDescr;
	}
	
	
/**
 * Get debug string, used for diagnostic
 *
 * @return debug string
 */
 
	public String toString()
	{

		String format = mBundle.getString("glid.format");

		// The id is passed as a string so MessageFormat does not apply locale number grouping,
		// such as 1,000.
		Object args[] = {
			getDescr(),
			Integer.toString(getGlid())
		};

		/* If no name use the default name */
		
		if (getDescr().length() == 0) 
		{ 
			// An empty description switches to the no-name format, with the "glid" text in place
			// of the name.
			format = mBundle.getString("glid.noname.format");
			args[0] = mBundle.getString("glid");
		}

		return MessageFormat.format(format, args);
	}
	
	
/**
 * Populate GLID object parameters using flist
 * Flist must be of form:
 * 0 PIN_FLD_DESCR STR [0] "description" 
 *
 * @param params flist containing parameters
 * @return true on success, false on failure
 */
	
	public boolean populate(FList params, int glId)
	{

		/* initialize parameters */
		
		initParams();

		/* copy params */
	
		return getParamsFromFlist(params, glId);
	}


/**
 * Populate object with parameters from another object
 *
 * @return true on success, false on failure
 */
	
	public boolean populate(Glid sp)
	{

		/* initialize parameters */
		
		initParams();

		/* copy values */
	
		return getParamsFromSpec(sp);
	}


/**
 * Populate object with parameters provided
 *
 * @param id id to initalize
 * @param descr description string to initialize
 * @return true on success, false on failure
 */
	
	public boolean populate(int id, String descr)
	{

		/* initialize parameters */
		
		initParams();

		/* store description string, no checking required, defaults used */

		setGlid(id);
	
		setDescr(descr);

	
		/* success */
		
		return true;
	}
	

/**
 * Add GLID param to flist
 *
 * @param flist to add parameters to
 * @return true on success, false on failure
 */
	
	public boolean addFlistElem(FList flist)
	{

		/* argument validation */
		
		if (flist == null) 
		{ 
			// No element is added when the parent flist is null.
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "addFlistElem: null parent flist");
			}

			return false;
		}


		/* create sub-flist for GLID param */
		
		FList glidFlist = new FList();

		
		/* set description */
		
		glidFlist.set(FldDescr.getInst(), getDescr());

		
		/* add to current list */

		flist.setElement(FldGlIds.getInst(), getGlid(), glidFlist);
	
		return true;
	}
	
	
	protected void initParams()
	{
		// An empty description, not null, keeps toString on the no-name path.
		setGlid(0);
		setDescr("");
	}
	
		
	/**
	 * The id comes from the caller, typically the array element id, not from the flist; a missing
	 * description becomes "".
	 */
	protected boolean getParamsFromFlist(FList params, int glId)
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

		setGlid(glId);
		setDescr(PricingUtils.getStrFromFlist(params, FldDescr.getInst(), ""));

		return true;
	}


	/**
	 * Called after initParams, so on a null source the object keeps its defaults and the call
	 * returns false.
	 */
	protected boolean getParamsFromSpec(Glid sp)
	{
		/* argument checking */
		
		if (sp == null) 
		{ 
			if (DefaultLog.doLog(2))
			{
				DefaultLog.log(this, 2, "getParamsFromSpec: null input flist");
			}

			return false;
		}


		/* set values from object */

		setGlid(sp.getGlid());
		setDescr(sp.getDescr());

		return true;
	}
}
