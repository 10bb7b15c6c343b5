/*
 * Stand-in for the pipeline DB layer's globals: the default DB (a JDBC database, kind 1) and its
 * session, set by the application when it connects.
 */
package com.solution42.jsa;

import com.solution42.jsa.dblayer.JsaDBSession;
import com.solution42.jsa.dblayer.specific.simplesql.JsaSimpleSQLDatabase;

public class JsaGlobal {

    public static final int DEFAULT_DB_NUM = 1;
    public static JsaSimpleSQLDatabase DEFAULT_DB = null;
    public static JsaDBSession DEFAULT_DBSESSION = null;

    private JsaGlobal() {
    }
}
