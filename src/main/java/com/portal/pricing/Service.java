/*
 * Describes a service by its name, the event types it permits with their descriptions, and its
 * attribute field names, and writes them back as one FldEventMap element. getParamsFromFlist fills
 * parallel event and description lists from an FldEvents array. addServiceAttrs flattens an
 * FldObjElem tree into dotted attribute names, and addServiceEvents emits name, status, events and
 * attributes into a parent FList. initParams and both populate methods reset only the name, so the
 * three lists keep earlier entries and each load appends to them.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldEventDescr;
import com.portal.pcm.fields.FldEventMap;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldEvents;
import com.portal.pcm.fields.FldFieldName;
import com.portal.pcm.fields.FldObjElem;
import com.portal.pcm.fields.FldPermitted;
import com.portal.pcm.fields.FldStatus;

import java.util.ArrayList;
import java.util.Enumeration;

public class Service
{
  private String mName;
  /**
   * Event types and their descriptions are matched by list index; the pairing holds only when
   * every loaded entry carried both fields.
   */
  private ArrayList mEvents = new ArrayList();
  private ArrayList mDescriptions = new ArrayList();
  private ArrayList mAttributes = new ArrayList();

/**
 * Constructor
 */
  public Service()
  {
    initParams();
  }

/**
 * Constructor
 */
  public Service(String name)
  {
    // Unlike the no-argument constructor this skips initParams, but it sets the only field that
    // initParams resets.
    setName(name);
  }

/**
 * Set the name of the Service
 * @param  name the name
 */
  public void setName(String name)
  {
    mName = name;
  }

/**
 * Get the name of the Service
 * @return  String name
 */
  public String getName()
  {
    return mName;
  }

  /**
 * Populate Service from another Service
 * @param spec the spec object
 * @return true if success, false otherwise
 */
  public boolean populate(Service spec)
  {
    // Returns false when spec is null, leaving the name empty.
    initParams();
    return getParamsFromSpec(spec);
  }

  public boolean populate(String serviceName)
  {
    initParams();
    setName(serviceName);
    return true;
  }

  /**
   * Reads the FldObjElem array of service. Each element's FldFieldName becomes an attribute, or,
   * if the element has its own FldObjElem array, each child becomes parent.child instead. For
   * example, addr with children city and zip adds addr.city and addr.zip but not addr. Only one
   * level of nesting is read.
   */
  public void addServiceAttrs(FList service)
  {
    if (service == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2, "addServiceAttrs: null input flist");
      }
      return;
    }
    
    Enumeration objList = null;
    FldObjElem fldObjElem = FldObjElem.getInst();
    FldFieldName fldFieldName = FldFieldName.getInst();
    
    SparseArray objArray = PricingUtils.getArrayFromFlist(service, fldObjElem);
    
    // No attribute array means there is nothing to add.
    if (objArray == null) return;
    objList = objArray.getValueEnumerator();
    
    FList curObj = null;
    StringBuffer fieldName = null;
    String name = null;
    
    while (objList.hasMoreElements())
    {
      curObj = (FList)objList.nextElement();
      
      // An element without a field name stops the whole scan, and attributes added from earlier
      // elements stay in the list.
      if (!curObj.hasField(fldFieldName))
      {
        return;
      }
      name = PricingUtils.getStrFromFlist(curObj, fldFieldName, null);
      fieldName = new StringBuffer(name);
      SparseArray subArray = PricingUtils.getArrayFromFlist(curObj, fldObjElem);
      boolean hasSubElement = false;
      if (subArray != null)
      {
        Enumeration subList = subArray.getValueEnumerator();
        FList subObj = null;
        String subName = null;
        StringBuffer fullName = null;
        while (subList.hasMoreElements())
        {
          hasSubElement = true;
          subObj = (FList)subList.nextElement();
          
          if (!subObj.hasField(fldFieldName))
          {
            return;
          }
          subName = PricingUtils.getStrFromFlist(subObj, fldFieldName, "");
          fullName = new StringBuffer();
          fullName.append(fieldName);
          fullName.append(".");
          fullName.append(subName);
          mAttributes.add(fullName.toString());
        }
      }
      // Only elements with no children are added under their own name.
      if (!hasSubElement)
      {
        mAttributes.add(fieldName.toString());
      }  
    }
 }
 
 public int getEventCount()
 {
   return mEvents.size();
 }
 
 public String getEvent(int i)
 {
   if ((i < 0) || (i >= getEventCount())) return null;
   
   return (String)mEvents.get(i);
 }

 public String getDescription(int i)
 {
   if ((i < 0) || (i >= mDescriptions.size())) return null;
   
   return (String)mDescriptions.get(i);
 }

 /**
  * Does a linear search and returns the description at the index of the first matching event, or
  * an empty string when none matches. name must not be null because equals is called on it. The
  * result is null if fewer descriptions than events were loaded.
  */
 public String getEventDescription(String name)
 {
   int count = getEventCount();
  
   for (int i = 0; i < count; i++)
   {
     if (name.equals(getEvent(i)))
     {
       return getDescription(i);
     }
   } 
   return "";
 }
 
 public int getAttributeCount()
 {
   return mAttributes.size();
 }
 
 public String getAttribute(int i)
 {
   if ((i < 0) || (i >= getAttributeCount())) return null;
   
   return (String)mAttributes.get(i);
 }
 
 /**
  * Builds one FldEventMap element at index elemId of parent: FldPermitted holds the service name
  * and FldStatus is set to 1. Events go into FldEvents elements 0 to count-1 with descriptions by
  * the same index, and attributes go into FldObjElem elements 0 to count-1. A null parent is
  * logged and returns false.
  */
 public boolean addServiceEvents(FList parent, int elemId)
 {
   if (parent == null)
   {
     if(DefaultLog.doLog(2))
     {
       DefaultLog.log(this, 2,
         "addServiceEvents: null parent flist");
     }
     return false;
   }
   
   FList sub = new FList();
   sub.set(FldPermitted.getInst(), getName());
   sub.set(FldStatus.getInst(), 1);
   
   FldEventType fldEventType = FldEventType.getInst();
   FldEventDescr fldEventDescr = FldEventDescr.getInst();
   FldEvents fldEvents = FldEvents.getInst();
   
   FList event = null;
   int count = getEventCount();
   for (int i = 0; i < count; i++)
   {
     event = new FList();
     event.set(fldEventType, getEvent(i));
     event.set(fldEventDescr, getDescription(i));
     sub.setElement(fldEvents, i, event);
   }
   
   FldFieldName fldFieldName = FldFieldName.getInst();
   FldObjElem fldObjElem = FldObjElem.getInst();
   count = getAttributeCount();
   FList attr = null;
   for (int i = 0; i < count; i++)
   {
     attr = new FList();
     attr.set(fldFieldName, getAttribute(i));
     sub.setElement(fldObjElem, i, attr);
   }
   parent.setElement(FldEventMap.getInst(), elemId, sub);
   return true;
 }

  /**
  * get the values of the Parameters from the flist
  * @param  deal flist that holds the data
  * @return true if successful; false otherwise
  */
  public boolean getParamsFromFlist(FList deal)
  {
    
    if (deal == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "getParamsFromFlist: null input");
      }
      return false;
    }
    
    // For each FldEvents entry, appends its description and its event type to their lists when
    // present, in the SparseArray's enumeration order. Returns false without changes if deal is
    // null or has no FldEvents array.
    FldEvents fldEvents = FldEvents.getInst();
    Enumeration numList = null;
    SparseArray evArray = PricingUtils.getArrayFromFlist(deal, fldEvents);
    
    if (evArray == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "getParamsFromFlist: no sparse array defined");
      }
      return false;
    }
    numList = evArray.getValueEnumerator();
    FList rEntry;
    FldEventDescr fldEventDescr = FldEventDescr.getInst();
    FldEventType fldEventType = FldEventType.getInst();
    while (numList.hasMoreElements())
    {
      rEntry = (FList)numList.nextElement();
      if (rEntry.hasField(fldEventDescr))
      {
        mDescriptions.add(PricingUtils.getStrFromFlist(rEntry,
          fldEventDescr, ""));
      }
      if (rEntry.hasField(fldEventType))
      {
        mEvents.add(PricingUtils.getStrFromFlist(rEntry,
          fldEventType, ""));
      }
    }

    return true;
  }
  /**
  * Set the data to default values.
  */
  protected void initParams()
  {
    setName("");
  }

  /**
  * Populate Service from another Service
  * @param spec the spec object
  * @return true if success, false otherwise
  */
  protected boolean getParamsFromSpec(Service spec)
  {
    if (spec == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2,
          "getParamsFromSpec: null service object");
      }
      return false;
    }
    setName(spec.getName());
    return true;
  }
}
