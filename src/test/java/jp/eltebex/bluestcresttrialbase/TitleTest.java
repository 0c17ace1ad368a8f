/*
 * Drives the title scene from saved states and checks where start, back, help, menu and the touch
 * areas lead, along with the first-play notice and the sign-in prompt.
 */
package jp.eltebex.bluestcresttrialbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.save.Config;
import jp.eltebex.bluestcresttrialbase.save.MessageTable;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.StageScene;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;
import jp.eltebex.bluestcresttrialbase.wheel.WheelSelectScreen;
import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.gl.GLSettings;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@After
	public void restore() {
		// lite is static and would otherwise carry over into later tests.
		DifficultyConfig.lite = false;
	}

	/** The title, past its first 15 frames, on a save whose first-play notice was read. */
	private static Game title(Object... save) {
		// Written in its own call before the test's values, so a test that passes
		// BluestMessageInfo50 overrides it.
		Game.save("BluestMessageInfo50", 1);
		Game.save(save);
		return new Game().until(TitleScene.class).frames(16);
	}

	@Test
	public void firstPlayAsksThenYesStartsTheTrialStage() {
		Game game = title();
		// Slot 4 is start; on a fresh save it first asks a question, which appears one frame
		// later.
		game.button(4).frames(1);
		assertTrue(MessageTable.isActive());
		game.answer(true).until(StageScene.class);
		assertTrue(game.scene() instanceof StageScene);
		assertEquals(0, SaveDataStore.getPlayStage());
		assertTrue(SaveDataStore.isTrialFlag());
		assertEquals(1, SaveDataStore.getStageIndexA());
		assertEquals(5, SaveDataStore.getStageIndexB());
		assertEquals(0, Game.preferences().getInt("BluestPlayStage", -1));
	}

	@Test
	public void firstPlayNoStartsStageOne() {
		Game game = title();
		game.button(4).frames(1).answer(false).until(StageScene.class);
		assertTrue(game.scene() instanceof StageScene);
		assertEquals(1, SaveDataStore.getPlayStage());
		assertFalse(SaveDataStore.isTrialFlag());
		assertEquals(3, SaveDataStore.getStageIndexB());
	}

	@Test
	public void startGoesToTheStageSelectWhenMoreThanOneStageIsOpen() {
		Game game = title("BluestStageOpenCount", 2);
		game.button(4).until(WheelSelectScreen.class);
		assertTrue(game.scene() instanceof WheelSelectScreen);
	}

	@Test
	public void startResumesStageZeroWhileTheSelectedTypeIsBelowItsLevel() {
		// playCount must be a Long, because save stores only Longs with putLong; as an Integer it
		// would be written with a different type.
		Game game = title("playCount", 2L, "BluestBootBonusValue", 1000, "BluestSelectForceP", 8);
		game.button(4).until(StageScene.class);
		assertTrue(game.scene() instanceof StageScene);
		assertTrue(SaveDataStore.isResumeFlag());
		assertEquals(0, SaveDataStore.getPlayStage());
		assertEquals(0, SaveDataStore.getStageIndexA());
		assertEquals(3, SaveDataStore.getStageIndexB());
	}

	@Test
	public void onTheSmallScreenTypeNNeedsOnlyLevelTen() {
		Game game = title("playCount", 2L, "BluestBootBonusValue", 1000, "BluestSelectForceP", 4,
				"BluestSkillForceLevelN", 15, "BluestStageOpenCount", 2);
		// Relies on the default test screen counting as small under Config.applyConfig.
		assertTrue(Config.smallScreen);
		game.button(4).until(WheelSelectScreen.class);
		assertTrue(game.scene() instanceof WheelSelectScreen);
		assertFalse(SaveDataStore.isResumeFlag());
	}

	@Test
	public void screenStateTwentyOneWithoutTheCentreIconOrTheLinkButtonKeepsRunning() {
		Game game = title();
		// The first half has no assertion: it only has to get through two frames of screen state
		// 21 on a large screen without throwing.
		Config.smallScreen = false;
		DifficultyConfig.setNextScene(1);
		// Committing scene 1 again builds a new title scene over the running one.
		DifficultyConfig.commitScene();
		SaveDataStore.setScreenState(21);
		game.frames(2);
		Config.smallScreen = true;
		// lite is set before title(), so the second title scene is built in lite mode.
		DifficultyConfig.lite = true;
		game = title();
		SaveDataStore.setScreenState(21);
		game.frames(2);
		assertTrue(game.scene() instanceof TitleScene);
	}

	@Test
	public void backAsksToExitAndYesFinishes() {
		Game game = title();
		// Back asks a question; answering no keeps the app running, and slot 6 asks again, this
		// time answered yes.
		game.back().frames(1);
		assertTrue(MessageTable.isActive());
		game.answer(false).frames(1);
		assertFalse(game.finished());
		game.button(6).frames(1).answer(true).frames(1);
		assertTrue(game.finished());
	}

	@Test
	public void helpTurnsOnGLSettingsAndMenuRunsTheIntro() {
		// Disabled first, so the assertion proves that slot 5 turned it on.
		GLSettings.setEnabled(false);
		Game game = title();
		game.button(5);
		assertTrue(GLSettings.enabled);
		// Menu queues the intro message, which appears on the following frame.
		game.menu().frames(1);
		assertTrue(MessageTable.isActive());
	}

	@Test
	public void touchAreasOpenTheirPages() {
		Game game = title();
		game.tap(630, 430);
		assertEquals("http://game.example/", game.openedPage());
		game.tap(640, 50);
		assertEquals("market://details?id=com.example.impact", game.openedPage());
		// The third area opens nothing unless BluestServerStatus is 1, as the next test shows.
		game.tap(520, 430);
		assertNull(game.openedPage());
		assertFalse(game.finished());
	}

	@Test
	public void theThirdAreaNeedsServerStatusAndFinishes() {
		// With server status 1, the same tap opens a page and finishes the activity.
		Game game = title("BluestServerStatus", 1);
		game.tap(520, 430);
		assertEquals("market://details?id=com.example.dual", game.openedPage());
		assertTrue(game.finished());
	}

	@Test
	public void firstPlayShowsNoticeFiftyOnceAndNotInLite() {
		// Built without title(), so the notice is still unread; it appears within 11 frames of the
		// title.
		Game game = new Game().until(TitleScene.class).frames(11);
		assertTrue(MessageTable.isActive());
		game.answer(true).frames(1);
		assertEquals(1, SaveDataStore.getMessageInfo(50));

		DifficultyConfig.lite = true;
		// Reset so that only lite differs between the two runs.
		Game.save("BluestMessageInfo50", 0);
		game = new Game().until(TitleScene.class).frames(11);
		assertFalse(MessageTable.isActive());
	}

	@Test
	public void signInPromptAfterStageOneClearSignsIn() {
		// A play count of 2 and one stage 1 clear bring up the sign-in question within 16 frames
		// of the title.
		Game.save("playCount", 2L, "BluestStageClearCount_1", 1);
		Game game = new Game().until(TitleScene.class).frames(16);
		assertTrue(MessageTable.isActive());
		assertFalse(GooglePlayGameActivity.isSignedIn());
		game.answer(true).frames(1);
		assertTrue(GooglePlayGameActivity.isSignedIn());
	}
}
