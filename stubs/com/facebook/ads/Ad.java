package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an Audience Network ad with its ad service, which fills every placement id but an
 * empty one, and the person who watches. Answers come on the main looper.
 */
public abstract class Ad {
	// How long the service takes to answer a load, and how long an ad plays, in milliseconds.
	static final long NETWORK_DELAY = 100;
	static final long PLAY_TIME = 500;

	protected final Handler handler = new Handler(Looper.getMainLooper());
	protected final String placementId;
	protected AdListener listener;
	private boolean loaded;

	/**
	 * The context is ignored here.
	 */
	protected Ad(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// The answer goes to the listener that is set when it arrives.
		handler.postDelayed(() -> {
			if (!AudienceNetworkAds.initialized) {
				listener.onError(this, new AdError("AudienceNetworkAds.initialize was not called"));
			} else if (placementId.isEmpty()) {
				listener.onError(this, new AdError("No placement id"));
			} else {
				loaded = true;
				listener.onAdLoaded(this);
			}
		}, NETWORK_DELAY);
	}

	/**
	 * Returns nothing and ignores an unloaded ad, unlike the Audience Network SDK, whose show
	 * returns a boolean.
	 */
	public void show() {
		// A loaded ad plays once; it needs a new load to play again.
		if (loaded) {
			loaded = false;
			play();
		}
	}

	protected abstract void play();
}
