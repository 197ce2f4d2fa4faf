/*
 * Stand-in for Unity Ads' rewarded video: ads can be shown after init while the
 * device is online; show() plays no video, it tells the listener what a whole
 * viewing would.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UnityAds {
	private static Activity activity;
	private static IUnityAdsListener listener;

	public static void init(Activity activity, String gameId,
			IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.listener = listener;
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	/**
	 * Readiness here depends only on init and connectivity; the real SDK also needs ads fetched
	 * first.
	 */
	public static boolean canShow() {
		if (activity == null) {
			return false;
		}
		NetworkInfo info = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean canShowAds() {
		return canShow();
	}

	public static void show() {
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("rewardedVideo", false);
		listener.onHide();
	}
}
