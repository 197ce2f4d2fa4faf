/*
 * Posts a notification whenever a broadcast arrives: the app name is the title, the intent's
 * notificationTitle extra is the text, and a tap opens AppActivity and removes the notification.
 */
package com.valvovik.nativeactivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvovik.floatingislandsrescue.R;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(
				context, AppActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("notificationTitle"))
				.setContentIntent(open).setAutoCancel(true).build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notice uses id 0, so a new one replaces any still shown.
		nm.notify(0, notification);
	}
}
