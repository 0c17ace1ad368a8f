/*
 * Checks which achievement ids and leaderboard scores reach the stubbed GooglePlayGameActivity
 * lists for a given save. Sends happen in three ways: on sign-in from the wheel, on saveSettings
 * while signed in, or on direct calls to syncAchievements and submitScores. Both lists start empty
 * in each test. DifficultyConfig.variant switches to another set of ids and is reset to 0
 * afterwards.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.Game;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;
import jp.eltebex.bluestcresttrialbase.wheel.WheelSelectScreen;
import jp.eltebex.estive.android.GooglePlayGameActivity;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	@After
	public void restore() {
		DifficultyConfig.variant = 0;
	}

	/**
	 * Each sent score is a pair of board index and value, joined as "board:value" so that whole
	 * lists compare as strings.
	 */
	private static List<String> scores() {
		List<String> sent = new ArrayList<>();
		for (long[] score : GooglePlayGameActivity.scores) {
			sent.add(score[0] + ":" + score[1]);
		}
		return sent;
	}

	@Test
	public void signingInOnTheWheelSendsWhatTheSaveDataEarned() {
		Game.save("BluestMessageInfo50", 1, "BluestMessageInfo97", 1, "BluestStageOpenCount", 3,
				"BluestStageClearCount_1", 1, "BluestForceExpGreen", 20000, "BluestForceExpBlue", 20000, "BluestKillAllRecord_2", 1,
				"BluestBestTimeRecordTotal_1", 123456L, "BluestBestTimeRecordTotal_4", 1000L,
				"BluestBestLinkRecordAct1_1", 77);
		Game game = new Game().until(TitleScene.class).frames(16);
		game.button(4).until(WheelSelectScreen.class).frames(16);
		// Reaching the wheel alone sends nothing; only the sign-in tap below does.
		assertTrue(GooglePlayGameActivity.achievements.isEmpty());
		assertTrue(GooglePlayGameActivity.scores.isEmpty());
		game.tap(570, 442);
		assertEquals(Arrays.asList(1, 5, 7, 9), GooglePlayGameActivity.achievements);
		// Times arrive rounded down to a multiple of ten: 123456 is sent as 123450.
		assertEquals(Arrays.asList("0:123450", "3:1000", "4:77"), scores());
	}

	@Test
	public void savingWhileSignedInSendsAndSignedOutSendsNothing() {
		new Game();
		SaveDataStore.setStageClearCount(3, 1);
		SaveDataStore.saveSettings();
		// While signed out, saving sends nothing. The same save after signIn sends achievement 3
		// for the stage clear count.
		assertTrue(GooglePlayGameActivity.achievements.isEmpty());
		GooglePlayGameActivity.signIn();
		SaveDataStore.saveSettings();
		assertEquals(Arrays.asList(3), GooglePlayGameActivity.achievements);
	}

	@Test
	public void thresholdsLeaveOutWhatIsNotEarned() {
		new Game();
		GooglePlayGameActivity.signIn();
		// Most values sit just outside what would earn them: green experience 19999 against the
		// 20000 that counts in the first test, best times of 0 and 5999000, and an act-one link of
		// 50. Only the act-three link of 60 is sent.
		SaveDataStore.setForceExpGreen(19999);
		SaveDataStore.setKillAllRecord(1, 2);
		SaveDataStore.setBestTimeTotal(1, 0);
		SaveDataStore.setBestTimeTotal(2, 5999000);
		SaveDataStore.setBestLinkAct1(4, 50);
		SaveDataStore.setBestLinkAct3(2, 60);
		Achievements.syncAchievements();
		Achievements.submitScores();
		assertTrue(GooglePlayGameActivity.achievements.isEmpty());
		assertEquals(Arrays.asList("9:60"), scores());
	}

	@Test
	public void variantTwoSendsTheBasicSetAndStageBoards() {
		new Game();
		DifficultyConfig.variant = 2;
		GooglePlayGameActivity.signIn();
		SaveDataStore.setStageClearCount(0, 1);
		SaveDataStore.setStageClearCount(7, 1);
		SaveDataStore.setKillAllRecord(7, 1);
		SaveDataStore.setForceExpGreen(20000);
		SaveDataStore.setBestTimeTotal(7, 98765);
		SaveDataStore.setBestTimeTotal(8, 5000);
		SaveDataStore.setBestLinkAct1(1, 77);
		Achievements.syncAchievements();
		Achievements.submitScores();
		// Under variant 2 the same kinds of record map to other ids and boards, and 98765 is again
		// sent as 98760.
		assertEquals(Arrays.asList(0, 7, 14), GooglePlayGameActivity.achievements);
		assertEquals(Arrays.asList("6:98760"), scores());
	}
}
