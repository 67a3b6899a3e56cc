/*
 * Bridges Unity Ads into a Godot script: the script calls init with its instance id and game id,
 * then show with a placement id, and the SDK listener sends ready and finish events back to that
 * script as deferred calls. Call init first, because the listener reports to the stored
 * instance_id, which is 0 until then.
 */
package org.godotengine.godot;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class GodotUnityAds extends Godot.SingletonBase {
	
	private Activity activity = null;
	private String gameId = "";
	private int instance_id = 0;
	
	/**
	 * Every placement that becomes ready sends the same loaded call, so the script cannot tell
	 * which placement it was.
	 */
	private IUnityAdsListener listener = new IUnityAdsListener() {
		@Override
		public void onUnityAdsReady(final String placementId) {
			Log.d("godot", "UnityAds: onUnityAdsReady :: " + placementId);
			
			GodotLib.calldeferred(instance_id, "_on_rewarded_video_ad_loaded", new Object[] { });
		}

		@Override
		public void onUnityAdsStart(final String placementId) {
			Log.d("godot", "UnityAds: onUnityAdsStart: " + placementId);
		}

		@Override
		public void onUnityAdsFinish(final String placementId, UnityAds.FinishState finishState) {
			Log.d("godot", "UnityAds: onUnityAdsFinish: " + placementId + " - " + finishState);
			
			// Only COMPLETED counts as completed; every other finish state is reported as closed.
			if (finishState.toString().equals("COMPLETED")){
				GodotLib.calldeferred(instance_id, "_on_rewarded_video_completed", new Object[] { });
			} else {
				GodotLib.calldeferred(instance_id, "_on_rewarded_video_ad_closed", new Object[] { });
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			Log.d("godot", "UnityAds: onUnityAdsError :: " + error + " - " + message);
		}
	};
	
	public GodotUnityAds(Activity p_activity) {
		registerClass("UnityAds", new String[] { "init", "show" });
		activity = p_activity;
	}
	
	static public Godot.SingletonBase initialize(Activity p_activity) {
		return new GodotUnityAds(p_activity);
	}
	
	public void init(final int _instance_id, final String _gameId) {
		instance_id = _instance_id;
		gameId = _gameId;
		
		UnityAds.setListener(listener);
        UnityAds.initialize(activity, gameId, listener);
        Log.d("godot", "UnityAds: Initialized");
	}
	
	public void show(final String placementId) {
		// If the placement is not ready, nothing is shown and the script gets no callback, only a
		// log line.
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(activity, placementId);
		} else {
            Log.d("godot", "UnityAds: AdNotReady:: " + placementId);
        }
	}
	
}
