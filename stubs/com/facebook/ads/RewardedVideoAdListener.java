package com.facebook.ads;

/**
 * Stand-in: what a rewarded video of the Audience Network stand-in reports.
 */
public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
