/*
 * Stand-in for the Google Mobile Ads listener (Google's Maven is not reachable here): every
 * callback does nothing.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
