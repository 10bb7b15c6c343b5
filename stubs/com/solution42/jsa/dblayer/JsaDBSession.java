/*
 * Stand-in for the pipeline DB layer's session on a database.
 */
package com.solution42.jsa.dblayer;

import com.solution42.jsa.dblayer.specific.simplesql.JsaSimpleSQLDatabase;

public class JsaDBSession {

    private final JsaPersistenceManager mManager;

    public JsaDBSession(JsaSimpleSQLDatabase db) {
        mManager = new JsaPersistenceManager(db);
    }

    public JsaPersistenceManager getPersistenceManager() {
        return mManager;
    }
}
