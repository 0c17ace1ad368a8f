package jp.eltebex.estive.android.input;

import jp.eltebex.estive.android.gl.Screen;

/**
 * Stand-in for the estive engine's touch helpers (the engine is not rebuilt): TouchInput's state
 * under the names the select screen calls.
 */
public class Touch extends TouchInput {

	/** True when the first finger lies between the corners (left, top) and (right, bottom). */
	public static boolean inRect(int left, int top, int right, int bottom) {
		return x >= left && x < right && y >= top && y < bottom;
	}

	public static boolean inCircle(int centerX, int centerY, int radius) {
		return isInCircle(centerX, centerY, radius);
	}

	/** A width × height rectangle at (left, top); negative values count from the right or bottom edge. */
	public static boolean inAnchoredRect(int left, int top, int width, int height) {
		int l = left < 0 ? Screen.getWidth() + left : left;
		int t = top < 0 ? Screen.getHeight() + top : top;
		return inRect(l, t, l + width, t + height);
	}
}
