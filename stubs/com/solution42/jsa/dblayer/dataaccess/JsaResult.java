/*
 * Stand-in for the pipeline DB layer's result: a cursor over zone model rows.
 */
package com.solution42.jsa.dblayer.dataaccess;

import com.solution42.intsmacc.db.zone.IntZoneModel;
import com.solution42.jsa.dblayer.JsaDBException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JsaResult {

    private final PreparedStatement mStatement;
    private final ResultSet mRows;

    public JsaResult(PreparedStatement statement, ResultSet rows) {
        mStatement = statement;
        mRows = rows;
    }

    /** Moves to the next row; false after the last. */
    public boolean hasNext() throws JsaDBException {
        try {
            return mRows.next();
        } catch (SQLException e) {
            throw new JsaDBException(e);
        }
    }

    public Object getObject() throws JsaDBException {
        try {
            Integer zonemodel = mRows.getInt("zonemodel");
            if (mRows.wasNull()) {
                zonemodel = null;
            }
            return new IntZoneModel(mRows.getString("code"), mRows.getString("modeltype"), zonemodel);
        } catch (SQLException e) {
            throw new JsaDBException(e);
        }
    }

    public void closeResult() throws JsaDBException {
        try {
            mRows.close();
            mStatement.close();
        } catch (SQLException e) {
            throw new JsaDBException(e);
        }
    }
}
