/*
 * Gives the fixed stage count, runs start-up setup through HudScreen.init and reads the two stage
 * indices shown under the toggles straight from SaveDataStore.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.hud.HudScreen;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;

/**
 * ステージ数と起動時の初期化。
 */
public class Initializer {
	/** ステージ数（ステージ 1〜17） */
	private static final int STAGE_COUNT = 17;

	public static int getStageCount() {
		// Config.hasHint uses this count as its upper bound.
		return STAGE_COUNT;
	}

	/** 各スプライトを初期化 */
	public static void initAll() {
		HudScreen.init();
	}

	/** トグルAの下に出す数（ステージ指定インデックスA） */
	public static int getIconA() {
		return SaveDataStore.getStageIndexA();
	}

	/** トグルBの下に出す数（ステージ指定インデックスB） */
	public static int getIconB() {
		return SaveDataStore.getStageIndexB();
	}
}
