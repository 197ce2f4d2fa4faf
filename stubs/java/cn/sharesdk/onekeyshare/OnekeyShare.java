/*
 * Stand-in for ShareSDK's one-key share, whose service can't be had: show()
 * hands on to Android's own sharing, a chooser for ACTION_SEND with the text,
 * the title and the image file that were set.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {
	private String title;
	private String text;
	private String imagePath;

	public void disableSSOWhenAuthorize() {
	}

	/**
	 * Ignored here; the real OnekeyShare shows this icon and title in a share-status notification.
	 */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		context.startActivity(Intent.createChooser(send, title));
	}
}
