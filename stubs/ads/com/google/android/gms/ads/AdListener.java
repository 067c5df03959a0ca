// Stand-in for the ad SDK's AdListener (no registry here serves the SDK): the callbacks the game
// overrides, each doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
