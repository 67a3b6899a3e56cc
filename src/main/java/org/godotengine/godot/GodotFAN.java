package org.godotengine.godot;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Godot singleton that exposes Facebook Audience Network interstitial and rewarded video ads to
 * scripts under the name "FAN".
 */
public class GodotFAN extends Godot.SingletonBase {
	protected Activity appActivity;
	protected Context appContext;
	private InterstitialAd interstitialAd;
	private RewardedVideoAd rewardedVideoAd;
	private int instance_id = 0;
	private boolean interstitialAdLoadingStatus = false;
	private boolean rewardedVideoAdLoadingStatus = false;
    
	public GodotFAN(Activity p_activity) {
		// Scripts can call only the methods listed here, so a public method that is added or
		// renamed must also be listed.
		registerClass("FAN", new String[] { "FacebookAdsInit", "showInterstitial", "showRewardedVideo" });
		appActivity = p_activity;
		appContext = appActivity.getApplicationContext();
	}
	
	/*============================================
	FAN Initialize
	==============================================*/
	public void FacebookAdsInit(final int _instance_id, final String interstitialPlacementId, final String rewardedVideoPlacementId) {
		// Every result is sent back to the script object with this id through deferred calls.
		instance_id = _instance_id;
		
		//FAN init
		AudienceNetworkAds.initialize(appContext);
		
		//FAN set ads
		interstitialAd = new InterstitialAd(appContext, interstitialPlacementId);
		rewardedVideoAd = new RewardedVideoAd(appContext, rewardedVideoPlacementId);
		
		//FAN load ads
		interstitialAd.loadAd();
		rewardedVideoAd.loadAd();
		
		
		// FAN Callback
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

		//Fan Interstitial AD Callback
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
				Log.d("godot", "FAN: Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {				
				// Interstitial dismissed callback
			    Log.d("godot", "FAN: Interstitial ad dismissed.");
			    // Dismissing the ad uses it up, so the next one is requested right away.
			    // onAdLoaded then sets the ready flag again.
			    interstitialAd.loadAd();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Log.d("godot", "FAN: Interstitial ad failed to load :: " + adError.getErrorMessage());
				// A failed load is retried at once. The ready flag stays false until a load
				// succeeds.
				interstitialAd.loadAd();
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				Log.d("godot", "FAN: Interstitial ad is loaded and ready to be displayed!");
				// showInterstitial shows the ad only while this flag is true.
				interstitialAdLoadingStatus = true;
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				Log.d("godot", "FAN: Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d("godot", "FAN: Interstitial ad impression logged!");
			}
	    });
		
		//Fan rewardedVideo Callback
		rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Rewarded video ad failed to load
				Log.d("godot", "FAN: Rewarded video ad failed to load :: " + error.getErrorMessage());
				rewardedVideoAd.loadAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Rewarded video ad is loaded and ready to be displayed
				Log.d("godot", "FAN: Rewarded video ad is loaded and ready to be displayed!");
				rewardedVideoAdLoadingStatus = true;
				GodotLib.calldeferred(instance_id, "_on_rewarded_video_ad_loaded", new Object[] { });
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Rewarded video ad clicked
				Log.d("godot", "FAN: Rewarded video ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Rewarded Video ad impression logged
				Log.d("godot", "FAN: Rewarded video ad impression logged!");
			}

			@Override
			public void onRewardedVideoCompleted() {
				// Rewarded Video View Complete - the video has been played to the end.
				Log.d("godot", "FAN: Rewarded video completed!");
					
				// Notify the game that the rewarded video completed
				GodotLib.calldeferred(instance_id, "_on_rewarded_video_completed", new Object[] { });
			}

			@Override
			public void onRewardedVideoClosed() {
				// The Rewarded Video ad was closed
				Log.d("godot", "FAN: Rewarded video ad closed!");
				
				// load next rewarded when closed rewarded
				rewardedVideoAd.loadAd();
				
				// Notify the game that the rewarded video was closed
				GodotLib.calldeferred(instance_id, "_on_rewarded_video_ad_closed", new Object[] { });
				
			}
			

		});
			}
		});
	}

	/*============================================
	FAN Interstitial
	==============================================*/
	public void showInterstitial() {
		// Calls made before FacebookAdsInit, or before the first load finishes, only log.
		if (interstitialAdLoadingStatus){
			interstitialAd.show();
			// The flag is cleared after showing so the same ad is never shown twice. Only
			// onAdLoaded sets it again.
			interstitialAdLoadingStatus = false;
        } else {
            Log.d("godot", "FAN: Interstitial is not Loaded yet !");
        }
	}

	/*============================================
	FAN RewardedVideo
	==============================================*/
	public void showRewardedVideo() {
            if (rewardedVideoAdLoadingStatus){
                rewardedVideoAd.show();
                // Same one-shot rule as the interstitial: only a later onAdLoaded allows showing
                // again.
                rewardedVideoAdLoadingStatus = false;
            } else {
                Log.d("godot", "FAN: RewardedVideo is not Loaded yet !");
            }
	}

	static public Godot.SingletonBase initialize(Activity p_activity) {
		return new GodotFAN(p_activity);
	}
}
