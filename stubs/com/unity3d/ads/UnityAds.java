package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK with its ad service, which fills a game's placements "video" and
 * "rewardedVideo", and the person who watches each ad for 500 ms to its end, or skips it with
 * -Dads.viewer=skip. Answers come on the main looper.
 */
public class UnityAds {
	/**
	 * Fewer values than the Unity Ads SDK, whose FinishState also has ERROR and whose
	 * UnityAdsError has more kinds.
	 */
	public enum FinishState { COMPLETED, SKIPPED }

	public enum UnityAdsError { INVALID_ARGUMENT }

	private static final Set<String> readyPlacements = new HashSet<>();
	private static IUnityAdsListener listener;

	public static void setListener(IUnityAdsListener _listener) {
		listener = _listener;
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener _listener) {
		// This listener replaces the one that setListener set: the SDK holds one.
		listener = _listener;
		if (gameId.isEmpty()) {
			listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Game id is empty");
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			for (String placementId : new String[] { "video", "rewardedVideo" }) {
				readyPlacements.add(placementId);
				listener.onUnityAdsReady(placementId);
			}
		});
	}

	public static boolean isReady(String placementId) {
		return readyPlacements.contains(placementId);
	}

	public static void show(Activity activity, String placementId) {
		listener.onUnityAdsStart(placementId);
		FinishState finishState = "skip".equals(System.getProperty("ads.viewer")) ? FinishState.SKIPPED : FinishState.COMPLETED;
		new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onUnityAdsFinish(placementId, finishState), 500);
	}
}
