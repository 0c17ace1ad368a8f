/*
 * Scene 3. On creation it computes the score, copies force, stage and rank from the save into
 * BaseScreen, and sets up the HUD. Each update refreshes the HUD and returns to the stage select
 * when the back key is pressed.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.hud.HudScreen;
import jp.eltebex.bluestcresttrialbase.logic.ScoreCalculator;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.estive.android.GameScene;
import jp.eltebex.estive.android.input.KeyInput;

/**
 * ステージのシーン（シーン3）。セーブデータから HUD を表示し、戻るキーでステージセレクトへ戻る。
 */
public class StageScene extends GameScene {

	@Override
	public void onCreate() {
		ScoreCalculator.calculateScore();
		BaseScreen.levelGroup = SaveDataStore.getSelectForceP();
		BaseScreen.stageNumber = SaveDataStore.getPlayStage();
		BaseScreen.rankLevel = SaveDataStore.getBluestRank();
		HudScreen.setup();
	}

	@Override
	public void onUpdate() {
		HudScreen.update();
		if (KeyInput.available && KeyInput.isBackPressed()) {
			// Reserve, then commit; onDestroy clears the reservation again.
			DifficultyConfig.setNextScene(2);
			DifficultyConfig.commitScene();
		}
	}

	@Override
	public void onDestroy() {
		DifficultyConfig.releaseScene();
	}
}
