package com.facebook.ads;

/**
 * Stand-in: what an interstitial of the Audience Network stand-in reports.
 */
public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
