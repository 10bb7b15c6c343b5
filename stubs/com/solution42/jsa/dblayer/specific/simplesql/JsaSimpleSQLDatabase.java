/*
 * Stand-in for the pipeline DB layer's SQL database: an open JDBC connection.
 */
package com.solution42.jsa.dblayer.specific.simplesql;

import java.sql.Connection;

public class JsaSimpleSQLDatabase {

    public Connection connection;

    public JsaSimpleSQLDatabase(Connection connection) {
        this.connection = connection;
    }
}
