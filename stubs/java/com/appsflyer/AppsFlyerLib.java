/* Stand-in for AppsFlyer's install tracking: it logs the calls, nothing more. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

	public static void setAppsFlyerKey(String key) {
		Log.d("AppsFlyerLib", "setAppsFlyerKey");
	}

	public static void sendTracking(Context context) {
		Log.d("AppsFlyerLib", "sendTracking");
	}
}
