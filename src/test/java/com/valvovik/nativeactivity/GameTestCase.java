/*
 * Base for the game's Robolectric tests. Before each test it resets AppActivity's static purchase
 * state and keeps the device's network. Its helpers then launch AppActivity from the package's
 * launch intent, fake the Play services package, switch connectivity, and read logcat lines by
 * tag.
 */
package com.valvovik.nativeactivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	Context context;
	private ConnectivityManager connectivity;
	private NetworkInfo network;

	@Before
	public void resetGame() {
		context = RuntimeEnvironment.getApplication();
		connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The default network is kept so that setOnline(true) can put it back after going offline.
		network = connectivity.getActiveNetworkInfo();
		// the game's statics live as long as the process, which the tests share
		AppActivity.canbuy = 0;
		AppActivity.mHelper = null;
		AppActivity.mSetupDone = false;
	}

	Intent launchIntent() {
		return context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
	}

	ActivityController<AppActivity> launch() {
		return Robolectric.buildActivity(AppActivity.class, launchIntent());
	}

	AppActivity start() {
		return launch().setup().get();
	}

	void installPlayServices() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(context.getPackageManager()).installPackage(gms);
	}

	void setOnline(boolean online) {
		// A null active network is how the stubs and the game see the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
	}

	static List<String> logOf(String tag) {
		// Idling the main looper first runs any posted work, so the log lines it writes are in
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	static List<String> nativeLog() {
		return logOf("cocos2dcpp");
	}
}
