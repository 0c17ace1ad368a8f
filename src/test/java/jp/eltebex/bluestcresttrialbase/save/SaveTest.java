/*
 * Exercises SaveDataStore against Game.preferences(). It covers defaults on first start, reloading
 * on later starts, round trips through a Bundle, the experience cap, counters muted by the sound
 * flag, printStatus, and the boot bonus taken from the time server. Each new Game() reloads from
 * preferences, so a test calls saveSettings() before starting again to see its values kept.
 * Game.save seeds keys before a start. The last three tests depend on a TimeServer that runs
 * unless stopped.
 */
package jp.eltebex.bluestcresttrialbase.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.Game;
import timeserver.TimeServer;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private static long now() {
		// Seconds, the unit in which the boot time is stored and compared.
		return System.currentTimeMillis() / 1000;
	}

	@Test
	public void firstStartStoresDefaultsAndLaterStartsKeepWhatWasSaved() {
		new Game();
		// A fresh start writes defaults for these keys, so each read finds a value instead of the
		// -1 fallback.
		assertEquals(1, Game.preferences().getInt("BluestStageOpenCount", -1));
		assertEquals(10501, Game.preferences().getInt("BluestForceExpGreen", -1));
		assertEquals(5999000L, Game.preferences().getLong("BluestBestTimeRecordTotal_17", -1));
		assertEquals(0, Game.preferences().getInt("BluestMessageInfo98", -1));
		assertEquals(0, Game.preferences().getInt("BluestForceRunCount_40", -1));

		SaveDataStore.setStageOpenCount(5);
		SaveDataStore.setKillAllRecord(3, 1);
		SaveDataStore.setMessageInfo(76, 1);
		SaveDataStore.setContinueCount(4);
		// Without this save, none of the values set above would survive the new Game.
		SaveDataStore.saveSettings();
		new Game();
		assertEquals(5, SaveDataStore.getStageOpenCount());
		assertEquals(1, SaveDataStore.getKillAllRecord(3));
		assertEquals(1, SaveDataStore.getMessageInfo(76));
		assertEquals(1, SaveDataStore.getContinueCount());
	}

	@Test
	public void bundleRoundTripsEveryKey() {
		new Game();
		SaveDataStore.setBootBonusValue(321);
		SaveDataStore.setSelectForce(5, 6, 7, 8);
		SaveDataStore.setSkillLevelS(42);
		// Adding 33000 fills experience to the 32000 cap and leaves 1000 as overflow, which the
		// bundle carries too.
		SaveDataStore.addExpB(33000);
		SaveDataStore.setBestTimeAct3(17, 123456L);
		SaveDataStore.setBestLinkAct2(1, 9);
		SaveDataStore.setStageContinueCount(2, 3);
		SaveDataStore.setForceRunCount(40, 11);
		SaveDataStore.setMessageInfo(98, 1);
		SaveDataStore.incrementPlayerKill();
		SaveDataStore.setServerStatus(2);
		SaveDataStore.saveSettings();
		Bundle bundle = SaveDataStore.toSaveBundle();

		new Game();
		// Clearing preferences shows that loadFromBundle both restores the values in memory and
		// writes them back; the last two checks read them from preferences.
		Game.preferences().edit().clear().commit();
		SaveDataStore.loadFromBundle(bundle);
		assertEquals(321, SaveDataStore.getBootBonusValue());
		assertEquals(8, SaveDataStore.getSelectForceP());
		assertEquals(42, SaveDataStore.getSkillLevelS());
		assertEquals(1000, SaveDataStore.getExpOverB());
		assertEquals(123456L, SaveDataStore.getBestTimeAct3(17));
		assertEquals(9, SaveDataStore.getBestLinkAct2(1));
		assertEquals(3, SaveDataStore.getStageContinueCount(2));
		assertEquals(11, SaveDataStore.getForceRunCount(40));
		assertEquals(1, SaveDataStore.getMessageInfo(98));
		assertEquals(1, SaveDataStore.getPlayerKill());
		assertEquals(2, SaveDataStore.getServerStatus());
		assertEquals(123456L, Game.preferences().getLong("BluestBestTimeRecordAct3_17", -1));
		assertEquals(1, Game.preferences().getInt("BluestMessageInfo98", -1));
	}

	@Test
	public void aBundleLeavesUnsavedCountersAndMessagesToTheNextSave() {
		new Game();
		SaveDataStore.setStageContinueCount(2, 3);
		SaveDataStore.setMessageInfo(98, 1);
		// Building a bundle does not stop these values from being written; saveSettings still
		// stores them.
		SaveDataStore.toSaveBundle();
		SaveDataStore.saveSettings();
		assertEquals(3, Game.preferences().getInt("BluestStageContinueCount_2", -1));
		assertEquals(1, Game.preferences().getInt("BluestMessageInfo98", -1));
	}

	@Test
	public void experienceIsCappedAt32000WithTheRestCarriedOver() throws Exception {
		for (String type : new String[] {"N", "G", "R", "B", "S"}) {
			Method set = SaveDataStore.class.getMethod("setExp" + type, int.class);
			Method add = SaveDataStore.class.getMethod("addExp" + type, int.class);
			Method apply = SaveDataStore.class.getMethod("applyExp" + type);
			Method exp = SaveDataStore.class.getMethod("getExp" + type);
			Method over = SaveDataStore.class.getMethod("getExpOver" + type);
			// Setting experience clamps it at 32000, and adding past the cap moves the rest into
			// overflow. 31000 plus 1500 gives 32000 with 500 over, and a further 39500 makes the
			// overflow 40000.
			set.invoke(null, 40000);
			assertEquals(type, 32000, exp.invoke(null));
			set.invoke(null, 31000);
			add.invoke(null, 1500);
			assertEquals(type, 32000, exp.invoke(null));
			assertEquals(type, 500, over.invoke(null));
			add.invoke(null, 39500);
			assertEquals(type, 40000, over.invoke(null));
			// Applying replaces experience with the overflow, capped at 32000, and keeps the rest
			// as overflow. 40000 becomes 32000 with 8000 left, and a second apply gives 8000 with
			// nothing left.
			apply.invoke(null);
			assertEquals(type, 32000, exp.invoke(null));
			assertEquals(type, 8000, over.invoke(null));
			apply.invoke(null);
			assertEquals(type, 8000, exp.invoke(null));
			assertEquals(type, 0, over.invoke(null));
			// Below the cap, adding is plain addition.
			set.invoke(null, 100);
			add.invoke(null, 50);
			assertEquals(type, 150, exp.invoke(null));
		}
	}

	@Test
	public void playCountersAreNotRecordedWhileTheSoundFlagIsOn() {
		new Game();
		// While the flag is on, the jump, run and chip counters stay at 0, yet the stage clear
		// count still rises.
		SaveDataStore.setSoundFlag(true);
		SaveDataStore.incrementPlayJumpCount();
		SaveDataStore.incrementForceRunCount(3);
		SaveDataStore.addPlayExpChip(5);
		SaveDataStore.incrementStageClearCount(2);
		assertEquals(0, SaveDataStore.getPlayJumpCount());
		assertEquals(0, SaveDataStore.getForceRunCount(3));
		assertEquals(0, SaveDataStore.getPlayExpChip());
		assertEquals(1, SaveDataStore.getStageClearCount(2));
		SaveDataStore.setSoundFlag(false);
		SaveDataStore.incrementPlayJumpCount();
		SaveDataStore.incrementForceRunCount(3);
		SaveDataStore.addPlayExpChip(5);
		assertEquals(1, SaveDataStore.getPlayJumpCount());
		assertEquals(1, SaveDataStore.getForceRunCount(3));
		assertEquals(5, SaveDataStore.getPlayExpChip());
	}

	@Test
	public void printStatusPrintsOnlyWhenSysOutSaveDataIsOne() {
		new Game();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured to check what printStatus writes. The finally block restores
		// System.out even if an assertion fails.
		System.setOut(new PrintStream(printed));
		try {
			// A value of 2 prints nothing. A value of 1 prints each getter with its value, as in
			// "getStageOpenCount :1".
			SaveDataStore.setSysOutSaveData(2);
			SaveDataStore.printStatus();
			assertEquals("", printed.toString());
			SaveDataStore.setSysOutSaveData(1);
			SaveDataStore.printStatus();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("getStageOpenCount :1"));
		assertTrue(printed.toString().contains("getForceRunCount 40 :0"));
	}

	@Test
	public void firstStartTakesTheServerTimeAsBootTime() {
		long before = now();
		// On first start, the stored boot time must lie between the times taken before and after,
		// and the bonus starts at 0.
		new Game();
		long boot = Game.preferences().getLong("BluestBootGameTime", 0);
		assertTrue(boot >= before && boot <= now());
		assertEquals(0, SaveDataStore.getBootBonusValue());
	}

	@Test
	public void laterStartsAddAMinuteBonusUpTo1000() {
		// 6000 seconds is 100 minutes, so the bonus goes from 40 to 140, or 141 if a minute
		// boundary passes during the start. The boot time moves up to now.
		Game.save("BluestBootGameTime", now() - 6000, "BluestBootBonusValue", 40);
		new Game();
		assertTrue(SaveDataStore.getBootBonusValue() >= 140 && SaveDataStore.getBootBonusValue() <= 141);
		assertTrue(SaveDataStore.getBootTime() >= now() - 1);

		// 60000 seconds is 1000 minutes, which would make 1040, so the bonus is held at 1000.
		Game.save("BluestBootGameTime", now() - 60000, "BluestBootBonusValue", 40);
		new Game();
		assertEquals(1000, SaveDataStore.getBootBonusValue());
	}

	@Test
	public void serverDownChangesNothing() throws Exception {
		long stored = now() - 6000;
		Game.save("BluestBootGameTime", stored, "BluestBootBonusValue", 40);
		// With the time server stopped, the start keeps the stored bonus and boot time. Restarting
		// the server in finally keeps it available for later tests.
		TimeServer.stop();
		try {
			new Game();
		} finally {
			TimeServer.start();
		}
		assertEquals(40, SaveDataStore.getBootBonusValue());
		assertEquals(stored, SaveDataStore.getBootTime());
	}
}
