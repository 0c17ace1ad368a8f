package jp.eltebex.estive.android.input;

/**
 * Stand-in for the estive engine's key state (the engine is not rebuilt): KeyInput's state under
 * the name the select screen calls.
 */
public class Keys extends KeyInput {

	/** 1 while the back key is pressed, otherwise 0. */
	public static int getBackKey() {
		return isBackPressed() ? 1 : 0;
	}
}
