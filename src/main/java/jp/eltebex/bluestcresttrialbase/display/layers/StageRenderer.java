/*
 * Records the stage-select map layer's state without drawing anything. fadeIn and fadeOut only set
 * shown, and showStageA to showStageD set view to 1 to 4. init hides the layer and returns view to
 * 0 but leaves loaded as it was, and updateCamera and drawFrame have empty bodies.
 */
package jp.eltebex.bluestcresttrialbase.display.layers;

/**
 * ステージセレクトのマップ描画レイヤーの状態。GL 描画はないので、呼び出し側が設定した状態だけを保持する。
 */
public class StageRenderer {
	public static boolean loaded;
	/** 表示中なら true */
	public static boolean shown;
	/** 表示中のビュー（0 なし、1〜4 が A〜D） */
	public static int view;

	public static void load() {
		loaded = true;
	}

	public static void init() {
		shown = false;
		view = 0;
	}

	public static void fadeIn() {
		shown = true;
	}

	public static void fadeOut() {
		shown = false;
	}

	public static void updateCamera() {
	}

	public static void drawFrame() {
	}

	public static void showStageA() {
		view = 1;
	}

	public static void showStageB() {
		view = 2;
	}

	public static void showStageC() {
		view = 3;
	}

	public static void showStageD() {
		view = 4;
	}
}
