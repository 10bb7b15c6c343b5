package com.portal.app.pc;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.PortalContext;
import com.portal.pricing.PipelineLoginParams;
import com.solution42.jsa.JsaGlobal;
import com.solution42.jsa.dblayer.JsaDBSession;
import com.solution42.jsa.dblayer.specific.simplesql.JsaSimpleSQLDatabase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The application's pipeline DB context: a JDBC connection made with the login that
 * PipelineLoginParams keeps on the server, handed to the pipeline DB layer as its default DB.
 */
public class SmaccContext {

	private Connection mConnection = null;

	public boolean isConnected() {
		return mConnection != null;
	}

	/**
	 * Connects to jdbc:driver://host:port/instance with the stored login; stays unconnected when
	 * no login is stored or the connection fails.
	 */
	void connect(PortalContext ctx) {
		PipelineLoginParams login = PipelineLoginParams.loadInstance(ctx);
		if (login == null) {
			return;
		}
		String url = "jdbc:" + login.getDbDriver() + "://" + login.getHost() + ":" + login.getPort()
				+ "/" + login.getDbInstance();
		try {
			Connection connection = DriverManager.getConnection(url, login.getUser(), login.getPassword());
			JsaSimpleSQLDatabase db = new JsaSimpleSQLDatabase(connection);
			JsaGlobal.DEFAULT_DB = db;
			JsaGlobal.DEFAULT_DBSESSION = new JsaDBSession(db);
			mConnection = connection;
		} catch (SQLException e) {
			if (DefaultLog.doLog(2)) {
				DefaultLog.log(this, 2, e);
			}
		}
	}
}
