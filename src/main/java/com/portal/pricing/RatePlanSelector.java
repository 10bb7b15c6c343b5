package com.portal.pricing;

import com.portal.pcm.Buffer;
import com.portal.pcm.ByteBuffer;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRatePlanSelector;
import com.portal.pcm.fields.FldSelector;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This class represents the Root BRM Object, 
 * PIN_FLD_RATE_PLAN_SELECTOR. Each RatePlanSelector object has a WHERE clause
 * that is specific for the object.  For example, a RatePlanSelector might 
 * be defined for a free nights (9:00 PM -- 6:00 AM) rate 
 * plan. Appropriate usage tokens will be generated with data from a call 
 * which match the WHERE clause.
 */
public class RatePlanSelector extends PricingPersistence
{
    private String mName;       // Holds the RatePlanSelector name
    private FList  mSelector;   // Holds the WHERE clause for this object
    private UsageMap mUsageMap;

    /**
     * This constructor creates a new RatePlanSelector object with the
     * default name and no WHERE clause.
     * @param usageMap Usage map.
     */ 
    public RatePlanSelector(UsageMap usageMap)
    {
        this.setUsageMap(usageMap);
        // A null selector is replaced by an empty FList when addToFlist runs.
        this.setSelector(null);
        ResourceBundle bundle = PricingUtils.getPricingResources();
        this.setName(bundle.getString("new"));
        this.setNew(true);
    }

    /**
     * Copy constructor to make a copy of a RatePlanSelector object.
     * @param ratePlanSelector RatePlanSelector.
     */
    public RatePlanSelector(RatePlanSelector ratePlanSelector)
    {
        // A null usage map makes the copy reuse the source's usage map.
        this(ratePlanSelector, null);
        this.setNew(false);
    }

    /**
     * Constructor to make a copy of a RatePlanSelector object.
     * @param ratePlanSelector RatePlanSelector object.
     * @param usageMap Usage map.
     */
    public RatePlanSelector(RatePlanSelector ratePlanSelector,
            UsageMap usageMap)
    {
        super();

        if(ratePlanSelector == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, 
                    "RatePlanSelector() - Null RatePlanSelector Object");
            // With a null source every field stays null.
            return;
        }

        this.setName(ratePlanSelector.getName());

        if(usageMap != null)
        {
            this.setUsageMap(usageMap); 
        }
        else
        {
            this.setUsageMap(ratePlanSelector.getUsageMap());   
        }

        FList selector = ratePlanSelector.getSelector();
        if(selector != null)
        {
            try
            {
                // The selector is deep-cloned so the copy and the source never share one FList.
                this.setSelector(selector.deepClone());
            }
            catch(EBufException e)
            {
                if (DefaultLog.doLog(2))
                {
                    DefaultLog.log(this, 8, e);
                }
                // On clone failure the name and usage map are already set but the selector stays
                // null, and setDirty(false) and setNew(false) are skipped.
                return;
            }
        }
        else
        {
            this.setSelector(selector);
        }

        this.setDirty(false);
        this.setNew(false);
    }

    /**
     * Called to get the name of this ratePlanSelector object.
     * @return PIN_FLD_NAME.
     */
    public String getName()
    {
        return this.mName;
    }

    /**
     * This method updates the PIN_FLD_NAME field for this object.
     * @param name PIN_FLD_NAME.
     */
    public void setName(String name)
    {       
        this.mName = name;       
        this.setDirty(true);
    }

    /**
     * This method is used to allow access to the WHERE clause for this
     * rate plan selector.
     * @return PIN_FLD_SELECTOR.
     */
    public FList getSelector()
    {
        return this.mSelector;
    }

    /**
     * This method updates the PIN_FLD_SELECTOR field for this object.
     * @param selector PIN_FLD_SELECTOR.
     */
    public void setSelector(FList selector)
    {
        this.mSelector = selector;
        this.setDirty(true);
    }
    
    /**
     *  This method allows the pricing or BRM GUI to set the template 
     *  where clause for the fold product
     */
    public void setFoldSelector()
    {
        try
        {
            // Template with one PIN_FLD_COLUMNS element naming PIN_FLD_FOLD.PIN_FLD_RESOURCE_ID
            // with operator enum 0.
            setSelector(FList.createFromString("# number of field entries " +
                "allocated 20, used 1\n0 PIN_FLD_COLUMNS" +
                "       ARRAY [0] allocated 20, used 2\n1     " +
                "PIN_FLD_FIELD_NAME      STR [0] \"PIN_FLD_FOLD." +
                "PIN_FLD_RESOURCE_ID\"\n1     PIN_FLD_OPERATOR       ENUM [0] 0\n"));
            setDirty(true);
        }
        catch(EBufException e)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 8, e);
        }
    }

    /**
     * This method returns the UsageMap instance associated with this object.
     * @return UsageMap object.
     */
    public UsageMap getUsageMap()
    {
        return this.mUsageMap;
    }

    /**
     * This method allows the user or pricing GUI to set the UsageMap 
     * instance.
     * @param usageMap UsageMap object.
     */
    public void setUsageMap(UsageMap usageMap)
    {
        this.mUsageMap = usageMap;
        this.setDirty(true);
    }

    /**
     * This method allows the user or pricing GUI to populate ratePlanSelector 
     * from an FList.
     * @param flist FLIST.
     * @return True If the populate operation is successful and false 
     *      if it failed.
     */
    public boolean populate(FList flist)
    {
        if(flist == null)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 2, 
                    "RatePlanSelector() - Null FList");
            return false;   
        }

        this.setName(PricingUtils.getStrFromFlist(flist, 
            FldName.getInst(), ""));

        Buffer rbuf = PricingUtils.getBufFromFlist(flist, 
            FldSelector.getInst());
        FList fl = null;
        try
        {
            // The selector is stored as a buffer holding the text form of an FList, so it is
            // parsed back from that text.
            fl = FList.createFromString(rbuf.toString());
            this.setSelector(fl);
        }
        catch(EBufException e)
        {
            // On a parse failure the previous selector is kept and the method fails.
            if(DefaultLog.doLog(2))
            {
                DefaultLog.log(this, 
                    MessageFormat.format("Failed to load the rate plan " +
                        "selector - {0}",new Object[] {this.getName()}));
                DefaultLog.log(this, 8, e);
            }
            return false;
        }

        this.setDirty(false);
        this.setNew(false);

        return true;
    }

    /**
     * Adds the RatePlanSelector data to the FList inFlist.
     * @param inFlist FList.
     * @return True If the information was successfully added to the flist 
     *      and false if it was not.
     */
    public boolean addToFlist(FList inFlist)
    {
        if(inFlist == null)
        {
            if(DefaultLog.doLog(2))
               DefaultLog.log(this, 2, 
                    "addToFlist() - Null FList");
            return false;
        }

        FList rateplanSelector = new FList();
        rateplanSelector.set(FldName.getInst(), this.getName());    

        // Set the RatePlanSelector WHERE Clause for the RatePlanSelector 
        FList selector = this.getSelector();
        if(selector == null)
        {
            selector = new FList();
            this.setSelector(selector);
        }

        String str = "";
        // The empty text form of an FList is replaced by a header-only one.
        if(this.getSelector().toString().length() == 0)
        {
            str = "# number of field entries allocated 20, used 0\n";
        }
        else
        {
            str = selector.toString();
        }

        // The text is NUL-terminated before encoding, so the stored buffer ends with a zero byte.
        StringBuffer sb = new StringBuffer(str).append("\0");
        byte[] ba = null;
        try
        {
            // Every Java platform must support UTF-8, so the catch branch below only guards the
            // checked exception.
            ba = sb.toString().getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            if(DefaultLog.doLog(2))
                DefaultLog.log(this, 8, e);
            e.printStackTrace();
            ba = new byte[0];
        }

        ByteBuffer selectorBuffer = new ByteBuffer();
        selectorBuffer.setBytes(ba);
        rateplanSelector.set(FldSelector.getInst(), selectorBuffer);

        // Add the RatePlanSelector object to its parent flist.
        inFlist.set(FldRatePlanSelector.getInst(), rateplanSelector);

        // Writing to the FList counts as saved, even though the selector may have just been
        // replaced by an empty one.
        this.setDirty(false);
        return true;
    }
}
