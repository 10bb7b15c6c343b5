/*
 * Stand-in for the client library's field PIN_FLD_PIPELINE_RATEPLANS.
 */
package com.portal.pcm.fields;

import com.portal.pcm.ArrayField;

public class FldPipelineRateplans extends ArrayField {

    private static FldPipelineRateplans sInst;

    private FldPipelineRateplans() {
        super(114, "PIN_FLD_PIPELINE_RATEPLANS");
    }

    public static synchronized FldPipelineRateplans getInst() {
        if (sInst == null) {
            sInst = new FldPipelineRateplans();
        }
        return sInst;
    }
}
