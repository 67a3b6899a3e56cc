/*
 * Stands in for the engine under Robolectric. Each module's static initialize is invoked by
 * reflection with a built activity, so that the module registers a singleton. Each script call is
 * then looked up through Godot.singletons, invoked by reflection, and followed by one second of
 * main-looper time so that posted ad callbacks run before the next call.
 */
package org.godotengine.godot;

import android.app.Activity;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the engine's part: loads both modules, then runs the calls of -Dscript. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (String module : new String[] { "GodotFAN", "GodotUnityAds" }) {
			// initialize must be static and take an Activity, because it is invoked with a null
			// target.
			Class.forName("org.godotengine.godot." + module).getMethod("initialize", Activity.class).invoke(null, activity);
		}
		for (String call : System.getProperty("script", "").split(";")) {
			if (!call.isBlank()) {
				call(call.trim());
			}
		}
	}

	// A script's call, "Singleton method arguments...", as the engine makes it; then one second passes.
	static void call(String call) throws Exception {
		System.out.println("script: " + call);
		String[] words = call.split("\\s+");
		Godot.SingletonBase singleton = Godot.singletons.get(words[0]);
		// Only names listed at registration can be called, even where the class has other public
		// methods; a one-word call is refused here.
		if (singleton == null || words.length < 2 || !singleton.methods.contains(words[1])) {
			System.out.println("refused: no registered method for " + call);
			return;
		}
		// Every public overload with that name is invoked, each with its own argument conversion.
		for (Method method : singleton.getClass().getMethods()) {
			if (method.getName().equals(words[1])) {
				// An int where the method takes one, else a string; a missing argument is empty.
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String word = i + 2 < words.length ? words[i + 2] : "";
					// Extra words are ignored. A missing or non-numeric word for an int parameter
					// makes parseInt throw NumberFormatException, which stops the run.
					args[i] = types[i] == int.class ? Integer.parseInt(word) : word;
				}
				method.invoke(singleton, args);
			}
		}
		// The stubs answer a load after 100 ms and end a play after 500 ms, so this idle lets both
		// land before the call returns.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}
}
