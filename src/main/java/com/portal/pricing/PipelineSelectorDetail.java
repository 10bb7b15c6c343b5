package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldEdrFieldName;
import com.portal.pcm.fields.FldOperatorStr;
import com.portal.pcm.fields.FldSelectorDetailCode;
import com.portal.pcm.fields.FldSelectorDetails;
import com.portal.pcm.fields.FldValue;

/**
 *
 * The PipelineSelectorDetail class  represents a PCM rated object
 * detail in the "pipeline selector" tree. It is used by the
 * PipelineSelector class
 *
 */

public class PipelineSelectorDetail extends PricingPersistence {

	private int mIndex;
	private String mCode;
	private String mEDRField;
	private String mOperator;
	private String mValue;

	/**
         * Default constructor.
         * @param index index in the detail table
	 */
	public PipelineSelectorDetail(int index) {

		super();

		mIndex = index;
		// Each setter marks the object dirty, so the flags are reset only after all four fields
		// are set. A new detail starts with empty strings, unmodified and not yet stored.
		setCode("");
		setEDRField("");
		setOperator("");
		setValue("");
		setDirty(false);
		setNew(true);
	} 

	/**
         * Constructor
         * @param src source object
	 */
	public PipelineSelectorDetail(PipelineSelectorDetail src) {

		super();

		// The copy keeps the source's index and dirty state, but it never counts as new, even when
		// the source does.
		setIndex(src.getIndex());
		setCode(src.getCode());
		setEDRField(src.getEDRField());
		setOperator(src.getOperator());
		setValue(src.getValue());
		setDirty(src.isDirty());
		setNew(false);
	}

	/**
         * Set the selector detail's code.
         * @param selectorCode the code 
	 */
	public void setCode(String selectorCode) {

		mCode = selectorCode;
		setDirty(true);
	}

	/**
         * Get selector detail code
         * @return the code 
	 */
	public String getCode() {

		return mCode;
	}
	/**
         * Set the selector detail's index
         * @param index the index 
	 */
	public void setIndex(int index) {
		
		mIndex = index;
		setDirty(true);
	}

	/**
         * Get selector detail index.
         * @return the index 
	 */
	public int getIndex() {
		
		return mIndex;
	}

	/**
         * Set the EDR field name 
         * @param EDRFieldName EDR field name 
	 */
	public void setEDRField(String EDRFieldName) {

		mEDRField = EDRFieldName;
		setDirty(true);
	}

	/**
         * Get EDR field name.
         * @return the EDR field name 
	 */
	public String getEDRField() {

		return mEDRField;
	}

	/**
         * Set the operator to use for the comparison.
         * @param operator the operator to use 
	 */
	public void setOperator(String operator) {

		mOperator = operator;
		setDirty(true);
	}

	/**
         * Get comparison operator.
         * @return the operator 
	 */
	public String getOperator() {

		return mOperator;
	}
	/**
         * Set the value for the comparison.
         * @param value the value 
	 */
	public void setValue(String value) {

		mValue = value;
		setDirty(true);
	}

	/**
         * Get value for the comparison.
         * @return the value 
	 */
	public String getValue() {

		return mValue;
	}
	/**
         * Initialize a PipelineSelectorDetail from a PCM flist.
         * @param input the flist 
         * @return true if successful
	 */
	public boolean populate(FList input) {

		// On null input the fields keep their previous values and false is returned.
		if (input == null) {

			if (DefaultLog.doLog(2)) {

				DefaultLog.log(this, 2, "PipelineSelectorDetail: populate - null input flist");
			}
			return false;
		}
	
		// Any field missing from the flist becomes an empty string, never null.
		setCode(PricingUtils.getStrFromFlist(input, FldSelectorDetailCode.getInst(), ""));
		setEDRField(PricingUtils.getStrFromFlist(input, FldEdrFieldName.getInst(), ""));
		setOperator(PricingUtils.getStrFromFlist(input, FldOperatorStr.getInst(), ""));
		setValue(PricingUtils.getStrFromFlist(input, FldValue.getInst(), ""));

		// This reset must come after the setters above, which all set the dirty flag, so a freshly
		// loaded detail reads as unmodified.
		setDirty(false);
		setNew(false);

		return true;
	}

	/** 
         * Add a selector detail to a PCM flist.
         * @param output the flist to append to
         * @return true is successful
	 */
	public boolean addToFlist(FList output) {

		if (output == null) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, "PipelineSelectorDetail:addToFlist - null parent flist");
			}
			return false;
		}


		// The four fields go into a child flist that is attached under the details array. The
		// child's position is this detail's index, the same number a rule link stores as its
		// selector detail index.
		FList temp = new FList();
		temp.set(FldSelectorDetailCode.getInst(), getCode());
		temp.set(FldEdrFieldName.getInst(), getEDRField());
		temp.set(FldOperatorStr.getInst(), getOperator());
		temp.set(FldValue.getInst(), getValue());

		PricingUtils.addElemToFlist(output, FldSelectorDetails.getInst(), temp, getIndex());
		return true;
	}
}
