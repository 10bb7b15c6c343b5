package com.portal.pricing;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldApplyMode;
import com.portal.pcm.fields.FldBestPricing;
import com.portal.pcm.fields.FldDealName;
import com.portal.pcm.fields.FldDeals;
import com.portal.pcm.fields.FldDeletedFlag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
* This class represents the BestPricing object of a Base Deal. It holds the apply mode and the AlternateDealData objects, each of which
* stores information about an Alternate Deal of the Base Deal.
*/
public class BestPricing extends PricingPersistence implements Serializable {
  /**
   * Transient, so serialization leaves it out. duplicate() sets it again on the copy.
   */
  private transient Deal mBaseDeal;

  private ArrayList mBestPricingDealsData;

  private int mBestPricingApplyMode;

  private boolean mIsDeleted;

  private static int FULL_RERATE = 0;

  /**
   * This is the constructor for the BestPricing class. Creates an empty member variables of the new BestPricing object
   */
  public BestPricing() {
    super();
    mIsDeleted = false;
    initParams();
    setNew(true);
  }

  /**
   * This method searches the specified collection for a Deal with the given name.
   * @param deals the collection of deals to be searched.
   * @param dealName the name of a Deal to be searched
   * @return a Deal object if the dealName (parameter) exists in the collection of Deals, otherwise null
  */
  private static Deal findDeal(Collection deals, String dealName) {
    for (Iterator iter = deals.iterator(); iter.hasNext();) {
      Deal deal = (Deal) iter.next();

      // dealName must not be null. A deal with a null name never matches.
      if (dealName.equals(deal.getName())) {
        return (deal);
      }
    }
    return (null);
  }

  /**
   * This method adds a new AlternateDealData to the current BestPricing object.
   * @param bestPricingDealData the AlternateDealData you wish to add.
   */
  public void addAlternateDealData(AlternateDealData bestPricingDealData) {
    this.mBestPricingDealsData.add(bestPricingDealData);
    setDirty(true);
  }

  /**
   * This method adds this BestPricing object, with its alternate deal data, as a PIN_FLD_BEST_PRICING element into the given FList.
   * @param parent the parent FList.
   * @return true if function ran flawlessly, otherwise false.
   */
  public boolean addFlistElem(FList parent) {
    if (parent == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "addFlistElem(FList parent): Null parent flist");
      }
      return false;
    }

    FList fList = new FList();

    // The base deal must be set before this is called. If it is null, this line throws
    // NullPointerException.
    fList.set(FldDealName.getInst(), mBaseDeal.getName());
    fList.set(FldApplyMode.getInst(), mBestPricingApplyMode);

    if (isDeleted()) {
      fList.set(FldDeletedFlag.getInst(), 0);
    }

    for (int i = 0; i < this.mBestPricingDealsData.size(); i++) {
      ((AlternateDealData) this.mBestPricingDealsData.get(i)).addFlistElem(fList);
    }

    PricingUtils.addElemToFlist(parent, FldBestPricing.getInst(), fList);
    return true;
  }

  /**
   * This method creates a duplicate BestPricing object of the current BestPricing object through serialization. The Base Deal and the
   * current Alternate Deals are shared with the original.
   * @return the duplicated BestPricing object, or null if the copy failed
   */
  public BestPricing duplicate() {
    // Stays null when writing or reading the stream fails, for example when an object reachable
    // from this one is not Serializable.
    BestPricing bestPricing = null;

    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(this);

      ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
      ObjectInputStream ois = new ObjectInputStream(bais);
      bestPricing = (BestPricing) ois.readObject();
      // The base deal is transient and arrives as null, so it is set again here and shared with
      // the original.
      bestPricing.setBaseDeal(this.mBaseDeal);

      int size = bestPricing.getBestDealsData().size();

      for (int i = 0; i < size; i++) {
        AlternateDealData alternateDealData = (AlternateDealData) bestPricing.getBestDealsData().get(i);
        // Current alternate deals are taken from the original by position. This relies on the
        // deserialized list keeping the original's order.
        alternateDealData.setCurrentAlternateDeal(((AlternateDealData) this.mBestPricingDealsData.get(i)).getCurrentAlternateDeal());
        alternateDealData.setNew(false);
        alternateDealData.setDirty(false);
      }
      bestPricing.setNew(false);
      bestPricing.setDirty(false);
      bestPricing.setDeleted(false);
    } catch (IOException ioe) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, ioe.getMessage());
      }
      ioe.printStackTrace();
    } catch (ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, cnfe.getMessage());
      }
    }
    return (bestPricing);
  }

  /**
   * This method gets the apply mode of this BestPricing object.
   * @return the apply mode
   */
  public int getAnalyseSavings() {
    return mBestPricingApplyMode;
  }

  /**
   * Returns the Base Deal of this BestPricing object.
   * @return mBaseDeal
   */
  public Deal getBaseDeal() {
    return mBaseDeal;
  }

  /**
   * This method returns the list of AlternateDealData objects of this BestPricing object.
   * @return mBestPricingDealsData
   */
  public ArrayList getBestDealsData() {
    // Returns the live list. Changes made through it do not mark this object dirty, but dirty
    // elements still count in isDirty.
    return mBestPricingDealsData;
  }

  /**
   * This method resets this BestPricing object and populates it from the given FList.
   * @param parent the Flist to populate from
   * @return boolean value - True indicates a successful population; False indicates a gracefully failed population
   */
  public boolean populate(FList parent) {
    initParams();
    return populateFromFlist(parent);
  }

  /**
   * This method removes the AlternateDealData object from the previuosly specified object array.
   * @param position the AlternateDealData object you wish to remove from the object array.
   */
  public void removeAlternateDealData(AlternateDealData position) {
    // ArrayList.remove(Object) removes the first element equal to the argument. The object is
    // marked dirty even when nothing was removed.
    this.mBestPricingDealsData.remove(position);
    setDirty(true);
  }

  /**
   * This method sets the apply mode of this BestPricing object.
   * @param mBestPricingApplyMode the apply mode
   */
  public void setAnalyseSavings(int mBestPricingApplyMode) {
    this.mBestPricingApplyMode = mBestPricingApplyMode;
    setDirty(true);
  }

  /**
   * Sets the Base Deal of this BestPricing object.
   * @param baseDeal the Base Deal; may be null.
   */
  public void setBaseDeal(Deal baseDeal) {
    this.mBaseDeal = baseDeal;
  }

  /**
   * This method sets / defines the BestPricing Alternate Deals Data for the current BestPricing object.
   * @param bestPricingDealsData the ArrayList of AlternateDealData to be used.
   */
  public void setBestPricingData(ArrayList bestPricingDealsData) {
    // Keeps the caller's list itself, so later changes to that list show up here.
    this.mBestPricingDealsData = bestPricingDealsData;
    setDirty(true);
  }

  /**
   * Populates the fields of a BestPricing object from a specified Flist.
   * @param parent the FList object holding the BestPricing information.
   * @return boolean value - True indicates a successful population; False indicates a gracefully failed population.
   */
  private boolean populateFromFlist(FList parent) {
    if (parent == null) {
      if (DefaultLog.doLog(2)) {
        DefaultLog.log(this, 2, "populating input: Null input flist");
      }

      return false;
    }

    String desName = PricingUtils.getStrFromFlist(parent, FldDealName.getInst(), "");

    Deal bestPriceBaseDeal = findDeal(PricingCenter.getInstance().getDealSet(), desName);

    // When no deal in the deal set has this name, the current base deal is kept, because
    // initParams does not reset it.
    if (bestPriceBaseDeal != null) {
      setBaseDeal(bestPriceBaseDeal);
    }

    // Defaults to the current apply mode, which is FULL_RERATE after initParams.
    setAnalyseSavings(PricingUtils.getEnumFromFlist(parent, FldApplyMode.getInst(), mBestPricingApplyMode));

    SparseArray deals = PricingUtils.getArrayFromFlist(parent, FldDeals.getInst(), Constants.EMPTY_ARRAY);
    Enumeration iter = deals.getValueEnumerator();

    while (iter.hasMoreElements()) {
      FList fList = (FList) iter.nextElement();

      AlternateDealData altDealData = new AlternateDealData();

      // The element is added before it is populated, so on failure it stays in the list holding
      // whatever was read.
      addAlternateDealData(altDealData);

      if (altDealData.populate(fList) == false) {
        if (DefaultLog.doLog(2)) {
          DefaultLog.log(this, 2, "BestPricing:populate - Unable to populate AlternateDealData Map list");
        }

        return false;
      }
    }

    setDirty(false);
    setNew(false);
    return true;
  }

  /**
   * This method initializes all the member variables of this BestPricing object to default values.
   */
  private void initParams() {
    this.mBestPricingApplyMode = FULL_RERATE;
    this.mBestPricingDealsData = new ArrayList();
    // Assigned directly instead of through setDirty.
    this.mDirty = false;
    this.mIsDeleted = false;
  }

  /**
   * This method reflects the deleted status of the current BestPricing object.
   * @return boolean tru if the BestPricing was deleted, false if otherwise.
   */
  public boolean isDeleted() {
    return mIsDeleted;
  }

  /**
   * This method sets the current BetsPricing's Deleted status.
   * @param b the status to be set for the Deleted property
   */
  public void setDeleted(boolean b) {
    // Does not change the dirty flag.
    mIsDeleted = b;
  }

  /**
   * This method reflects the dirty status of the BestPricing object.
   * @return boolean true if the object is dirty, false is none of the attributes were changed.
   */
  @Override
  public boolean isDirty() {
    // If this object's own flag is clear, any dirty AlternateDealData makes it dirty. The null
    // check covers a list set to null through setBestPricingData.
    if (this.mBestPricingDealsData != null && !(this.mDirty)) {
      int size = this.mBestPricingDealsData.size();

      for (int i = 0; i < size; i++) {
        AlternateDealData data = (AlternateDealData) this.mBestPricingDealsData.get(i);
        if (data.isDirty()) {
          return true;
        }
      }
    }
    return super.isDirty();
  }
}
