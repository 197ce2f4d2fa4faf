/*
 * Stand-in for the Facebook sign-in plugin, and the base of the post and
 * invite plugins' stand-ins: each lifecycle call is logged under the plugin's
 * class name, nothing more.
 */
package org.FBPlugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FacebookConnectPlugin {

	public FacebookConnectPlugin(Activity activity) {
	}

	public void onCreate(Bundle savedInstanceState) {
		log("onCreate");
	}

	public void onResume() {
		log("onResume");
	}

	public void onPause() {
		log("onPause");
	}

	public void onSaveInstanceState(Bundle outState) {
		log("onSaveInstanceState");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode);
	}

	public void onDestory() {
		log("onDestory");
	}

	private void log(String call) {
		Log.d(getClass().getSimpleName(), call);
	}
}
