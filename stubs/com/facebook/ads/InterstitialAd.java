package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for an Audience Network interstitial: it is displayed, then the viewer dismisses it.
 */
public class InterstitialAd extends Ad {
	public InterstitialAd(Context context, String placementId) {
		super(context, placementId);
	}

	@Override
	protected void play() {
		InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
		interstitialListener.onInterstitialDisplayed(this);
		interstitialListener.onLoggingImpression(this);
		handler.postDelayed(() -> interstitialListener.onInterstitialDismissed(this), PLAY_TIME);
	}
}
