package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's start: ads load only after it.
 */
public class AudienceNetworkAds {
	static boolean initialized = false;

	public static void initialize(Context context) {
		initialized = true;
	}
}
