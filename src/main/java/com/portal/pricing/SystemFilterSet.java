/*
 * Holds an editable in-memory filter set and turns it into FList requests. The set has a name,
 * description, program name, timestamps, product and discount entries with validity dates, and EDR
 * field name/value pairs. populate fills the object from a read result and snapshots the loaded
 * products, discounts and EDR fields together with their array element ids. getCreateFList,
 * getUpdateFList and getDeleteFList then build create, diff-based update and delete requests, each
 * returning null when the new, dirty or deleted flag shows there is nothing to send. Mutators mark
 * the object dirty through the inherited flag, and getUpdateFList compares the current maps with
 * the snapshots to emit per-element insert, update and delete flags.
 */
package com.portal.pricing;

import com.portal.app.pc.systemfilterset.SystemFilterSetUtils;
import com.portal.app.pc.utils.PricingCenterUtils;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldDataArray;
import com.portal.pcm.fields.FldDescr;
import com.portal.pcm.fields.FldDiscountObj;
import com.portal.pcm.fields.FldDiscounts;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldModT;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldProductObj;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldProgramName;
import com.portal.pcm.fields.FldValidFrom;
import com.portal.pcm.fields.FldValidTo;
import com.portal.pcm.fields.FldValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SystemFilterSet extends PricingPersistence implements Cloneable,
		Serializable {
	/**
	 * Operation codes written into FldFlags of each array element in update requests: UPDATE for a
	 * changed entry, INSERT for a new one, DELETE for a removed one.
	 */
	private static final int UPDATE = 0;
	private static final int INSERT = 1;
	private static final int DELETE = 2;

	/**
	 * Whether getProductOrDiscountUpdatedArray and getProductOrDiscountFList build products or
	 * discounts.
	 */
	private static final int PRODUCT = 0;
	private static final int DISCOUNT = 1;

	private String mFilterSetName;
	private String mFilterSetDesc;
	private String mProgramName;

	/**
	 * Poid of the stored object; null until populate sets it, and cleared by clone and duplicate
	 * so a copy is not tied to the stored object.
	 */
	private Poid mFilterSetId;
	private Date mCreatedDate = null;
	private Date mModifiedDate = null;
	/**
	 * Current products and discounts keyed by Poid, each value a ProductDiscount holding that same
	 * Poid with its validity dates; adding a second entry with the same Poid replaces the first.
	 */
	private HashMap mProductList = null;
	private HashMap mDiscountList = null;
	/**
	 * Current EDR field values keyed by field name.
	 */
	private HashMap mEdrFieldValue = null;
	/**
	 * Element ids of the loaded arrays, keyed by EDR field name or by product or discount Poid, so
	 * update requests can address the same array element the stored object used.
	 */
	private HashMap mEdrFieldIndex = null;
	private HashMap mProductIndex = null;
	private HashMap mDiscountIndex = null;

	/**
	 * Snapshots taken by populate of what was loaded; getUpdateFList diffs the current maps
	 * against these. They stay empty for a set that was never populated, so every current entry
	 * then counts as an insert.
	 */
	private HashMap mProductListAtBegin = null;
	private HashMap mDiscountListAtBegin = null;
	private HashMap mEdrFieldValueAtBegin = null;

	/**
	 * Set only through setDeleted, which does not touch the dirty flag; getDeleteFList checks it.
	 */
	private boolean mDeleted;

	/**
	 * Dates default to the epoch and the set starts as new, so getCreateFList builds a create
	 * request until populate clears that flag.
	 */
	public SystemFilterSet() {
		mFilterSetName = "";
		mFilterSetDesc = "";
		mProgramName = "";
		mFilterSetId = null;
		mCreatedDate = PricingUtils.getEpochDate();
		mModifiedDate = PricingUtils.getEpochDate();
		mProductList = new HashMap();
		mDiscountList = new HashMap();
		mEdrFieldValue = new HashMap();
		mProductListAtBegin = new HashMap();
		mDiscountListAtBegin = new HashMap();
		mEdrFieldValueAtBegin = new HashMap();
		mEdrFieldIndex = new HashMap<String, Integer>();
		mProductIndex = new HashMap();
		mDiscountIndex = new HashMap();
		setNew(true);
	}

	/**
	 * Deep copy made by serializing this object to a byte array and reading it back, so the maps,
	 * ProductDiscount entries and snapshots are all duplicated, and everything reachable has to be
	 * serializable. If either stream step throws, the trace is printed and null is returned. The
	 * copy's id is cleared, which also marks it dirty.
	 */
	public Object clone() {
		SystemFilterSet copyObj = null;
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bo);
			oos.writeObject(this);

			ByteArrayInputStream bi = new ByteArrayInputStream(bo
					.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bi);
			copyObj = (SystemFilterSet) ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (copyObj != null)
			copyObj.setFilterSetId(null);
		return copyObj;
	}

	/**
	 * Builds a fresh set field by field rather than by serialization. Name, description, program
	 * name, dates, products, discounts and EDR fields are copied as new entries, but the loaded
	 * snapshots and element ids are not, so the copy's baselines stay empty. Each entry gets a new
	 * ProductDiscount, while its Poid and Date references are shared with the source.
	 */
	public static SystemFilterSet duplicate(SystemFilterSet aSystemFilterSet) {
		SystemFilterSet newSystemFilterSet = new SystemFilterSet();
		newSystemFilterSet.setFilterSetName(aSystemFilterSet
				.getFilterSetName());
		newSystemFilterSet.setFilterSetDesc(aSystemFilterSet
				.getFilterSetDesc());
		newSystemFilterSet.setFilterSetId(null);
		newSystemFilterSet.setProgramName(aSystemFilterSet.getProgramName());
		newSystemFilterSet.setCreatedDate(aSystemFilterSet.getCreatedDate());
		newSystemFilterSet.setModifiedDate(aSystemFilterSet.getModifiedDate());
		HashMap oldProductList = aSystemFilterSet.getProductList();
		if (oldProductList != null) {
			Iterator iterator = oldProductList.values().iterator();
			while (iterator.hasNext()) {
				SystemFilterSet.ProductDiscount productDiscount = (SystemFilterSet.ProductDiscount) iterator
						.next();
				newSystemFilterSet.addToProductList(productDiscount.getId(),
						productDiscount.getValidFrom(), productDiscount
								.getValidTo());
			}
		}

		HashMap oldDiscountList = aSystemFilterSet.getDiscountList();
		if (oldDiscountList != null) {
			oldDiscountList.size();
			Iterator iterator = oldDiscountList.values().iterator();
			while (iterator.hasNext()) {
				SystemFilterSet.ProductDiscount productDiscount = (SystemFilterSet.ProductDiscount) iterator
						.next();
				newSystemFilterSet.addToDiscountList(productDiscount.getId(),
						productDiscount.getValidFrom(), productDiscount
								.getValidTo());
			}
		}
		HashMap edrFieldHash = aSystemFilterSet.getEdrFieldHash();
		if (edrFieldHash != null) {
			Iterator iterator = edrFieldHash.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				// addEdrFieldValue skips null or blank names, so such keys in the source are not
				// carried over.
				newSystemFilterSet.addEdrFieldValue(key, (String) edrFieldHash
						.get(key));
			}
		}

		// The copy has no id yet, so it stays new and getCreateFList builds its create request.
		newSystemFilterSet.setNew(true);
		newSystemFilterSet.setDirty(true);
		return newSystemFilterSet;
	}

	public Poid getFilterSetId() {

		return mFilterSetId;
	}

	/**
	 * Private, so the id changes only through populate, clone and duplicate; like the public
	 * setters it marks the set dirty.
	 */
	private void setFilterSetId(Poid filterSetId) {
		this.mFilterSetId = filterSetId;
		setDirty(true);
	}

	public String getFilterSetName() {
		return mFilterSetName;
	}

	public void setFilterSetName(String filterSetName) {
		this.mFilterSetName = filterSetName;
		setDirty(true);
	}

	public Date getModifiedDate() {
		return mModifiedDate;
	}

	private void setModifiedDate(Date modifiedDate) {
		this.mModifiedDate = modifiedDate;
		setDirty(true);
	}

	/**
	 * Returns the live map, so a caller that changes it directly bypasses setDirty; setProductList
	 * likewise installs the given map without copying it.
	 */
	public HashMap getProductList() {
		return mProductList;
	}

	public void setProductList(HashMap productList) {
		this.mProductList = productList;
		setDirty(true);
	}

	/**
	 * Puts a new entry keyed by id, replacing any entry with the same Poid, and marks the set
	 * dirty. The returned object is the one stored, so calling its setters changes the map entry
	 * in place.
	 */
	public ProductDiscount addToProductList(Poid id, Date validFrom, Date validTO) {
		ProductDiscount obj = new ProductDiscount(id, validFrom, validTO);
		mProductList.put(id, obj);
		setDirty(true);
		return obj;
	}

	/**
	 * Returns false and leaves the dirty flag alone when id is not present.
	 */
	public boolean removeFromProductList(Poid id) {
		if (mProductList.containsKey(id)) {
			mProductList.remove(id);
			setDirty(true);
			return true;
		}
		return false;
	}

	/**
	 * Marks dirty even when the map was already empty; a later getUpdateFList then sends DELETE
	 * for every loaded product.
	 */
	public void clearProductList() {
		mProductList.clear(); // delete all remaining entries.
		setDirty(true);
	}

	public String getProgramName() {
		return mProgramName;
	}

	public void setProgramName(String programName) {
		this.mProgramName = programName;
		setDirty(true);
	}

	/**
	 * Live map, as with getProductList.
	 */
	public HashMap getDiscountList() {
		return mDiscountList;
	}

	public void clearDiscountList() {
		mDiscountList.clear(); // delete all remaining entries.
		setDirty(true);
	}

	public void setDiscountList(HashMap discountList) {
		this.mDiscountList = discountList;
		setDirty(true);
	}

	public ProductDiscount addToDiscountList(Poid id, Date validFrom,
			Date validTO) {
		ProductDiscount obj = new ProductDiscount(id, validFrom, validTO);
		mDiscountList.put(id, obj);
		setDirty(true);
		return obj;
	}

	public boolean removeFromDiscountList(Poid id) {
		if (mDiscountList.containsKey(id)) {
			mDiscountList.remove(id);
			setDirty(true);
			return true;
		}
		return false;
	}

	public HashMap getEdrFieldHash() {
		return mEdrFieldValue;
	}

	public void clearEdrFieldHash() {
		mEdrFieldValue.clear(); // delete all remaining entries.
		setDirty(true);
	}

	public void setEdrFieldHash(HashMap edrFieldValue) {
		this.mEdrFieldValue = edrFieldValue;
		setDirty(true);
	}

	/**
	 * Returns null both when the name is absent and when it is mapped to null.
	 */
	public String getEdrFieldValue(String edrFieldName) {
		String value = null;
		if (mEdrFieldValue.containsKey(edrFieldName))
			value = (String) mEdrFieldValue.get(edrFieldName);
		return value;
	}

	/**
	 * Null or whitespace-only names are ignored without marking dirty, a null value is stored as
	 * given, and an existing name has its value replaced.
	 */
	public void addEdrFieldValue(String edrFieldName, String value) {
		if (edrFieldName != null && edrFieldName.trim().length() != 0) {
			mEdrFieldValue.put(edrFieldName, value);
			setDirty(true);
		}
	}

	public boolean removeEdrField(String edrFieldName) {
		if (mEdrFieldValue.containsKey(edrFieldName)) {
			mEdrFieldValue.remove(edrFieldName);
			setDirty(true);
			return true;
		}
		return false;
	}

	public boolean isEdrFieldExists(String edrFieldName) {
		return mEdrFieldValue.containsKey(edrFieldName);
	}

	public String getFilterSetDesc() {
		return mFilterSetDesc;
	}

	public void setFilterSetDesc(String filterSetDesc) {
		this.mFilterSetDesc = filterSetDesc;
		setDirty(true);
	}

	public Date getCreatedDate() {
		return mCreatedDate;
	}

	private void setCreatedDate(Date createdDate) {
		this.mCreatedDate = createdDate;
		setDirty(true);
	}

	/*
	 * Returns just the filter set name.
	 */
	public String toString() {
		return mFilterSetName;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public void setDeleted(boolean deleted) {
		this.mDeleted = deleted;
	}

	/**
	 * Fills this set from a read result. Name and description default to the empty string, program
	 * name to SystemFilterSetUtils.PROGRAM_NAME, and timestamps to the epoch when absent. Entries
	 * are added to the current maps without clearing them, so calling it on a set that already
	 * holds entries merges them. An EBufException is printed and stops the load part way, leaving
	 * the new and dirty flags as they were.
	 */
	public void populate(FList aOutList) {
		try {
			/* System filter Set name field */
			if (aOutList.hasField(FldName.getInst())) {
				setFilterSetName((String) aOutList.getField(FldName.getInst()));
			} else {
				setFilterSetName("");
			}

			/* System filter Set description field */
			if (aOutList.hasField(FldDescr.getInst())) {
				setFilterSetDesc((String) aOutList
						.getField(FldDescr.getInst()));
			} else {
				setFilterSetDesc("");
			}

			/* Setting filter set POID */
			setFilterSetId((Poid) aOutList.getField(FldPoid.getInst()));

			/* ProgramName field */
			if (aOutList.hasField(FldProgramName.getInst())) {
				setProgramName((String) aOutList
						.getField(FldProgramName.getInst()));
			} else {
				setProgramName(SystemFilterSetUtils.PROGRAM_NAME);
			}

			/* Created Time field */
			setCreatedDate(PricingUtils.getTStampFromFlist(aOutList,
					FldCreatedT.getInst(), PricingUtils.getEpochDate()));

			/* Modified Time field */
			setModifiedDate(PricingUtils.getTStampFromFlist(aOutList,
					FldModT.getInst(), PricingUtils.getEpochDate()));

			// Fetching the product objects
			if (aOutList.hasField(FldProducts.getInst())) {
				SparseArray prodArray = aOutList
						.get(FldProducts.getInst());
				Enumeration keyEnum = prodArray.getKeyEnumerator();
				while (keyEnum.hasMoreElements()) {
					// The array's element id, not a running count, is kept so getUpdateFList can
					// address this same element later; elements 0, 3 and 7 keep ids 0, 3 and 7.
					Integer index = (Integer) keyEnum.nextElement();
					FList prodFList = (FList) prodArray.get(index);
					Poid productObj = (Poid) prodFList
							.getField(FldProductObj.getInst());
					ProductDiscount pd = addToProductList(productObj,
							PricingUtils.getTStampFromFlist(prodFList,
									FldValidFrom.getInst(), PricingUtils
											.getEpochDate()),
							PricingUtils.getTStampFromFlist(prodFList,
									FldValidTo.getInst(), PricingUtils
											.getEpochDate()));
					// The snapshot holds a clone rather than pd itself. If both maps shared one
					// object, a later setValidFrom or setValidTo on the current entry would change
					// the snapshot too and no UPDATE would be produced. The clone is shallow, so a
					// Date changed in place rather than through a setter would show in both maps.
					mProductListAtBegin.put(productObj, (ProductDiscount) pd.clone());
					mProductIndex.put(productObj, index);
				}
			}

			// Fetching the discount objects
			if (aOutList.hasField(FldDiscounts.getInst())) {
				SparseArray disArray = aOutList
						.get(FldDiscounts.getInst());
				Enumeration keyEnum = disArray.getKeyEnumerator();
				while (keyEnum.hasMoreElements()) {
					Integer index = (Integer) keyEnum.nextElement();
					FList discountFList = (FList) disArray.get(index);
					Poid discountObj = (Poid) discountFList
							.getField(FldDiscountObj.getInst());
					ProductDiscount pd = addToDiscountList(discountObj,
							PricingUtils.getTStampFromFlist(discountFList,
									FldValidFrom.getInst(), PricingUtils
											.getEpochDate()),
							PricingUtils.getTStampFromFlist(discountFList,
									FldValidTo.getInst(), PricingUtils
											.getEpochDate()));
					// Same snapshot and element id bookkeeping as for products, keyed by the
					// discount Poid.
					mDiscountListAtBegin.put(discountObj, (ProductDiscount) pd.clone());
					mDiscountIndex.put(discountObj, index);
				}

			}

			// Fetching the EDR Fields
			if (aOutList.hasField(FldDataArray.getInst())) {
				SparseArray dataArray = aOutList
						.get(FldDataArray.getInst());
				Enumeration keyEnum = dataArray.getKeyEnumerator();
				while (keyEnum.hasMoreElements()) {
					Integer index = (Integer) keyEnum.nextElement();
					FList dataFList = (FList) dataArray.get(index);
					String edrName = (String) dataFList
							.getField(FldName.getInst());
					String value = (String) dataFList
							.getField(FldValue.getInst());
					// Blank or null names are skipped by addEdrFieldValue, yet their element id is
					// still recorded in mEdrFieldIndex under that name.
					addEdrFieldValue(edrName, value);
					mEdrFieldIndex.put(edrName, index);
				}
				// Taken once after all fields are read, as a shallow copy; the String values are
				// immutable, so later edits to mEdrFieldValue cannot reach it. Without a data
				// array in the read result the snapshot stays the empty map from the constructor.
				mEdrFieldValueAtBegin = (HashMap) mEdrFieldValue.clone();
			}

			// These run last because every setter above marks the object dirty; clearing the flags
			// here makes a freshly loaded set report no pending changes.
			this.setNew(false);
			this.setDirty(false);

		} catch (EBufException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null once the new flag is cleared, as populate does.
	 */
	public FList getCreateFList() {
		if (!isNew())
			return null;

		FList aInList = new FList();
		SystemFilterSetUtils aSystemFilterUtils = SystemFilterSetUtils
				.getInstance();
		// Built from the utility's database id, with -1 in place of an object id and the type
		// "/filter_set/product".
		aInList.set(FldPoid.getInst(), new Poid(aSystemFilterUtils
				.getDatabaseId(), -1L, "/filter_set/product"));
		// The fixed PROGRAM_NAME is sent, not mProgramName, so setProgramName has no effect on
		// this request or on getUpdateFList.
		aInList.set(FldProgramName.getInst(),
				SystemFilterSetUtils.PROGRAM_NAME);
		aInList.set(FldName.getInst(), getFilterSetName());
		aInList.set(FldDescr.getInst(), getFilterSetDesc());
		if (mProductList.size() != 0) {
			SparseArray productsArray = new SparseArray();
			// Elements are numbered 0, 1, 2 in the map's iteration order, which HashMap does not
			// fix; two products become elements 0 and 1 in whatever order the map yields them.
			// Each array is left out when its map is empty.
			int i = 0;
			Iterator iterator = mProductList.values().iterator();
			while (iterator.hasNext()) {
				FList productFlist = new FList();
				SystemFilterSet.ProductDiscount productDisc = (SystemFilterSet.ProductDiscount) iterator
						.next();
				productFlist.set(FldProductObj.getInst(), productDisc.getId());
				productFlist.set(FldValidFrom.getInst(), productDisc
						.getValidFrom());
				productFlist.set(FldValidTo.getInst(), productDisc.getValidTo());
				productsArray.add(i++, productFlist);
			}
			aInList.set(FldProducts.getInst(), productsArray);
		}
		if (mDiscountList.size() != 0) {
			SparseArray discountsArray = new SparseArray();
			int i = 0;
			Iterator iterator = mDiscountList.values().iterator();
			while (iterator.hasNext()) {
				FList productFlist = new FList();
				SystemFilterSet.ProductDiscount productDisc = (SystemFilterSet.ProductDiscount) iterator
						.next();
				productFlist.set(FldDiscountObj.getInst(),
						productDisc.getId());
				productFlist.set(FldValidFrom.getInst(), productDisc
						.getValidFrom());
				productFlist.set(FldValidTo.getInst(), productDisc.getValidTo());
				discountsArray.add(i++, productFlist);
			}
			aInList.set(FldDiscounts.getInst(), discountsArray);
		}
		if (mEdrFieldValue != null && mEdrFieldValue.size() != 0) {
			String key;
			String value;
			SparseArray edrFieldsArray = new SparseArray();
			int i = 0;
			Iterator iterator = mEdrFieldValue.keySet().iterator();
			while (iterator.hasNext()) {
				FList edrFieldFlist = new FList();
				key = (String) iterator.next();
				value = (String) mEdrFieldValue.get(key);
				edrFieldFlist.set(FldName.getInst(), key);
				edrFieldFlist.set(FldValue.getInst(), value);
				edrFieldsArray.add(i++, edrFieldFlist);
			}
			aInList.set(FldDataArray.getInst(), edrFieldsArray);
		}
		return aInList;
	}

	/**
	 * Builds an update request only when the dirty flag is set, otherwise returns null. Name and
	 * description are always sent. The EDR, product and discount arrays hold only differences from
	 * the populate snapshots, and each is left out when nothing in it changed. The POID is
	 * whatever getFilterSetId holds, which is null for a set never populated.
	 */
	public FList getUpdateFList() {
		FList inflist;
		SparseArray edrDataArray = null;
		// If dirty bit of filter set is false then it means no need to update
		// the filter set, else prepare the input flist for the update
		if (!isDirty())
			return null;

		SystemFilterSetUtils.getInstance();
		inflist = new FList();

		// set filter set POID
		inflist.set(FldPoid.getInst(), this.getFilterSetId());

		// set filter set programName name
		inflist.set(FldProgramName.getInst(),
				SystemFilterSetUtils.PROGRAM_NAME);

		inflist.set(FldName.getInst(), getFilterSetName());
		// set filter set description
		inflist.set(FldDescr.getInst(), getFilterSetDesc());

		// Worked example: snapshot {A=1, B=2} with element ids {A:0, B:1} and current {B=3, C=4}
		// give A as DELETE at element 0 carrying its old value 1, B as UPDATE at element 1 with
		// value 3, and C as INSERT appended without an element id. An unchanged field produces
		// nothing.
		if (mEdrFieldValueAtBegin.size() != 0) { // if EDR fields existed at
													// beginning
			Iterator iterator = mEdrFieldValueAtBegin.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if (!mEdrFieldValue.containsKey(key)) {// key present in
														// FilterAtBegning but
														// not present in
														// FilterAtLast
					FList edrFieldFlist = getEdrFlist(key, (String) mEdrFieldValueAtBegin
							.get(key), DELETE);
					if (edrDataArray == null)
						edrDataArray = new SparseArray();
					if (mEdrFieldIndex.containsKey(key))
						edrDataArray
								.add(((Integer) mEdrFieldIndex.get(key))
										.intValue(), edrFieldFlist);
					else
						edrDataArray.add(edrFieldFlist);
				}
			}
		}

		if (mEdrFieldValue.size() != 0) {
			int i = 0;
			ArrayList edrInserts = new ArrayList();
			String key;
			Iterator iterator = mEdrFieldValue.keySet().iterator();
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				if (mEdrFieldValueAtBegin.containsKey(key)) {// if key present
																// in
																// FilterAtBegning
																// and also
																// present in
																// FilterAtLast
					if (!((String) mEdrFieldValueAtBegin.get(key))
							.equals((String) mEdrFieldValue.get(key))) {// value
																		// changed
						FList edrFieldFlist = getEdrFlist(key, (String) mEdrFieldValue
								.get(key), UPDATE);
						if (edrDataArray == null)
							edrDataArray = new SparseArray();
						if (mEdrFieldIndex.containsKey(key))
							edrDataArray.add(((Integer) mEdrFieldIndex
									.get(key)).intValue(), edrFieldFlist);
						else
							edrDataArray.add(edrFieldFlist);

					}
				} else {
					// key not present in FilterAtBegning but present in
					// FilterAtLast
					FList edrFieldFlist = getEdrFlist(key, (String) mEdrFieldValue
							.get(key), INSERT);
					if (edrDataArray == null)
						edrDataArray = new SparseArray();
					// Inserted fields have no recorded element id, so they are added without one,
					// after every recorded one is placed.
					edrInserts.add(edrFieldFlist);
				}
			}
			for (int j = 0; j < edrInserts.size(); j++)
				edrDataArray.add((FList) edrInserts.get(j));
		}
		// When only the name or description changed, the request carries no data array.
		if (edrDataArray != null) {
			inflist.set(FldDataArray.getInst(), edrDataArray);
		}

		// One helper serves products and discounts; the last argument picks which object field
		// each element receives.
		SparseArray products = getProductOrDiscountUpdatedArray(
				mProductListAtBegin, mProductList, mProductIndex, PRODUCT);
		if (products != null) {
			inflist.set(FldProducts.getInst(), products);
		}

		SparseArray discounts = getProductOrDiscountUpdatedArray(
				mDiscountListAtBegin, mDiscountList, mDiscountIndex, DISCOUNT);
		if (discounts != null) {
			inflist.set(FldDiscounts.getInst(), discounts);
		}
		return inflist;
	}

	/**
	 * One EDR element holding the name, the value and the operation code in FldFlags.
	 */
	private FList getEdrFlist(String key, String value, int operation) {
		FList edrFieldFlist = new FList();
		edrFieldFlist.set(FldName.getInst(), key);
		edrFieldFlist.set(FldValue.getInst(), value);
		edrFieldFlist.set(FldFlags.getInst(), operation);
		return edrFieldFlist;
	}

	/**
	 * prodOrDiscFlag picks whether the Poid goes into FldProductObj or FldDiscountObj; the
	 * validity dates and operation code are written either way. The Poid written is
	 * product.getId().
	 */
	private FList getProductOrDiscountFList(Poid productId,
			ProductDiscount product, int operation, int prodOrDiscFlag) {
		SystemFilterSetUtils.getInstance();
		// Any value other than PRODUCT or DISCOUNT is rejected.
		if (prodOrDiscFlag != PRODUCT && prodOrDiscFlag != DISCOUNT)
			throw new IllegalArgumentException(
					"objectType has to be either PRODUCT or DISCOUNT");
		FList prodFList = new FList();
		prodFList.set(FldValidFrom.getInst(), product.getValidFrom());
		prodFList.set(FldValidTo.getInst(), product.getValidTo());
		prodFList.set(FldFlags.getInst(), operation);
		if (prodOrDiscFlag == PRODUCT)
			prodFList.set(FldProductObj.getInst(), product.getId());
		else
			prodFList.set(FldDiscountObj.getInst(), product.getId());
		return prodFList;
	}

	/**
	 * Returns null when snapshot and current map are equal under HashMap.equals, which compares
	 * values with ProductDiscount.equals: same id and both dates. Otherwise removed entries go
	 * first at their element ids with DELETE, changed entries at theirs with UPDATE, and new
	 * entries are appended with INSERT. Example: snapshot {P1, P2} at elements 0 and 1, current
	 * with P2's validTo changed and P3 added, gives DELETE P1 at 0, UPDATE P2 at 1, INSERT P3
	 * appended.
	 */
	private SparseArray getProductOrDiscountUpdatedArray(
			HashMap originalProdDiscList, HashMap currentProdDiscList,
			HashMap currentProdDiscIndex, int prodOrDiscFlag) {
		SparseArray prodDiscArray = null;
		if (originalProdDiscList.equals(currentProdDiscList)) {
			return prodDiscArray;
		}
		if (originalProdDiscList.size() != 0) {
			Iterator iterator = originalProdDiscList.keySet().iterator();
			while (iterator.hasNext()) {
				Poid prodOrDisc = (Poid) iterator.next();
				if (!currentProdDiscList.containsKey(prodOrDisc)) {
					// A removed entry is sent with its snapshot dates, since it is no longer in
					// the current map.
					FList prodOrDiscFlist = getProductOrDiscountFList(
							prodOrDisc,
							(ProductDiscount) originalProdDiscList
									.get(prodOrDisc),
							SystemFilterSet.DELETE, prodOrDiscFlag);
					if (prodDiscArray == null)
						prodDiscArray = new SparseArray();
					if (currentProdDiscIndex.containsKey(prodOrDisc))
						prodDiscArray
								.add(((Integer) currentProdDiscIndex
										.get(prodOrDisc)).intValue(),
										prodOrDiscFlist);
					else
						prodDiscArray.add(prodOrDiscFlist);
				}
			}
		}
		if (currentProdDiscList.size() != 0) {
			int i = 0;
			ArrayList inserts = new ArrayList();
			Iterator iterator = currentProdDiscList.keySet().iterator();
			while (iterator.hasNext()) {
				Poid prodDisc = (Poid) iterator.next();
				if (originalProdDiscList.containsKey(prodDisc)) {
					if (!((SystemFilterSet.ProductDiscount) originalProdDiscList
							.get(prodDisc))
							.equals((SystemFilterSet.ProductDiscount) currentProdDiscList
									.get(prodDisc))) {
						FList prodFDisclist = getProductOrDiscountFList(
								prodDisc,
								(ProductDiscount) currentProdDiscList
										.get(prodDisc),
								SystemFilterSet.UPDATE, prodOrDiscFlag);
						if (prodDiscArray == null)
							prodDiscArray = new SparseArray();
						if (currentProdDiscIndex.containsKey(prodDisc))
							prodDiscArray.add(((Integer) currentProdDiscIndex
									.get(prodDisc)).intValue(), prodFDisclist);
						else
							prodDiscArray.add(prodFDisclist);

					}
				} else {
					FList prodFDisclist = getProductOrDiscountFList(
							prodDisc,
							(ProductDiscount) currentProdDiscList
									.get(prodDisc),
							SystemFilterSet.INSERT, prodOrDiscFlag);
					if (prodDiscArray == null)
						prodDiscArray = new SparseArray();
					// New entries have no loaded element id, so they are added without one, after
					// every loaded one is placed.
					inserts.add(prodFDisclist);
				}
			}
			for (int j = 0; j < inserts.size(); j++)
				prodDiscArray.add((FList) inserts.get(j));
		}
		return prodDiscArray;
	}

	/**
	 * Returns null unless setDeleted(true) was called; the request carries only the POID.
	 */
	public FList getDeleteFList() {
		if (!isDeleted())
			return null;
		FList aInList = new FList();
		aInList.set(FldPoid.getInst(), getFilterSetId());
		return aInList;
	}

	/**
	 * A non-static inner class, so each entry belongs to a SystemFilterSet and its setters mark
	 * that enclosing set dirty; serializing an entry also writes its enclosing set.
	 */
	public class ProductDiscount implements Cloneable, Serializable {

		Poid id;
		Date validFrom;
		Date validTo;

		/**
		 * Entry with no Poid and both dates at the epoch.
		 */
		public ProductDiscount() {
			id = null;
			validFrom = PricingUtils.getEpochDate();
			validTo = PricingUtils.getEpochDate();
		}

		public ProductDiscount(Poid id, Date validFrom, Date validTo) {
			this.id = id;
			this.validFrom = validFrom;
			this.validTo = validTo;
		}

		public void setId(Poid id) {
			this.id = id;
			setDirty(true);
		}

		public Poid getId() {
			return id;
		}

		public void setValidFrom(Date validFrom) {
			this.validFrom = validFrom;
			setDirty(true);
		}

		public Date getValidFrom() {
			return validFrom;
		}

		public void setValidTo(Date validTo) {
			this.validTo = validTo;
			setDirty(true);
		}

		public Date getValidTo() {
			return validTo;
		}

		/**
		 * Shallow Object.clone, so the copy shares its Poid and Date objects with this entry. The
		 * CloneNotSupportedException branch logs and returns null, but the class implements
		 * Cloneable, so super.clone does not throw it here.
		 */
		public Object clone() {
			Object ret = null;

			try {
				ret = super.clone();
			} catch (CloneNotSupportedException cnse) {
				PricingCenterUtils.log(1,
						"Could not able to clone ProductDiscount");
			}
			return ret;
		}

		/**
		 * Equality needs the exact same runtime class and equal id, validFrom and validTo; the
		 * snapshot comparison in getProductOrDiscountUpdatedArray relies on this to detect changed
		 * dates.
		 */
		public boolean equals(Object obj) {
			if ((obj == null) || (!obj.getClass().equals(this.getClass())))
				return false;

			ProductDiscount productDiscount = (ProductDiscount) obj;
			// two objects are equal only if they have the same ID and the
			// same validFrom, validTo
			return this.id.equals(productDiscount.getId())
					&& this.validFrom.equals(productDiscount.getValidFrom())
					&& this.validTo.equals(productDiscount.getValidTo());
		}

		/**
		 * Hashes only the id, which stays consistent with equals because equal entries always have
		 * equal ids.
		 */
		public int hashCode() {
			return id.hashCode();
		}
	}

}
