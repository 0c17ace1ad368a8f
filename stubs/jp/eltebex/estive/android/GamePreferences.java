package jp.eltebex.estive.android;

import android.content.SharedPreferences;

/**
 * Stand-in for the estive engine's preference holder (the engine is not rebuilt): the app sets
 * the SharedPreferences that the save data reads and writes.
 */
public class GamePreferences {
	public static SharedPreferences preferences;
}
