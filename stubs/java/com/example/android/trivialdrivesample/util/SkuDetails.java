/* Stand-in for Google Play's in-app billing SKU details; the stand-in store has no prices. */
package com.example.android.trivialdrivesample.util;

public class SkuDetails {

	public String getPrice() {
		return "";
	}
}
