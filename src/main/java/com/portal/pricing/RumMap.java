package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldEventType;
import com.portal.pcm.fields.FldRumList;
import com.portal.pcm.fields.FldRumMap;
import com.portal.pcm.fields.FldRumName;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * RUM Map represents the filtered list of RUMs used during RUM subscription 
 * creation. This affects the Rate Share calculation.  It is associated with the 
 * “deal-based” rated rate plans (a map per plan) and each filtered RUM represents 
 * a rated share. 
 */
public class RumMap extends PricingPersistence
{

  private String mEventType;
  private ArrayList mRumList;

/**
 * Parameterless constructor
 */
  public RumMap()
  {
    init();
  }

/**
 * Creates a copy of the given RumMap.
 */
  public RumMap(RumMap t)
  {
    // this() runs init(), so a null argument yields an empty map that is new and clean.
    this();
    //copy constructor
    if (t == null)
    {
      return;
    }
    setEventType(t.getEventType());
    // replicate the RUMList
    ArrayList list = new ArrayList();
    for(int i = 0; i < t.rumListSize(); i++)
    {
      list.add(t.getRum(i));
    }
    setRumList(list);
  }

// Public methods

/**
 * Set the Event type specification of the Rate Usage Method (RUM) to which 
 * the rum filter is to be applied
 * @param eventType
 *   <tt>String</tt>representation of the 
 *   Event type specification for the the RUM
 */
  public void setEventType(String eventType)
  {
    // An unchanged value leaves the field and the dirty flag alone. A null current value always
    // counts as a change.
    if (getEventType() != null && getEventType().equals(eventType))
    {
      return;
    }
    mEventType = eventType;
    setDirty(true);
  }

/**
 * Get the Event Type specification string value from the RUM.
 * @return value of Event Type specification for the RUM.
 * @see #setEventType(String eventType)
 */
  public String getEventType()
  {
    return mEventType;
  }

/**
 * Get the number of rums
 * @return the number of rums
 */
  public int rumListSize()
  {
    return getRumList().size();
  }

/**
 * Get the rum from the specified index.
 * @param index
 *        the index to get the rum from.
 */
  public String getRum(int index)
  {
    // An out-of-range index returns null instead of throwing.
    if (index < 0 || index >= rumListSize()) return null;

    return (String)getRumList().get(index);
  }

/**
 * Add the Rum to the Rum list
 * @param rum
 *        to be added to rum list
 */
  public boolean addRum(String rum)
  {
    // A duplicate name is rejected with false and does not mark the map dirty.
    if (getRumList().contains(rum)) return false;
    boolean ret = getRumList().add(rum);
    if (ret) setDirty(true);
    return ret;
  } // addRum

/**
 * remove Rum from Rum list
 * @param rum
 *        Rum to be removed
 */
  public boolean removeRum(String rum)
  {
    boolean ret = getRumList().remove(rum);
    if (ret) setDirty(true);
    return ret;
  } // removeRum

/**
 * remove all Rums from Rum list
 */
  public void clearRumList()
  {
    // An empty list is left alone so the map is not marked dirty.
    if(getRumList().size() == 0) return;
    getRumList().clear();
    setDirty(true);
  }

/**
 * This method constructs a RUM map object form a Flist.
 * @param  rumMap a Flist of the rum map data
 */
  public void getRUMMapFromFList(FList rumMap)
  {
    // init() runs first, so earlier content is discarded even when the FList turns out to be null
    // or incomplete. If the event type, the RUM list or a RUM name is missing, the method returns
    // early. The map then keeps what was read so far, and its dirty flag is not reset.
    init();
    if (rumMap == null)
    {
      if(DefaultLog.doLog(2))
        {
          DefaultLog.log(this, 2, "RumMap::getRUMMapFromFlist: null RUM map flist");
        }
      return;
    }

    FldEventType fldEventType = FldEventType.getInst();
    if (rumMap.hasField(fldEventType))
    {
      setEventType(PricingUtils.getStrFromFlist(rumMap, fldEventType, ""));
      // The map counts as stored only once an event type is present.
      setNew(false);
    }
    else
    {
      if(DefaultLog.doLog(2))
        {
        DefaultLog.log(this, 2, "GetRUMMapFromFList: FldEventType doesn't exist");
        }
      return;
    }

    Enumeration numList = null;
    SparseArray rumList = PricingUtils.getArrayFromFlist(rumMap, FldRumList.getInst());

    if (rumList == null)
    {
    if(DefaultLog.doLog(2))
        {
        DefaultLog.log(this, 2, "getRUMMapFromFList: FldRumList array doesn't exist");
        }
      return;
    }
    numList = rumList.getValueEnumerator();

    FList rEntry;
    FldRumName fldRumName = FldRumName.getInst();
    while (numList.hasMoreElements())
    {
      rEntry = (FList)numList.nextElement();

      if (rEntry.hasField(fldRumName))
      {
        // Adds to the list directly, skipping addRum's duplicate check and dirty flag. The
        // setDirty(false) below clears the flag that setEventType set.
        getRumList().add(PricingUtils.getStrFromFlist(rEntry, fldRumName, ""));
      }
      else
      {
      if(DefaultLog.doLog(2))
        {
        DefaultLog.log(this, 2, "getRUMMapFromFList: FldRumName doesn't exist");
        }
        return;
      }
    }
    setDirty(false);
  }

/**
 * Add an array element RUM_MAP to the Flist argument
 * @param  flist the associated Flist
 * @param  iRUM the index of the array element to be added
 * @return <tt>true</tt> if successful, <tt>false</tt> otherwise
 */
  public boolean addRUMMapToFlist(FList flist, int iRUM)
  {
    if (flist == null)
    {
      if(DefaultLog.doLog(2))
      {
        DefaultLog.log(this, 2, "RumMap::addRUMMapToFlist: null input flist");
      }
      return false;
    }

    // An empty map writes nothing, not even the event type, and still reports success.
    int rumCount = rumListSize();
    if (rumCount == 0)
    {
      return true;
    }

    FList rumMap = new FList();
    FList rEntry;
    FldEventType fldEventType = FldEventType.getInst();
    FldRumName fldRumName = FldRumName.getInst();
    FldRumList fldRumList = FldRumList.getInst();

    rumMap.set(fldEventType, getEventType());
    for (int i = 0; i < rumCount; i++)
    {
      rEntry = new FList();
      rEntry.set(fldRumName, getRum(i));
      // RUM entries are indexed from 0 in list order. iRUM only picks the slot in the parent.
      rumMap.setElement(fldRumList, i, rEntry);
    }

    flist.setElement(FldRumMap.getInst(), iRUM, rumMap);
    return true;
  }

/**
 * Check if same RumMaps
 * @param  obj other RumMap object
 * @return  boolean true if event types and rum lists are equal
 */
  @Override
  public boolean equals(Object obj)
  {
    boolean result = false;
    if(obj instanceof RumMap)
    {
      RumMap r = (RumMap)obj;
      // Event types must match, and the lists are compared ignoring order.
      result = getEventType().equals(r.getEventType()) && isIdenticalRumList(getRumList(), r.getRumList());
    }
    return result;
  }

/**
 * Set the RumList for this Rate Plan
 * @param rumList
 */
  public void setRumList(ArrayList rumList)
  {
    // Stores the caller's list instance, so later edits made through that reference appear here
    // without marking the map dirty.
    if (isIdenticalRumList(getRumList(), rumList)) return;
    mRumList = rumList;
    setDirty(true);
  }

/**
 * Get the rum list for this rum map
 * @return the rum list for this rum map
 */
  public ArrayList getRumList()
  {
    return mRumList;
  }

/**
 * Initialize data members.
 */
  protected void init()
  {
    // Works on a new object, where mRumList is still null, and on reuse, where the list is cleared
    // in place. The map ends clean and new, whatever the setters flagged.
    setEventType("");
    if (getRumList() == null)
    {
      setRumList(new ArrayList());
    } else
    {
      clearRumList();
    }
    setDirty(false);
    setNew(true);
  }

/**
 * Check if the rumlist are identical
 * @param  first rum list
 * @param  second rum list
 * @return  boolean <tt>true</tt> if the rum list are identical, <tt>false</tt> otherwise
 */
  protected boolean isIdenticalRumList(ArrayList first, ArrayList second)
  {
    // Equal size plus containsAll, so order is ignored: [a, b] and [b, a] count as identical.
    if(first == second) return true;
    if((first == null && second != null)
       ||(first != null && second == null)) return false;
    if(first.size() != second.size()) return false;
    if(first.containsAll(second)) return true;
    else return false;
  }

} // class RumMap
