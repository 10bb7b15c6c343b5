/*
 * Holds one resource's numeric id, display name, rounding and consumption rule, and moves them to
 * and from FLists. Every populate overload first resets all four values through initParams, then
 * fills them from a balances element FList, from another Resource, or from direct arguments.
 * addFlistElem writes the values back as an element of the parent's balances array. Instances sort
 * by name.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldBalances;
import com.portal.pcm.fields.FldConsumptionRule;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldRounding;
import com.portal.pcm.fields.FldStatus;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 *
 * User-friendly representation of a resource.
 *
 */
public class Resource implements Comparable {

  private int mResource;
  private String mName;
  private int mRounding;
  private ResourceBundle mBundle = PricingUtils.getPricingResources();
  private int mConsumptionRule;

  public Resource() {
    initParams();
  }

  public String toString() {
    String format = mBundle.getString("resource.format");
    Object[] args = {mName, Integer.toString(mResource)};
    // An empty name switches to the no-name format and puts the localized word for a resource in
    // place of the name, while the id stays the second argument.
    if (mName.length() == 0) {
      format = mBundle.getString("resource.noname.format");
      args[0] = mBundle.getString("resource");
    }
    return MessageFormat.format(format, args);
  }

  /**
   * Only names are compared, so two resources with different ids but the same name compare as
   * equal; an argument that is not a Resource throws ClassCastException.
   */
  public int compareTo(Object obj) {
    Resource resource = (Resource) obj;
    return this.getName().compareTo(resource.getName());
  }

  public int getResource() {
    return mResource;
  }

  public void setResource(int r) {
    mResource = r;
  }

  public String getName() {
    return mName;
  }

  public void setName(String n) {
    mName = n;
  }

  public int getRounding() {
    return mRounding;
  }

  public void setRounding(int r) {
    mRounding = r;
  }

  public void setConsumptionRule(int r) {
    mConsumptionRule = r;
  }

  public int getConsumptionRule() {
    return mConsumptionRule;
  }

  /**
   * The index i becomes the resource id, since the FList itself carries no id field; a false
   * return leaves the defaults set by initParams.
   */
  public boolean populate(FList input, int i) {
    initParams();
    return getParamsFromFlist(input,i);
  }

  public boolean populate(Resource r) {
    initParams();
    return getParamsFromSpec(r);
  }

  public boolean populate(int i, String n, int r) {
    initParams();
    setResource(i);
    setName(n);
    setRounding(r);
    return true;
  }

  /**
   * Rounding 2 here matches the default set in initParams.
   */
  public boolean populate(int i, String n) {
    return populate(i,n,2);
  }

  /**
   * To flist Balances Element
   */
  public boolean addFlistElem(FList parent) {
    if (parent == null) {
      if (DefaultLog.doLog(2)) {
	DefaultLog.log(this, 2, "addFlistElem(FList parent):Null parent flist");
      }
      return false;
    }
    FList child = new FList();
    child.set(FldName.getInst(), getName());
    child.set(FldRounding.getInst(), getRounding());
    child.set(FldStatus.getInst(), 1);
    ///// Setting Consumption Rule
    child.set(FldConsumptionRule.getInst(), getConsumptionRule());
    // The element index is the resource id, not a running count, so populate(FList, i) can read
    // back the id from the same index.
    parent.setElement(FldBalances.getInst(), getResource(), child);
    return true;
  }

  /**
   * Only the four data fields are reset; mBundle keeps the bundle loaded at construction.
   */
  protected void initParams() {
    mName = "";
    mRounding = 2;
    mResource = 0;
    /////// Default value for Consumption Rule
    mConsumptionRule = Constants.DEFAULT_CONSUMPTION_RULE;
  }

  protected boolean getParamsFromFlist(FList input, int i) {
    if (input == null) {
      if (DefaultLog.doLog(2)) {
	DefaultLog.log(this, 2, "getParamsFromFlist(FList input):Null input flist");
      }
      return false;
    }
    setResource(i);
    // Each missing field falls back to the same default that initParams sets, so a partial FList
    // gives the same result as an unset value.
    setRounding(PricingUtils.getIntFromFlist(input, FldRounding.getInst(),
					     2));
    setName(PricingUtils.getStrFromFlist(input, FldName.getInst(), ""));
    ///// Setting Consumption Rule
    setConsumptionRule(PricingUtils.getEnumFromFlist(input, FldConsumptionRule.getInst(), Constants.DEFAULT_CONSUMPTION_RULE));
    return true;
  }

  protected boolean getParamsFromSpec(Resource r) {
    if (r == null) {
      if (DefaultLog.doLog(2)) {
	DefaultLog.log(this, 2, "getParamsFromSpec(Resource resource):Null or invalid resource object");
      }
      return false;
    }
    setResource(r.getResource());
    setName(r.getName());
    setRounding(r.getRounding());
    ///// Setting Consumption Rule
    setConsumptionRule(r.getConsumptionRule());
    return true;
  }

}
