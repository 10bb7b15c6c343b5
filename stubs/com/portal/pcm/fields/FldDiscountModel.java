/*
 * Stand-in for the client library's field PIN_FLD_DISCOUNT_MODEL.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldDiscountModel extends StrField {

    private static FldDiscountModel sInst;

    private FldDiscountModel() {
        super(57, "PIN_FLD_DISCOUNT_MODEL");
    }

    public static synchronized FldDiscountModel getInst() {
        if (sInst == null) {
            sInst = new FldDiscountModel();
        }
        return sInst;
    }
}
