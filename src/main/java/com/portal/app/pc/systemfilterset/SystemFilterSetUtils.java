package com.portal.app.pc.systemfilterset;

import com.portal.app.pc.PricingCenter;

/**
 * What system filter sets take from the application: its program name and its database.
 */
public class SystemFilterSetUtils {

	public static final String PROGRAM_NAME = "Pricing Center";

	private static SystemFilterSetUtils sInstance = null;

	private SystemFilterSetUtils() {
	}

	public static synchronized SystemFilterSetUtils getInstance() {
		if (sInstance == null) {
			sInstance = new SystemFilterSetUtils();
		}
		return sInstance;
	}

	/**
	 * The database of the application's connection to the server.
	 */
	public long getDatabaseId() {
		return PricingCenter.getInstance().getConnectionAfterConfirmation().getCurrentDB();
	}
}
