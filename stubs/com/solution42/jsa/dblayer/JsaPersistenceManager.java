/*
 * Stand-in for the pipeline DB layer's persistence manager: runs the select a row type describes
 * and hands back its rows as objects of that type.
 */
package com.solution42.jsa.dblayer;

import com.solution42.intsmacc.db.zone.IntZoneModel;
import com.solution42.jsa.dblayer.dataaccess.JsaResult;
import com.solution42.jsa.dblayer.specific.simplesql.JsaSimpleSQLDatabase;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JsaPersistenceManager {

    private final JsaSimpleSQLDatabase mDb;

    JsaPersistenceManager(JsaSimpleSQLDatabase db) {
        mDb = db;
    }

    public JsaResult select(IntZoneModel type, String selectDescription) throws JsaDBException {
        try {
            PreparedStatement ps = mDb.connection.prepareStatement(selectDescription);
            return new JsaResult(ps, ps.executeQuery());
        } catch (SQLException e) {
            throw new JsaDBException(e);
        }
    }
}
