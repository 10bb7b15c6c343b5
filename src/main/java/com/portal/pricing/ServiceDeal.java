/*
 * Keeps a reference to a deal: its poid, object type, name and an integer type. populate resets
 * the fields with initParams, then reads the poid, name and type from a deal FList. addFlistElem
 * writes back only the name and type as a new FldDeals element. Setters mark the object dirty,
 * while initParams and the end of loading or copying set the flags directly.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.fields.FldDealName;
import com.portal.pcm.fields.FldDealObj;
import com.portal.pcm.fields.FldDeals;
import com.portal.pcm.fields.FldType;

public class ServiceDeal extends PricingPersistence
{
  private String mDealType;
  private Poid mDealPoid;
  private String mDealName;
  private int mType;
  
  public ServiceDeal()
  {
    initParams();    
    setNew(true);
  }
  
/** 
 * Constructor that initializes the object with a copy of another
 * @param t the ServiceDeal to copy
 */  
  public ServiceDeal(ServiceDeal t)
  {
    // With a null t, duplicate only logs, so the object keeps the defaults from initParams.
    initParams(); 
    duplicate(t);                           
  }

  public Poid getDealPoid()
  {
    return mDealPoid;
  }  
  public void setDealPoid(Poid poid)
  {
    mDealPoid = poid;
    setDirty(true);
  } 
 
  public String getDealName()
  {
    return mDealName;
  }  
  public void setDealName(String name)
  {
    mDealName = name;
    setDirty(true);
  }
  
  public String getDealType()
  {
    return mDealType;
  }  
  public void setDealType(String dealType)
  {
    mDealType = dealType;
    setDirty(true);
  } 
    
  public int getType()
  {
    return mType;
  }
  public void setType(int type)
  {
    mType = type;
    setDirty(true);
  }

  /**
  * Populate the ServiceDeal data from an flist
  * @param dealFlist    the service deal assignment
  * @return true if success, false otherwise
  */
  public boolean populate(FList dealFlist)
  {
    // Resetting first matters when dealFlist has no poid, because getParamsFromFlist then leaves
    // mDealPoid untouched and the null from initParams is what remains.
    initParams();                         
    return getParamsFromFlist( dealFlist);           
  }

  /**
   * Only the name and type are written; the poid and object type are not part of the element.
   */
  public boolean addFlistElem(FList parent)
  {           
    if (parent == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "addFlistElem: Null parent flist");
      }
      return false;
    }

    FList deal = new FList();
    deal.set(FldDealName.getInst(), getDealName());
    deal.set(FldType.getInst(), getType());
    
    PricingUtils.addElemToFlist(parent, FldDeals.getInst(), deal);
    return true;
  }
  
  /**
  * Set the data to default values.
  */
  protected void initParams()
  {
    // Assigned directly rather than through setters, so resetting does not mark the object dirty;
    // the new flag is left as it was.
    mDealType = "/deal";
    mDealName = "";
    mDealPoid = null;
    mType = 1;
    mDirty = false;
  }
  
  protected boolean getParamsFromFlist(FList deal)
  {
    if (deal == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "getParamsFromFlist: Null input flist");
      }
      return false;
    }
    
    FldDealObj fldDealObj = FldDealObj.getInst();
    Poid dealPoid = PricingUtils.getPoidFromFlist(deal, fldDealObj);
    
    // The object type comes from the poid, with /deal used when the FList holds no FldDealObj.
    if (dealPoid != null)
    {
      setDealType(dealPoid.getType());
      setDealPoid(dealPoid);
    } 
    else
    {
      setDealType("/deal");
    }
    setDealName(PricingUtils.getStrFromFlist(deal, 
      FldDealName.getInst(), ""));
    setType(PricingUtils.getEnumFromFlist(deal, 
      FldType.getInst(), 1));
                         
    // Loading through the setters marked the object dirty; clearing the flag here records that the
    // object matches the FList.
    setDirty(false);
    setNew(false);
    return true;
  }
   
  /**
   * Duplicate the values in ServiceDeal to this ServiceDeal.
   * @param sd the ServiceDeal to copy
   */
  private void duplicate(ServiceDeal sd)
  {
    if (sd == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "duplicate: Null service deal object");
      }
      return;
    }
     
    // The poid reference is shared with sd, not copied.
    setDealType(sd.getDealType());
    setDealName(sd.getDealName());
    setDealPoid(sd.getDealPoid());
    setType(sd.getType());

    // The dirty flag is taken from sd, while the new flag is always cleared.
    setDirty(sd.isDirty());
    setNew(false); //don't replicate the status.
  }
}
