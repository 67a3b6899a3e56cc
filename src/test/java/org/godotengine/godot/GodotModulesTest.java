/*
 * Checks both ad modules end to end under Robolectric. Each test builds an activity, initializes
 * one module and drives it with ExampleGame.call, so that one second of main-looper time passes
 * after every call. The outcome is then read from the godot-tagged log lines that ShadowLog keeps:
 * the modules' own messages, and the calldeferred lines that the GodotLib stub writes. The stubs
 * read the ads.viewer property to decide whether a video is watched or skipped, so tearDown clears
 * it to keep it out of the next test.
 */
package org.godotengine.godot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The singletons' jobs, called as a script calls them, read from what the script receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GodotModulesTest {
	private static final String LOADED = "_on_rewarded_video_ad_loaded";
	private static final String COMPLETED = "_on_rewarded_video_completed";
	private static final String CLOSED = "_on_rewarded_video_ad_closed";

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("ads.viewer");
	}

	// The methods of the deferred calls to the script object with id 7.
	private static List<String> received() {
		// A line reads "calldeferred 7 <method> [...]", so the method is word 2. Only id 7, the id
		// every test passes at init, counts, and log order is kept.
		return ShadowLog.getLogsForTag("godot").stream().filter(item -> item.msg.startsWith("calldeferred 7 ")).map(item -> item.msg.split(" ")[2]).toList();
	}

	private static long logged(String text) {
		// Counts every line that contains the text anywhere, so each retry's failure is counted
		// again.
		return ShadowLog.getLogsForTag("godot").stream().filter(item -> item.msg.contains(text)).count();
	}

	// FAN
	@Test
	public void facebookAdsInitLoadsBothAds() throws Exception {
		GodotFAN.initialize(activity);
		ExampleGame.call("FAN FacebookAdsInit 7 IMG#1 VID#2");
		assertEquals(1, logged("Interstitial ad is loaded"));
		// Only the rewarded video's load reaches the script; the interstitial's load shows up only
		// in the log.
		assertEquals(List.of(LOADED), received());
	}

	@Test
	public void facebookAdsInitWithoutPlacementIdsRetriesAndShowsNothing() throws Exception {
		GodotFAN.initialize(activity);
		ExampleGame.call("FAN FacebookAdsInit 7");
		// An empty placement id fails after 100 ms, and the module loads again within the
		// one-second idle, so more than one failure of each kind is expected.
		assertTrue(logged("Interstitial ad failed to load :: No placement id") > 1);
		assertTrue(logged("Rewarded video ad failed to load :: No placement id") > 1);
		assertEquals(List.of(), received());
	}

	@Test
	public void showInterstitialShowsEachLoadedAdOnce() throws Exception {
		GodotFAN fan = (GodotFAN) GodotFAN.initialize(activity);
		ExampleGame.call("FAN showInterstitial");
		assertEquals(1, logged("Interstitial is not Loaded yet"));
		ExampleGame.call("FAN FacebookAdsInit 7 IMG#1 VID#2");
		ExampleGame.call("FAN showInterstitial");
		assertEquals(1, logged("Interstitial ad dismissed"));
		// The next ad has loaded after the dismissal; it too is shown once.
		fan.showInterstitial();
		// The direct calls don't idle the looper, so this second show finds no loaded ad and logs
		// that it is not loaded.
		fan.showInterstitial();
		assertEquals(2, logged("Interstitial ad displayed"));
		assertEquals(2, logged("Interstitial is not Loaded yet"));
	}

	@Test
	public void showRewardedVideoRewardsOnlyAWatchedVideo() throws Exception {
		GodotFAN.initialize(activity);
		ExampleGame.call("FAN showRewardedVideo");
		assertEquals(1, logged("RewardedVideo is not Loaded yet"));
		ExampleGame.call("FAN FacebookAdsInit 7 IMG#1 VID#2");
		ExampleGame.call("FAN showRewardedVideo");
		// The stub reads the property when a video plays, so only the next show is skipped.
		System.setProperty("ads.viewer", "skip");
		ExampleGame.call("FAN showRewardedVideo");
		// Init gives LOADED. The watched show gives COMPLETED and CLOSED, then a reload gives
		// LOADED. The skipped show gives only CLOSED, then LOADED.
		assertEquals(List.of(LOADED, COMPLETED, CLOSED, LOADED, CLOSED, LOADED), received());
	}

	// UnityAds
	@Test
	public void unityAdsInitTellsOfEachReadyPlacement() throws Exception {
		GodotUnityAds.initialize(activity);
		ExampleGame.call("UnityAds init 7");
		assertEquals(1, logged("onUnityAdsError :: INVALID_ARGUMENT - Game id is empty"));
		assertEquals(List.of(), received());
		// The stub makes two placements ready, so the script gets one LOADED for each.
		ExampleGame.call("UnityAds init 7 1234567");
		assertEquals(List.of(LOADED, LOADED), received());
	}

	@Test
	public void unityAdsShowRewardsOnlyAWatchedReadyPlacement() throws Exception {
		GodotUnityAds.initialize(activity);
		ExampleGame.call("UnityAds init 7 1234567");
		ExampleGame.call("UnityAds show rewardedVideo");
		System.setProperty("ads.viewer", "skip");
		ExampleGame.call("UnityAds show video");
		ExampleGame.call("UnityAds show banner");
		assertEquals(1, logged("AdNotReady:: banner"));
		// The two LOADED come from init. The shows add only one COMPLETED and one CLOSED, and the
		// banner, which is never ready, adds only a log line.
		assertEquals(List.of(LOADED, LOADED, COMPLETED, CLOSED), received());
	}
}
