package jp.eltebex.estive.android.input;

import android.view.MotionEvent;

/**
 * Stand-in for the estive engine's touch input (the engine is not rebuilt). Touch coordinates are
 * game coordinates (the screen is 800×480 at scale 1). The first finger's position stays after it
 * lifts, and "released" holds for the one frame after the lift.
 */
public class TouchInput {
	public static int x;
	public static int y;
	public static boolean down;
	private static boolean released;
	private static boolean lifted;
	/** The second finger, while it is down. */
	public static int secondX;
	public static int secondY;
	public static boolean secondDown;

	public static void onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		if (action == MotionEvent.ACTION_DOWN) {
			x = (int) event.getX(0);
			y = (int) event.getY(0);
			down = true;
		} else if (action == MotionEvent.ACTION_MOVE) {
			x = (int) event.getX(0);
			y = (int) event.getY(0);
			if (event.getPointerCount() > 1) {
				secondX = (int) event.getX(1);
				secondY = (int) event.getY(1);
			}
		} else if (action == MotionEvent.ACTION_POINTER_DOWN && index == 1) {
			secondX = (int) event.getX(1);
			secondY = (int) event.getY(1);
			secondDown = true;
		} else if (action == MotionEvent.ACTION_POINTER_UP && index == 1) {
			secondDown = false;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			down = false;
			secondDown = false;
			lifted = true;
		}
	}

	/** Called by the engine before each frame: a lift since the last frame reads as released in this one. */
	public static void beginFrame() {
		released = lifted;
		lifted = false;
	}

	public static boolean isReleased() {
		return released;
	}

	public static boolean isInCircle(int centerX, int centerY, int radius) {
		int dx = x - centerX;
		int dy = y - centerY;
		return dx * dx + dy * dy <= radius * radius;
	}
}
