package jp.eltebex.estive.android.gl;

/**
 * Stand-in for the estive engine's GL settings switch (the engine is not rebuilt): keeps the state
 * it is set to.
 */
public class GLSettings {
	public static boolean enabled;

	public static void setEnabled(boolean enabled) {
		GLSettings.enabled = enabled;
	}
}
