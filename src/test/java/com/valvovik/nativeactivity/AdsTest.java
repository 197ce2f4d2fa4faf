/*
 * Checks the game's ad paths through AppActivity's static entry points. Each test starts a fresh
 * activity through GameTestCase and reads the outcome from the view tree, ShadowDialog or the
 * native log.
 */
package com.valvovik.nativeactivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameTestCase {

	@Test
	public void bannerIsShownHiddenAndRequestedAnew() {
		AppActivity activity = start();
		AdView banner = AppActivity.adView;
		// After start() the banner already sits inside bannerAdLayout, hidden until the game asks
		// for it.
		assertSame(activity.bannerAdLayout, banner.getParent());
		assertEquals(View.GONE, banner.getVisibility());

		AppActivity.changeBannerAd(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		AppActivity.changeBannerAd(false);
		assertEquals(View.GONE, banner.getVisibility());

		AppActivity.requestBannerAd();
		// requestBannerAd swaps in a new AdView, so the static field is read again; the layout
		// then holds only the new one, already visible.
		assertNotSame(banner, AppActivity.adView);
		assertEquals(1, activity.bannerAdLayout.getChildCount());
		assertSame(AppActivity.adView, activity.bannerAdLayout.getChildAt(0));
		assertEquals(View.VISIBLE, AppActivity.adView.getVisibility());
	}

	@Test
	public void interstitialIsShownWhenAsked() {
		installPlayServices();
		start();

		AppActivity.changeAdShow(false);
		assertNull(ShadowDialog.getLatestDialog());
		AppActivity.changeAdShow(true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void interstitialOfflineIsCountedAndLoadedAgainOnTheFifth() {
		installPlayServices();
		setOnline(false);
		AppActivity activity = start();

		// Offline, the interstitial stub never loads, so none of these four requests shows a
		// dialog; each one is expected to add to adInterLoadNum.
		for (int i = 0; i < 4; i++) {
			AppActivity.changeAdShow(true);
		}
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(4, activity.adInterLoadNum);

		setOnline(true);
		// The fifth request finds nothing loaded and only reloads, now online; the sixth finds the
		// ad loaded and shows it.
		AppActivity.changeAdShow(true);
		assertNull(ShadowDialog.getLatestDialog());
		AppActivity.changeAdShow(true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rewardedVideoShowsOnlyOnline() {
		start();

		AppActivity.addVedioAdsCanShow();
		AppActivity.addVedioAds();
		setOnline(false);
		AppActivity.addVedioAdsCanShow();
		AppActivity.addVedioAds();

		// Four calls are expected to leave exactly these three entries in order, so one of them
		// logs nothing.
		assertEquals(asList("canshow", "UnityAdsLater", "cannotshow"),
				nativeLog());
	}
}
