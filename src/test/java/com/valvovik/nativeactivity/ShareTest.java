/*
 * Checks the outgoing intents for sharing, rating, store pages and feedback, which the shadow
 * activity records. The feedback check follows the intent AppActivity starts into a real
 * FeedbackActivity.
 */
package com.valvovik.nativeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.feedback.FeedbackActivity;
import com.valvovik.floatingislandsrescue.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ShareTest extends GameTestCase {

	/**
	 * Fails unless the next started activity is a chooser wrapping an ACTION_SEND, and returns
	 * that inner intent.
	 */
	private static Intent shared(ShadowActivity activity) {
		Intent chooser = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void shareSendsTextLinkAndImage() {
		AppActivity activity = start();

		AppActivity.OnShareHandle(0, 0);

		Intent send = shared(shadowOf(activity));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				" Please click : https://play.google.com/store/apps/details?id=com.valvovik.floatingislandsrescue"));
		// The image must be the file at AppActivity.savePath, passed as a file Uri.
		assertEquals(Uri.fromFile(new File(AppActivity.savePath)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateAndStorePagesAreOpened() {
		ShadowActivity activity = shadowOf(start());

		AppActivity.OnRateHandle();
		// Rating opens the market: link for this game, while another game's page opens at the web
		// store URL.
		assertEquals("market://details?id=com.valvovik.floatingislandsrescue",
				activity.getNextStartedActivity().getDataString());
		AppActivity.OnAdHandle("org.example.other");
		assertEquals("https://play.google.com/store/apps/details?id=org.example.other",
				activity.getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackIsSentOnlyWithText() {
		AppActivity activity = start();

		AppActivity.OpenFeedbackHander();
		Intent open = shadowOf(activity).getNextStartedActivity();
		// Resolving checks that the started intent names an activity the manifest declares.
		assertNotNull(context.getPackageManager().resolveActivity(open, 0));
		FeedbackActivity feedback = Robolectric
				.buildActivity(FeedbackActivity.class, open).setup().get();
		feedback.findViewById(R.id.feedback_send).performClick();
		// With the field empty, the click starts nothing and the form stays open.
		assertNull(shadowOf(feedback).getNextStartedActivity());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.feedback_text)).setText("More levels");
		feedback.findViewById(R.id.feedback_send).performClick();
		Intent send = shared(shadowOf(feedback));
		assertEquals("More levels", send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject comes from the feedback_subject string resource.
		assertEquals("Game feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(feedback.isFinishing());
	}
}
