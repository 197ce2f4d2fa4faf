/* Stand-in for Facebook's app events logger: it logs the calls, nothing more. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context) {
		Log.d("AppEventsLogger", "activateApp");
	}

	public static void deactivateApp(Context context) {
		Log.d("AppEventsLogger", "deactivateApp");
	}
}
