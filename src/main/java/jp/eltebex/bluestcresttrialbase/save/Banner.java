/*
 * Tracks banner visibility, placement and position without fetching any ads. updateBanner makes
 * the banner visible exactly when a placement has been set.
 */
package jp.eltebex.bluestcresttrialbase.save;

/**
 * 広告バナーの表示位置。広告は取得しない。
 */
public class Banner {
	/** ロード中にバナーが通る位置（1フレーム1行、x と y） */
	public static final int[][] frames = new int[60][2];

	static {
		// 画面下の外から 2px ずつ上がり、画面下端に収まる
		for (int i = 0; i < frames.length; i++) {
			frames[i][0] = 0;
			// Row i holds x 0 and y 480 − 2i, so row 0 sits at y 480 and row 59 at y 362.
			frames[i][1] = 480 - i * 2;
		}
	}

	public static boolean visible;
	/** 表示場所の名前 */
	public static String placement;
	public static int x;
	public static int y;

	public static void loadBanner() {
		reset();
	}

	public static void reset() {
		placement = null;
		x = 0;
		y = 0;
	}

	public static void setBannerVisible(boolean visible) {
		Banner.visible = visible;
	}

	public static void moveBanner(int x, int y) {
		Banner.x = x;
		Banner.y = y;
	}

	public static void showBanner(String placement) {
		Banner.placement = placement;
	}

	/** 表示場所に合わせてバナーを出す */
	public static void updateBanner() {
		visible = placement != null;
	}
}
