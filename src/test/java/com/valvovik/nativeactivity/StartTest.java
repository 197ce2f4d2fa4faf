/*
 * Checks start-up and lifecycle. The launcher activity named by the package is AppActivity and
 * reaches RESUMED with the banner layout on the content view. Each lifecycle step is then passed
 * on to the Facebook plugins, the events logger, the billing helper and the native side.
 */
package com.valvovik.nativeactivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends GameTestCase {

	@Test
	public void launcherActivityStartsTheGame() throws Exception {
		Intent launch = launchIntent();
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		// The launcher class comes from the resolved activity name, not an assumed one, so a
		// manifest pointing elsewhere fails the cast below.
		Class<? extends Activity> launcher = Class.forName(
				info.activityInfo.name).asSubclass(Activity.class);
		AppActivity activity = (AppActivity) Robolectric
				.buildActivity(launcher, launch).setup().get();

		assertTrue(logOf("LifecycleMonitor").contains(
				"Lifecycle status change: " + activity + " in: RESUMED"));
		assertSame(activity.findViewById(android.R.id.content),
				activity.bannerAdLayout.getParent());
		AppActivity.iscanbuy();
		// With canbuy reset and no Play services installed, iscanbuy is expected to log cannotbuy.
		assertEquals(asList("cannotbuy"), nativeLog());
	}

	@Test
	public void lifecycleIsHandedOn() {
		installPlayServices();
		ActivityController<AppActivity> controller = launch().setup();

		controller.pause();
		assertTrue(logOf("AppEventsLogger").contains("deactivateApp"));
		assertPlugins("onPause");
		controller.resume();
		assertPlugins("onResume");
		controller.saveInstanceState(new Bundle());
		assertPlugins("onSaveInstanceState");
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		assertPlugins("onActivityResult 7");
		controller.pause().stop().destroy();
		assertPlugins("onDestory");
		// Destroying the activity is expected to dispose the billing helper once and to send
		// SendMyDestroy to the native side.
		assertEquals(asList("dispose"), logOf("IabHelper"));
		assertEquals(asList("SendMyDestroy"), nativeLog());
	}

	private static void assertPlugins(String call) {
		for (String plugin : asList("FacebookConnectPlugin",
				"FacebookPostPlugin", "FacebookSendRequestsPlugin")) {
			assertTrue(plugin + " " + call, logOf(plugin).contains(call));
		}
	}
}
