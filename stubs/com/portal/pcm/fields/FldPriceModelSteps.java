/*
 * Stand-in for the client library's field PIN_FLD_PRICE_MODEL_STEPS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldPriceModelSteps extends ArrayField {

    private static FldPriceModelSteps sInst;

    private FldPriceModelSteps() {
        super(123, "PIN_FLD_PRICE_MODEL_STEPS");
    }

    public static synchronized FldPriceModelSteps getInst() {
        if (sInst == null) {
            sInst = new FldPriceModelSteps();
        }
        return sInst;
    }
}
