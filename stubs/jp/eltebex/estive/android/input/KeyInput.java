package jp.eltebex.estive.android.input;

import android.view.KeyEvent;

/**
 * Stand-in for the estive engine's key input (the engine is not rebuilt): a back or menu key
 * pressed before a frame reads as pressed during that frame.
 */
public class KeyInput {
	public static boolean available = true;
	private static boolean back;
	private static boolean menu;
	private static boolean backSinceFrame;
	private static boolean menuSinceFrame;

	public static void onKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backSinceFrame = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuSinceFrame = true;
		}
	}

	/** Called by the engine before each frame. */
	public static void beginFrame() {
		back = backSinceFrame;
		menu = menuSinceFrame;
		backSinceFrame = false;
		menuSinceFrame = false;
	}

	public static boolean isBackPressed() {
		return back;
	}

	public static boolean isMenuPressed() {
		return menu;
	}
}
