package org.godotengine.godot;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Godot engine's Android side, with only what the modules call: a singleton
 * registers its name and the methods that a script may call on it.
 */
public class Godot {
	// The registered singletons by name, where the engine looks up a script's calls.
	public static final Map<String, SingletonBase> singletons = new HashMap<>();

	public static class SingletonBase {
		public List<String> methods;

		/**
		 * Only fills the map; Godot's own registerClass registers with the native engine.
		 */
		protected void registerClass(String p_name, String[] p_methods) {
			methods = Arrays.asList(p_methods);
			singletons.put(p_name, this);
		}
	}
}
