/*
 * Stand-in for the client library's field PIN_FLD_CANDIDATE_RUMS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldCandidateRums extends ArrayField {

    private static FldCandidateRums sInst;

    private FldCandidateRums() {
        super(20, "PIN_FLD_CANDIDATE_RUMS");
    }

    public static synchronized FldCandidateRums getInst() {
        if (sInst == null) {
            sInst = new FldCandidateRums();
        }
        return sInst;
    }
}
