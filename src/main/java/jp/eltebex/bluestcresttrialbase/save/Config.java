/*
 * Sets the screen and bonus flags once loading ends, and answers which indices have hint pages.
 */
package jp.eltebex.bluestcresttrialbase.save;

import jp.eltebex.bluestcresttrialbase.logic.Initializer;
import jp.eltebex.estive.android.gl.ScreenSize;

/**
 * ロード後の設定。
 */
public class Config {
	/** お試し版のステージ制限（常に有効） */
	public static final boolean active = true;
	/** 800×480 以下の小さい画面 */
	public static boolean smallScreen;
	/** ボーナスキー有効 */
	public static boolean bonusEnabled;

	/** ロードの最後に設定を反映します。 */
	public static void applyConfig() {
		// Both limits must hold: 800×480 and 640×480 count as small, but 854×480 does not.
		smallScreen = ScreenSize.getWidth() <= 800 && ScreenSize.getHeight() <= 480;
		bonusEnabled = SaveDataStore.getMessageInfo(48) == 1;
	}

	/** ステージ 1 以降にヒントがある */
	public static boolean hasHint(int index) {
		// True for 1 to 17 with the current stage count; 0 and negative indices get no hint.
		return index >= 1 && index <= Initializer.getStageCount();
	}

	/** ヒントのページ */
	public static String hintFor(int index) {
		return "http://game.example/hint/" + index + ".html";
	}
}
