package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for an Audience Network rewarded video. The viewer watches it to its end, or with
 * -Dads.viewer=skip closes it before.
 */
public class RewardedVideoAd extends Ad {
	public RewardedVideoAd(Context context, String placementId) {
		super(context, placementId);
	}

	@Override
	protected void play() {
		RewardedVideoAdListener rewardedListener = (RewardedVideoAdListener) listener;
		rewardedListener.onLoggingImpression(this);
		boolean watched = !"skip".equals(System.getProperty("ads.viewer"));
		handler.postDelayed(() -> {
			if (watched) {
				rewardedListener.onRewardedVideoCompleted();
			}
			rewardedListener.onRewardedVideoClosed();
		}, PLAY_TIME);
	}
}
