/*
 * Checks AppActivity's small services as the native game calls them: the push alias, the device
 * ID, the network check from another thread, toasts and alerts, and the exit dialog on the back
 * key.
 */
package com.valvovik.nativeactivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends GameTestCase {

	@Test
	public void aliasIsHandedToPush() throws Exception {
		AppActivity activity = start();
		// addAlias is private, so it is reached by reflection and invoked as static with a null
		// receiver.
		Method addAlias = AppActivity.class.getDeclaredMethod("addAlias",
				String.class);
		addAlias.setAccessible(true);

		addAlias.invoke(null, "player-42");

		assertEquals("player-42", AppActivity.device_token);
		assertEquals("player-42", activity.mPushAgent.alias);
		// mPushAgent is the push stub's single instance, which keeps the alias and its type as
		// given.
		assertEquals("uuid", activity.mPushAgent.aliasType);
	}

	@Test
	public void deviceIdIsTheOneTheDeviceReports() {
		shadowOf((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("356938035643809");
		start();

		// GetIemi is expected to return the ID that the shadow TelephonyManager reports, set
		// before start().
		assertEquals("356938035643809", AppActivity.GetIemi());
	}

	@Test
	public void networkStateIsChecked() throws Exception {
		start();

		assertEquals(1, AppActivity.checkNet("game"));
		setOnline(false);
		// the engine asks from its own thread, not the UI thread
		FutureTask<Integer> engine = new FutureTask<Integer>(
				new Callable<Integer>() {
					public Integer call() {
						return AppActivity.checkNet("game");
					}
				});
		// get() blocks the test thread, which is the main thread. If checkNet waited on the UI
		// thread from the engine thread, this would hang.
		new Thread(engine).start();
		assertEquals(0, (int) engine.get());
	}

	@Test
	public void messagesAreShown() {
		start();

		AppActivity.showToast("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		AppActivity.showAlert("Level 3", "Locked");
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Level 3", alert.getTitle());
		assertEquals("Locked", alert.getMessage());
		AppActivity.setdelog(1);
		alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("关闭广告", alert.getMessage());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		AppActivity activity = start();

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));

		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("Exit the game?", shadowOf(exit).getTitle());
		assertEquals("Exit", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("No", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Back is expected to log only pushHandle to the native side and to raise the exit dialog.
		assertEquals(asList("pushHandle"), nativeLog());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The click posts the dismissal, so the looper is idled before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
	}
}
