package jp.eltebex.estive.android.gl;

/**
 * Stand-in for the estive engine's screen metrics (the engine is not rebuilt): the game screen is
 * 800×480 at scale 1, so no anchor moves a sprite.
 */
public class Screen {

	public static int getWidth() {
		return 800;
	}

	public static int getHeight() {
		return 480;
	}

	public static float getScale() {
		return 1.0f;
	}

	/** GL's origin is at the bottom: the screen height in GL units. */
	public static float getBaseY() {
		return getHeight() * getScale();
	}

	public static int getAnchorOffsetX(int anchor) {
		return 0;
	}

	public static int getAnchorOffsetY(int anchor) {
		return 0;
	}

	/** Align 1 puts x at the right edge, 2 at the centre; others at the left. */
	public static int getAlignOffsetX(int align, int width) {
		if (align == 1) return -width;
		if (align == 2) return -width / 2;
		return 0;
	}

	public static int getAlignOffsetY(int align, int height) {
		return 0;
	}
}
