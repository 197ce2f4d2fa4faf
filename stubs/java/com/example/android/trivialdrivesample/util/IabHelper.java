/*
 * Stand-in for Google Play's in-app billing helper. Billing is not rebuilt:
 * the store answers unpaid, and a purchase goes through only for a SKU that a
 * test's own call to pay(sku) has paid for. Results are reported at once.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

	private final Set<String> paid = new HashSet<String>();
	private final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	private int mRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * Context and key are ignored here; the real helper keeps both and uses the key to verify
	 * purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void pay(String sku) {
		paid.add(sku);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
				"Setup successful"));
	}

	public void queryInventoryAsync(boolean querySkuDetails,
			List<String> moreSkus, QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : moreSkus) {
			inventory.skuDetails.put(sku, new SkuDetails());
		}
		inventory.purchases.putAll(owned);
		listener.onQueryInventoryFinished(new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Inventory refreshed"), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		mRequestCode = requestCode;
		if (owned.containsKey(sku)) {
			listener.onIabPurchaseFinished(new IabResult(
					BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
					"Item already owned"), null);
		} else if (!paid.contains(sku)) {
			listener.onIabPurchaseFinished(new IabResult(
					BILLING_RESPONSE_RESULT_USER_CANCELED, "User cancelled"),
					null);
		} else {
			Purchase purchase = new Purchase(sku);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(
					BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
		}
	}

	public void consumeAsync(Purchase purchase,
			OnConsumeFinishedListener listener) {
		owned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Consumed"));
	}

	/**
	 * Only the request code is compared in this stub. On a match, the real helper also reads the
	 * result intent and calls the purchase listener, which here already ran in launchPurchaseFlow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return requestCode == mRequestCode;
	}

	public void flagEndAsync() {
	}

	public void dispose() {
		Log.d("IabHelper", "dispose");
	}
}
