/*
 * Stand-in for the client library's error: a checked exception with a message.
 */
package com.portal.pcm;

import java.util.Locale;

public class EBufException extends Exception {

    private static final long serialVersionUID = 1L;

    public EBufException(String message) {
        super(message);
    }

    public String getDetailedErrorString(PortalContext ctx, Locale locale) {
        return getMessage();
    }
}
