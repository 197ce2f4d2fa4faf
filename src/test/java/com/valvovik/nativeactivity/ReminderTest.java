/*
 * Checks the alarms that AppActivity sets with AlarmManager, as Robolectric's shadow records them.
 * It covers daily reminders by kind, the life reminder, and one reminder whose firing posts a
 * notification. The default time zone is put back after each test.
 */
package com.valvovik.nativeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class ReminderTest extends GameTestCase {

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE));
	}

	private List<ScheduledAlarm> scheduled() {
		return alarms().getScheduledAlarms();
	}

	/**
	 * Picks a zone offset that makes the local time now exactly 23:00: 23 hours minus the
	 * milliseconds already gone in the UTC day. At 10:00 UTC, 82800000 - 36000000 gives +13 hours,
	 * and 10:00 + 13 hours is 23:00; after 23:00 UTC the offset is negative.
	 */
	private static long lateEvening() {
		long now = System.currentTimeMillis();
		TimeZone.setDefault(new SimpleTimeZone(
				(int) (23 * 3600000L - now % 86400000L), "23:00"));
		return now;
	}

	@After
	public void restoreTimeZone() {
		// Passing null resets the default zone, so later tests do not run at the faked hour.
		TimeZone.setDefault(null);
	}

	private static String text(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra(
				"notificationTitle");
	}

	@Test
	public void dailyRemindersAreScheduledAndCancelled() {
		start();
		long now = lateEvening();

		AppActivity.addAlarm("Ann", 1);
		// Kind 1 is expected to schedule 15 alarms, all with the reward text; kind 2 adds 15 more
		// and kind 3 just one, all still ahead of now at 23:00.
		assertEquals(15, scheduled().size());
		for (ScheduledAlarm alarm : scheduled()) {
			assertEquals("Ann, you haven't get today's reward!", text(alarm));
		}
		AppActivity.addAlarm("Ann", 2);
		assertEquals(30, scheduled().size());
		AppActivity.addAlarm("Ann", 3);
		assertEquals(31, scheduled().size());
		for (ScheduledAlarm alarm : scheduled()) {
			assertTrue(alarm.getTriggerAtMs() > now);
		}

		// delAlarm(1) is expected to remove exactly the 15 reward alarms and keep the other 16.
		AppActivity.delAlarm(1);
		assertEquals(16, scheduled().size());
		for (ScheduledAlarm alarm : scheduled()) {
			assertFalse(text(alarm).contains("reward"));
		}
	}

	@Test
	public void lifeReminderIsScheduledWhateverTheHour() {
		start();
		long now = lateEvening();

		AppActivity.addLifeAlarm("", 20);

		assertEquals(1, scheduled().size());
		assertTrue(scheduled().get(0).getTriggerAtMs() > now);
		assertEquals(1002, shadowOf(scheduled().get(0).operation).getRequestCode());
	}

	@Test
	public void reminderIsScheduledAtItsTimeAndPostsItsText() {
		AppActivity activity = start();

		// The 1, 9, 30 and 15 match the expected trigger: one day ahead at 9:30:15. Whole seconds
		// are compared, so milliseconds passing between the call and building expected are
		// dropped.
		activity.refreshAlarm(7, "Come back", 1, 9, 30, 15);

		ScheduledAlarm alarm = scheduled().get(0);
		Calendar expected = Calendar.getInstance();
		expected.add(Calendar.DAY_OF_MONTH, 1);
		expected.set(Calendar.HOUR_OF_DAY, 9);
		expected.set(Calendar.MINUTE, 30);
		expected.set(Calendar.SECOND, 15);
		assertEquals(expected.getTimeInMillis() / 1000,
				alarm.getTriggerAtMs() / 1000);

		alarms().fireAlarm(alarm);
		// Idling delivers the fired broadcast, so its notification is posted before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Come back", shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
	}
}
