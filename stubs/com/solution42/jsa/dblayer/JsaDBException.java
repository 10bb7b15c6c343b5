/*
 * Stand-in for the pipeline DB layer's error.
 */
package com.solution42.jsa.dblayer;

public class JsaDBException extends Exception {

    private static final long serialVersionUID = 1L;

    public JsaDBException(Throwable cause) {
        super(cause);
    }
}
