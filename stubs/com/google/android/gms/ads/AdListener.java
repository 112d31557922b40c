/*
 * Stand-in for AdMob's ad listener (ad services are not rebuilt here): callbacks with empty defaults.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
