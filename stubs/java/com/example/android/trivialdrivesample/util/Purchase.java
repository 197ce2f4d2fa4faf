/* Stand-in for Google Play's in-app billing purchase: the SKU bought. */
package com.example.android.trivialdrivesample.util;

public class Purchase {
	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
