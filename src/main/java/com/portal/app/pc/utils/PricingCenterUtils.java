/*
 * Static helpers; log hands a level and a message to DefaultLog, naming this class as the source.
 */
package com.portal.app.pc.utils;

import com.portal.pcm.DefaultLog;

/**
 * The application's helpers.
 */
public class PricingCenterUtils {

	private PricingCenterUtils() {
	}

	public static void log(int level, String msg) {
		DefaultLog.log(PricingCenterUtils.class, level, msg);
	}
}
