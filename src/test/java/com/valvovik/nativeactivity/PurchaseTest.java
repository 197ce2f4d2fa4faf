/*
 * Checks in-app buying through AppActivity.BuyHandler with the billing stub. Each buy is reported
 * to the native log as nativePurchaseCallback with its success and item type. pay(sku) marks a SKU
 * paid, so the first buy fails and the later ones succeed.
 */
package com.valvovik.nativeactivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PurchaseTest extends GameTestCase {

	private List<String> buyUnpaidThenPaidTwice(int type, String sku) {
		installPlayServices();
		start();
		AppActivity.BuyHandler(type);
		AppActivity.mHelper.pay(sku);
		AppActivity.BuyHandler(type);
		AppActivity.BuyHandler(type);
		return nativeLog();
	}

	@Test
	public void noAdsAreBoughtOnlyWhenPaidAndStayOwned() {
		assertEquals(asList("nativePurchaseCallback false 2",
				"nativePurchaseCallback true 2",
				"nativePurchaseCallback true 2"),
				buyUnpaidThenPaidTwice(2, "no_ads_0.99"));
	}

	@Test
	public void livesOwnedAreConsumedAndBoughtAgain() {
		assertEquals(asList("nativePurchaseCallback false 0",
				"nativePurchaseCallback true 0",
				"nativePurchaseCallback true 0"),
				buyUnpaidThenPaidTwice(0, "tenlifes"));
		// For lives, the third buy is expected to log rebuy purchase under AppActivity, since the
		// owned item is consumed and bought again.
		assertTrue(logOf("AppActivity").contains("rebuy purchase"));
	}

	@Test
	public void withoutPlayServicesNothingIsBought() {
		start();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppActivity.BuyHandler(2);
		assertEquals(asList("nativePurchaseCallback false 2"), nativeLog());
	}

	@Test
	public void purchaseResultIsHandledByTheHelper() {
		installPlayServices();
		AppActivity activity = start();
		AppActivity.BuyHandler(0);

		// Both results go through AppActivity; the one the billing helper claims is expected to be
		// logged under the empty tag as handled by IABUtil.
		activity.onActivityResult(1000, Activity.RESULT_OK, null);
		activity.onActivityResult(7, Activity.RESULT_OK, null);

		assertEquals(asList("nativePurchaseCallback false 0",
				"nativePurchaseCallback false 0"), nativeLog());
		assertTrue(logOf("").contains("onActivityResult handled by IABUtil."));
	}
}
