package org.godotengine.godot;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the engine's native bridge. A deferred call would reach the script object with the
 * given id; here it is logged, so that a run and the tests see what the script receives.
 */
public class GodotLib {
	public static void calldeferred(int p_id, String p_method, Object[] p_params) {
		Log.d("godot", "calldeferred " + p_id + " " + p_method + " " + Arrays.toString(p_params));
	}
}
