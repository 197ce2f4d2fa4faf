/*
 * Reads the phone's device ID into a static field once initConfig gets a Context.
 */
package com.network;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Config {
	public static String IEMI;

	public static void initConfig(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		IEMI = tm.getDeviceId();
	}
}
