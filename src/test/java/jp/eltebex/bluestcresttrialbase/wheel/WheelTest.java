/*
 * Drives the stage select wheel under Robolectric through the Game test harness. Each test saves
 * preference key/value pairs, walks from the title into WheelSelectScreen, presses pad slots, taps
 * screen points or the back key, runs frames, and then reads static state on WheelSelectScreen,
 * SaveDataStore, MessageTable and the stub GooglePlayGameActivity. As the tests bear out, slot 1
 * steps forward, 3 steps back, 2 chooses, 4 is info and 6 leaves. Since that state is static,
 * results depend on the starting save and on DifficultyConfig.difficulty, which restore puts back
 * to 0.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.Game;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.display.layers.StageRenderer;
import jp.eltebex.bluestcresttrialbase.save.MessageTable;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.GLSprite;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

	@After
	public void restore() {
		// difficulty is static, so a test that raises it would otherwise move the trial lock for
		// every test run after it.
		DifficultyConfig.difficulty = 0;
	}

	/** The stage select reached from the title, past its first 15 frames. */
	private static Game wheel(Object... save) {
		// These pairs are saved first so that the caller's pairs, saved after them, can replace
		// them, as the open count of 17 does in later tests.
		Game.save("BluestMessageInfo50", 1, "BluestStageOpenCount", 3);
		Game.save(save);
		Game game = new Game().until(TitleScene.class).frames(16);
		// Slot 4 on the title is the press that opens the wheel.
		return game.button(4).until(WheelSelectScreen.class).frames(16);
	}

	/** Presses a pad slot and lets a wheel step finish. */
	private static void step(Game game, int slot) {
		game.button(slot).frames(7);
	}

	private static GLSprite spriteOf(int image) {
		// drawList is the same list object as spriteList, which the stub empties at each scene
		// change, so only the current scene's sprites are searched. The first sprite whose texture
		// has the image id wins, and null means none has it.
		for (GLSprite sprite : GLSurfaceViewManager.drawList) {
			if (sprite.texture.id == image) return sprite;
		}
		return null;
	}

	@Test
	public void nextStepSelectsTheNextStageAndScrollsTheMap() {
		Game game = wheel();
		step(game, 1);
		// With no saved play stage the wheel starts at entry 1, so slot 1 moves it to 2 and also
		// saves 2 as the play stage.
		assertEquals(2, WheelSelectScreen.selectedIndex);
		assertEquals(2, SaveDataStore.getPlayStage());
		game.frames(20);
		// normalTable[2] scrolls to x 6000: the map sits at (55000 - 5999) / 100
		assertEquals(490, ((jp.eltebex.estive.android.gl.sprite.Sprite) spriteOf(ImageIds.WORLD_MAP)).x);
		step(game, 3);
		assertEquals(1, WheelSelectScreen.selectedIndex);
	}

	@Test
	public void stepsStayInOpenStagesAndWrapOnlyWhenAllAreOpen() {
		Game game = wheel("BluestPlayStage", 3);
		step(game, 1);
		// With 3 stages open, entry 3 is the last one reachable, so a forward step there stays put
		// instead of wrapping to 0, and a backward step from 0 stays at 0.
		assertEquals(3, WheelSelectScreen.selectedIndex);
		game = wheel("BluestPlayStage", 0);
		step(game, 3);
		assertEquals(0, WheelSelectScreen.selectedIndex);
		game = wheel("BluestPlayStage", 0, "BluestStageOpenCount", 17);
		step(game, 3);
		// With 17 open, every entry is reachable and the wheel wraps both ways: back from 0 to 17,
		// and forward from 17 to 0.
		assertEquals(17, WheelSelectScreen.selectedIndex);
		step(game, 1);
		assertEquals(0, WheelSelectScreen.selectedIndex);
	}

	@Test
	public void trialLockRefusesTheFifthStageAndOffersTheFullGame() {
		Game game = wheel("BluestPlayStage", 4, "BluestStageOpenCount", 17);
		step(game, 1);
		// At difficulty 0, entry 4 is the last one the trial allows. The step to 5 is refused, the
		// selection stays at 4 and a message opens; answering yes opens the full-game page and
		// finishes the game.
		assertEquals(4, WheelSelectScreen.selectedIndex);
		assertTrue(MessageTable.isActive());
		game.answer(true).frames(1);
		assertEquals("market://details?id=com.example.fullgame", game.openedPage());
		assertTrue(game.finished());
	}

	@Test
	public void trialLockMovesWithDifficultyAndScreenState() {
		DifficultyConfig.difficulty = 2;
		Game game = wheel("BluestPlayStage", 7, "BluestStageOpenCount", 17);
		step(game, 1);
		// The lock follows difficulty: the last allowed entry is 7 at difficulty 2 and 3 at
		// difficulty 1. Answering no closes the message without finishing the game.
		assertEquals(7, WheelSelectScreen.selectedIndex);
		game.answer(false).frames(1);
		assertFalse(game.finished());

		DifficultyConfig.difficulty = 1;
		game = wheel("BluestPlayStage", 4, "BluestStageOpenCount", 17);
		// A saved play stage beyond the lock is pulled back on entry, so 4 becomes 3 at difficulty
		// 1.
		assertEquals(3, WheelSelectScreen.selectedIndex);
		step(game, 1);
		assertEquals(3, WheelSelectScreen.selectedIndex);
		assertTrue(MessageTable.isActive());
	}

	@Test
	public void chooseStoresTheTrialSetUpForEntryZeroAndStartsTheStage() {
		Game game = wheel("BluestPlayStage", 0);
		game.button(2).until(StageScene.class);
		// Entry 0 alone stores the trial set-up: trial flag on, index A 1, index B 5, and play
		// stage 0 saved.
		assertTrue(game.scene() instanceof StageScene);
		assertTrue(SaveDataStore.isTrialFlag());
		assertEquals(1, SaveDataStore.getStageIndexA());
		assertEquals(5, SaveDataStore.getStageIndexB());
		assertEquals(0, Game.preferences().getInt("BluestPlayStage", -1));
	}

	@Test
	public void chooseStoresTheNormalSetUpForOtherEntries() {
		Game game = wheel("BluestPlayStage", 2);
		game.button(2).frames(11);
		// Eleven frames after the choose press are enough to reach StageScene.
		assertTrue(game.scene() instanceof StageScene);
		assertFalse(SaveDataStore.isTrialFlag());
		assertEquals(3, SaveDataStore.getStageIndexB());
		assertEquals(2, SaveDataStore.getPlayStage());
	}

	@Test
	public void vibrationFlagOpensTheActWheelWhoseChoiceIsIndexA() {
		Game game = wheel("BluestSettingActSelect", 1);
		// BluestSettingActSelect 1 makes the toggle at x 600 live, and turning it on sets the
		// vibration flag. Choosing then opens the act wheel (phase 31) instead of starting the
		// stage, and its choice becomes index A: one step forward from 1 gives 2.
		game.tap(600, 100);
		assertTrue(SaveDataStore.isVibrationFlag());
		game.button(2).frames(1);
		assertEquals(31, WheelSelectScreen.phase);
		step(game, 1);
		game.button(2).until(StageScene.class);
		assertEquals(2, SaveDataStore.getStageIndexA());

		game = wheel("BluestSettingActSelect", 1);
		// The act wheel keeps its position across back. Stepped back to 0, left with back (phase
		// 10), reopened after 11 frames and chosen at once, it still gives index A 0.
		game.tap(600, 100).button(2).frames(1);
		step(game, 3);
		game.back();
		assertEquals(10, WheelSelectScreen.phase);
		game.frames(11).button(2).frames(1);
		game.button(2).until(StageScene.class);
		assertEquals(0, SaveDataStore.getStageIndexA());
	}

	@Test
	public void togglesFlipTheirFlagsAndImages() {
		Game game = wheel("BluestSettingStageEdit", 1, "BluestSettingActSelect", 1, "BluestSettingEnemyLvSelect", 1);
		// Each setting makes one toggle live. Each tap at x 490 flips the fullscreen flag and
		// toggle A's image, x 600 turns toggle B on, and x 740 cycles the retry count 0 → 1 → 2 →
		// 0, with image C following it.
		game.tap(490, 100);
		assertTrue(SaveDataStore.isFullscreenFlag());
		assertEquals(ImageIds.TOGGLE_A_ON, WheelSelectScreen.toggleASprite.texture.id);
		game.tap(490, 100);
		assertFalse(SaveDataStore.isFullscreenFlag());
		assertEquals(ImageIds.TOGGLE_A_OFF, WheelSelectScreen.toggleASprite.texture.id);
		game.tap(600, 100);
		assertEquals(ImageIds.TOGGLE_B_ON, WheelSelectScreen.toggleBSprite.texture.id);
		int[] retries = {1, 2, 0};
		int[] images = {ImageIds.TOGGLE_C_1, ImageIds.TOGGLE_C_2, ImageIds.TOGGLE_C_0};
		for (int i = 0; i < 3; i++) {
			game.tap(740, 100);
			assertEquals(retries[i], SaveDataStore.getRetryCount());
			assertEquals(images[i], WheelSelectScreen.toggleCSprite.texture.id);
		}
	}

	@Test
	public void togglesAreOffUnlessTheSaveDataEnablesThem() {
		Game game = wheel();
		// Without those settings, the same three taps change nothing.
		game.tap(490, 100).tap(600, 100).tap(740, 100);
		assertFalse(SaveDataStore.isFullscreenFlag());
		assertFalse(SaveDataStore.isVibrationFlag());
		assertEquals(0, SaveDataStore.getRetryCount());
	}

	@Test
	public void infoRunsTheExitAnimation() {
		Game game = wheel("BluestSettingSysOutSaveData", 1);
		// With BluestSettingSysOutSaveData set, info runs the exit animation: after 8 frames the
		// phase is 20, StageRenderer.view is 1 and shown is false.
		game.button(4).frames(8);
		assertEquals(20, WheelSelectScreen.phase);
		assertEquals(1, StageRenderer.view);
		assertFalse(StageRenderer.shown);

		DifficultyConfig.difficulty = 2;
		game = wheel();
		// Without that setting and at difficulty 2, info instead opens a message within one frame
		// and sets phase 11.
		game.button(4).frames(1);
		assertTrue(MessageTable.isActive());
		assertEquals(11, WheelSelectScreen.phase);
	}

	@Test
	public void achievementsAndLeaderboardsSignInThenShow() {
		Game game = wheel();
		// The first tap at 570 only signs in, which the stub does at once. Once signed in, 570
		// shows achievements and 660 shows leaderboards, and each is recorded in shown.
		game.tap(570, 442);
		assertTrue(GooglePlayGameActivity.isSignedIn());
		assertTrue(GooglePlayGameActivity.shown.isEmpty());
		game.tap(570, 442).tap(660, 442);
		assertEquals(java.util.Arrays.asList("achievements", "leaderboards"), GooglePlayGameActivity.shown);
	}

	@Test
	public void hintAreaOpensTheEntrysHintPage() {
		Game game = wheel();
		// The hint area opens the page numbered after the selected entry, which is 1 by default.
		game.tap(530, 300);
		assertEquals("http://game.example/hint/1.html", game.openedPage());
	}

	@Test
	public void backReturnsToTheTitle() {
		Game game = wheel();
		// After back, the wheel is still the scene 19 frames later, and the 20th frame brings up
		// the title; slot 6 also leaves for the title.
		game.back().frames(19);
		assertTrue(game.scene() instanceof WheelSelectScreen);
		game.frames(1);
		assertTrue(game.scene() instanceof TitleScene);
		game = wheel();
		game.button(6).until(TitleScene.class);
		assertTrue(game.scene() instanceof TitleScene);
	}
}
