/*
 * Keeps the Activity given to Init in a static field.
 */
package com.valvovik.nativeactivity;

import android.app.Activity;

public class YiyiHelper {
	static Activity _activity;

	public static void Init(Activity activity) {
		_activity = activity;
	}
}
