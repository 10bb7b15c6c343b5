package com.portal.app.pc;

import com.portal.pcm.PortalContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

/**
 * The application: its deals, its connection to the server, its resource bundle and its
 * connection to the pipeline DB.
 */
public class PricingCenter {

	private static final String BUNDLE_NAME = "com.portal.app.pc.resources.PricingCenterResources";
	private static PricingCenter sInstance = null;

	private final Collection mDealSet = new ArrayList();
	private PortalContext mConnection = null;
	private final SmaccContext mSmaccContext = new SmaccContext();

	private PricingCenter() {
	}

	public static synchronized PricingCenter getInstance() {
		if (sInstance == null) {
			sInstance = new PricingCenter();
		}
		return sInstance;
	}

	/**
	 * The application's deals (Deal objects), which it fills as it loads them.
	 */
	public Collection getDealSet() {
		return mDealSet;
	}

	/**
	 * Opens the connection to the server on first use and returns that one afterwards.
	 */
	public synchronized PortalContext getConnectionAfterConfirmation() {
		if (mConnection == null) {
			mConnection = new PortalContext();
		}
		return mConnection;
	}

	public ResourceBundle getResourceBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * The pipeline DB context, connected with the login stored on the server once there is one.
	 */
	public SmaccContext getSmaccContext() {
		if (!mSmaccContext.isConnected()) {
			mSmaccContext.connect(getConnectionAfterConfirmation());
		}
		return mSmaccContext;
	}
}
