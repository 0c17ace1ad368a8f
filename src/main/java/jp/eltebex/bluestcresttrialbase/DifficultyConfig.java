/*
 * Holds build-wide flags and a one-slot reservation of the next scene. A caller stores 1 (title),
 * 2 (stage select) or 3 (stage) with setNextScene, then commitScene builds that scene and hands it
 * to GooglePlayGameActivity.changeScene. A commit keeps the reservation, and only releaseScene
 * sets it back to 0.
 */
package jp.eltebex.bluestcresttrialbase;

import jp.eltebex.bluestcresttrialbase.wheel.StageScene;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;
import jp.eltebex.bluestcresttrialbase.wheel.WheelSelectScreen;
import jp.eltebex.estive.android.GooglePlayGameActivity;

/**
 * ビルド設定と次のシーンの予約。
 * シーン番号: 1 タイトル、2 ステージセレクト、3 ステージ。
 */
public class DifficultyConfig {
	/** 難易度設定 */
	public static int difficulty = 0;
	/** 版の種類 */
	public static int variant = 0;
	/** モード */
	public static int mode = 0;
	/** ライト版 */
	public static boolean lite = false;
	/** ボーナス有効 */
	public static boolean bonusEnabled = false;

	/** 予約中のシーン（0 は予約なし） */
	private static int nextScene = 0;

	/** 次のシーンを予約します。 */
	public static void setNextScene(int scene) {
		nextScene = scene;
	}

	/** 予約中のシーンを返します。 */
	public static int getState() {
		return nextScene;
	}

	/** リザーブされた次のシーンを適用します。 */
	public static void commitScene() {
		// Any other value, including the cleared 0, leaves the current scene running.
		switch (nextScene) {
		case 1:
			GooglePlayGameActivity.changeScene(new TitleScene());
			break;
		case 2:
			GooglePlayGameActivity.changeScene(new WheelSelectScreen());
			break;
		case 3:
			GooglePlayGameActivity.changeScene(new StageScene());
			break;
		default:
			break;
		}
	}

	/** シーンの予約を解除します。 */
	public static void releaseScene() {
		nextScene = 0;
	}
}
