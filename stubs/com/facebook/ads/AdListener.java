package com.facebook.ads;

/**
 * Stand-in: the callbacks that the Audience Network stand-in's interstitial and rewarded video
 * listeners share.
 */
public interface AdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
