/*
 * Stand-in for the client library's field PIN_FLD_PROGRAM_NAME.
 */
package com.portal.pcm.fields;

import com.portal.pcm.StrField;

public class FldProgramName extends StrField {

    private static FldProgramName sInst;

    private FldProgramName() {
        super(130, "PIN_FLD_PROGRAM_NAME");
    }

    public static synchronized FldProgramName getInst() {
        if (sInst == null) {
            sInst = new FldProgramName();
        }
        return sInst;
    }
}
