/*
 * Runs one fade at a time as a darkness level from 0 to 1. showHud sets the fade's length and
 * direction, and each updateHud call moves it one step until the frame count is reached.
 */
package jp.eltebex.bluestcresttrialbase.save;

/**
 * 画面のフェード。スタイル 10〜19 は暗くし、20〜24 は明るくする。
 */
public class HudBar {
	/** 最後のスタイル */
	private static int style;
	/** フェードのフレーム数 */
	private static int frames;
	/** 経過フレーム数 */
	private static int frame;
	/** 暗さ（0 透明〜1 真っ暗） */
	public static float level;

	public static void resetHud() {
		clearHud();
	}

	public static void loadHud() {
		clearHud();
	}

	public static void clearHud() {
		frames = 0;
		frame = 0;
		level = 0f;
	}

	public static void showHud(int frames, int style) {
		HudBar.frames = frames;
		HudBar.style = style;
		frame = 0;
		level = style >= 20 ? 1f : 0f;
	}

	public static void updateHud() {
		if (frame < frames) {
			frame++;
			float done = (float) frame / frames;
			// Example with 4 frames: style 20 steps 1 → 0.75, 0.5, 0.25, 0, and style 10 steps 0 →
			// 0.25, 0.5, 0.75, 1. With 0 frames this never runs and the start level stays.
			level = style >= 20 ? 1f - done : done;
		}
	}

	public static int getHudState() {
		return style;
	}
}
