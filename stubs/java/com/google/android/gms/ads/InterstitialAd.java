/*
 * Stand-in for Google Mobile Ads' interstitial: an ad loads while the device is
 * online, and show() shows a plain full-screen placeholder and uses the ad up.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd {
	private final Context context;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Here loaded is set at once; the real ad loads in the background and reports through its
	 * AdListener.
	 */
	public void loadAd(AdRequest adRequest) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		loaded = info != null && info.isConnected();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		AdView ad = new AdView(context);
		ad.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
		Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
	}
}
