/*
 * Stand-in for the client library's field PIN_FLD_SPONSORSHIPS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldSponsorships extends ArrayField {

    private static FldSponsorships sInst;

    private FldSponsorships() {
        super(194, "PIN_FLD_SPONSORSHIPS");
    }

    public static synchronized FldSponsorships getInst() {
        if (sInst == null) {
            sInst = new FldSponsorships();
        }
        return sInst;
    }
}
