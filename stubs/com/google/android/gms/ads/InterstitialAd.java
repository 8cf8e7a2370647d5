/*
 * Stand-in for the Google Mobile Ads interstitial (Google's Maven is not reachable here): it never
 * has an ad, so loadAd reports that none was filled and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	/** The error code an ad service gives when it has no ad to fill the request. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
	}

	public void show() {
	}
}
