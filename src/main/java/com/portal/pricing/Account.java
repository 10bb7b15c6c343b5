package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAccounts;
import com.portal.pcm.fields.FldFieldName;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldObjElem;
import com.portal.pcm.fields.FldStatus;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Holds account attributes as strings, one per top-level FldObjElem element of the account flist.
 * Nested element names are joined with dots, so "a" with children "b" and "c" becomes "a.b.c".
 */
public class Account {
	private ArrayList mAttributes = new ArrayList();
/**
*
* Construct account attribute list data from given flist.
*
* @param account Account data
*/
	public void addAccountAttrs(FList account ) {
		FldObjElem objElemArrayElem = null;
		FldFieldName elemFName = null;
		String attribute = "";
		SparseArray arrayObj = null;
		Enumeration arrayIter = null;
		Enumeration subArrayIter = null;
		FList elemFList = null;
		StringBuffer buffer = null;

		if (account == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addAccountAttrs: null input flist");
			}
			return;
		}

		// Get FldObjElem record
		objElemArrayElem = com.portal.pcm.fields.FldObjElem.getInst();

		elemFName = com.portal.pcm.fields.FldFieldName.getInst();

		//Get the FldObjElem array from the input flist
		arrayObj = PricingUtils.getArrayFromFlist(account, objElemArrayElem);
		if (arrayObj == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addAccountAttrs: FldObjElem array doesn't exist");
			}
			return;
		}

		arrayIter = arrayObj.getValueEnumerator();
		subArrayIter = null;

		while (arrayIter.hasMoreElements()) {
			elemFList = (FList) arrayIter.nextElement();

			// get FldFieldName field from the flist
			if (!elemFList.hasField(elemFName)) {
				if (DefaultLog.doLog(2)) {
					DefaultLog.log(this, 2, "addAccountAttrs: FldFieldName doesn't exist");
				}
				// A missing FldFieldName ends the whole parse, not just this element. Attributes
				// already added stay in the list, and later elements are never read.
				return;
			}

			attribute = PricingUtils.getStrFromFlist(elemFList, elemFName, "");

			buffer = new StringBuffer(attribute);

			// now see if it contains more elements, i.e. part of a dot
			// notation attribute
			arrayObj = PricingUtils.getArrayFromFlist(elemFList, objElemArrayElem);
			if (arrayObj != null) {
				// Loop through the nested FldObjElem elements
				subArrayIter = arrayObj.getValueEnumerator();

				// Only one level of nesting is read. FldObjElem arrays inside the nested elements
				// are ignored.
				while ((subArrayIter != null) && subArrayIter.hasMoreElements()) {
					elemFList = (FList) subArrayIter.nextElement();

					// get FldFieldName field from the flist
					if (!elemFList.hasField(elemFName)) {
						if (DefaultLog.doLog(2)) {
							DefaultLog.log(this, 2, "addAccountAttrs: FldFieldName doesn't exist");
						}
						return;
					}

					attribute = PricingUtils.getStrFromFlist(elemFList, elemFName, "");
					buffer.append(".");
					buffer.append(attribute);
				}
			}

			mAttributes.add(buffer.toString());
		}
	}

/**
*
* Returns the number of account attributes in this Account (one
* attribute for every object array element in the "/account" event data).
*
* @return The number of attributes associated with this Account.
*/
	public int getAttributeCount() {
		return mAttributes.size();
	}

/**
*
* Given the list ordinal of the derived attribute, return the Account
* derived attribute associated with that ordinal. Note that the return value
* can be null.
*
* @param attributeId Attribute ID
* @return Derived attribute value
*/
	public String getAttribute(int attributeId) {
		String attr = null;
		// Ids outside 0..count-1 give null instead of throwing.
		if ((attributeId >= 0) && (attributeId < getAttributeCount())) {
			attr = (String) mAttributes.get(attributeId);
		}

		return attr;
	}

/**
*
* Creates a new FList account elem and adds it to the given Flist
*
* @param parent Parent FList
* @param elemNumber Element ID
*
* @return boolean
*/
	public boolean addFlistAccountElem(
	FList parent,
	int elemNumber) {
		int i = 0;
		int numAttrs = getAttributeCount();
		FldName fldName = FldName.getInst();
		FldStatus fldStatus = FldStatus.getInst();
		FldFieldName fldFieldName = FldFieldName.getInst();
		FldObjElem fldObjElem = FldObjElem.getInst();
		FList elemFList = null;
		FList accountFlist = null;
		FldAccounts fldAccounts = null;

		if (parent == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "addFlistAccountElem: null parent flist");
			}
			return false;
		}

		// create a new Flist and insert everything into it
		accountFlist = new FList();

		// set the name
		accountFlist.set(fldName, "/account");

		// set the status
		accountFlist.set(fldStatus, 1);

		// Add the attributes record to the Flist
		for (i = 0; i < numAttrs; i++) {
			elemFList = new FList();
			elemFList.set(fldFieldName, getAttribute(i));
			// Element ids are list positions 0..n-1, so getAttribute(i) is always in range here.
			// Dotted attributes are written back as single FldFieldName strings, not rebuilt as
			// nested arrays.
			accountFlist.setElement(fldObjElem, i, elemFList);
		}

		fldAccounts = FldAccounts.getInst();

		// The account is stored under the caller's elemNumber in the parent's FldAccounts array.
		parent.setElement(fldAccounts, elemNumber, accountFlist);

		return true;
	}
}
