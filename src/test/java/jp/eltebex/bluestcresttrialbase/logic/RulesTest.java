/*
 * Pins the numeric rules of BonusRules, ScoreCalculator and IconTable by calling them directly
 * against shared static state. Several rules read BaseScreen.state.count, StageProgress.progress,
 * LifeStock.stock, the SaveDataStore skill levels and force experience, or the DifficultyConfig
 * fields. Each test sets those before calling, and restore() puts them back to zero. Boundary
 * pairs such as 15 and 14, or 36 and 35, mark where each rule switches.
 */
package jp.eltebex.bluestcresttrialbase.logic;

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
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.scene.hud.LifeStock;
import jp.eltebex.bluestcresttrialbase.scene.hud.StageProgress;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@After
	public void restore() {
		DifficultyConfig.variant = 0;
		DifficultyConfig.mode = 0;
		BaseScreen.screenMode = 0;
		BaseScreen.state.count = 0;
		StageProgress.progress = 0;
		LifeStock.stock = 0;
	}

	@Test
	public void stageAndForceRules() {
		// A cooldown of 240 needs both a first argument of 4 and a second of 15; changing either
		// one gives 160.
		assertEquals(240, BonusRules.getCooldown(4, 15));
		assertEquals(160, BonusRules.getCooldown(4, 14));
		assertEquals(160, BonusRules.getCooldown(8, 15));
		// The penalty is -800 for 16 and 0 for 12.
		assertEquals(-800, BonusRules.getPenalty(16, 0));
		assertEquals(0, BonusRules.getPenalty(12, 0));
		assertEquals(250, BonusRules.getRewardBonus(8, 8));
		assertEquals(0, BonusRules.getRewardBonus(8, 7));
		assertTrue(BonusRules.meetsThreshold16(16, 36));
		assertFalse(BonusRules.meetsThreshold16(16, 35));
		// getExtraCount returns 3 only while the second argument is at least 8 and the third at
		// least 6. Lowering either by one gives 0.
		assertEquals(3, BonusRules.getExtraCount(12, 8, 6));
		assertEquals(0, BonusRules.getExtraCount(12, 8, 5));
		assertEquals(0, BonusRules.getExtraCount(12, 7, 6));
		assertTrue(BonusRules.isReadyAt4(4, 0, 4));
		assertFalse(BonusRules.isReadyAt4(4, 0, 3));
		// The delay crosses from 75 to 100 between 28 and 29.
		assertEquals(100, BonusRules.getDelayTime(20, 29));
		assertEquals(75, BonusRules.getDelayTime(20, 28));
		assertEquals(5, BonusRules.getMinorBonus(16, 8));
		assertEquals(0, BonusRules.getMinorBonus(16, 7));
		assertEquals(0, BonusRules.getMinorBonus(12, 8));
	}

	@Test
	public void hudStateRules() {
		// These rules read the shared count. At 40, stage 8 still gets the higher multiplier of
		// 150 and the route bonus of 40. At 41, stage 8 drops to 130 and the route bonus to 0.
		BaseScreen.state.count = 40;
		assertEquals(150, BonusRules.getMultiplier(8, 36, false, true));
		// Setting the third argument cancels the raise for stage 8, giving 100.
		assertEquals(100, BonusRules.getMultiplier(8, 36, true, true));
		assertEquals(150, BonusRules.getMultiplier(12, 36, false, false));
		assertEquals(100, BonusRules.getMultiplier(12, 36, false, true));
		assertEquals(40, BonusRules.getRouteBonus(4, 20, 0));
		BaseScreen.state.count = 41;
		assertEquals(130, BonusRules.getMultiplier(8, 36, false, true));
		assertEquals(100, BonusRules.getMultiplier(8, 21, false, true));
		assertEquals(0, BonusRules.getRouteBonus(4, 20, 0));
		assertEquals(130, BonusRules.getMultiplier(16, 22, true, false));
		assertEquals(100, BonusRules.getMultiplier(16, 22, false, false));

		// For stage 20 the switch is progress 30. At 30 the multiplier is 130, the critical check
		// passes and both bonuses pay; at 29 all of them fall back.
		StageProgress.progress = 30;
		assertEquals(130, BonusRules.getMultiplier(20, 71, false, false));
		assertTrue(BonusRules.isCriticalAt20(20, 29));
		assertEquals(3, BonusRules.getSmallBonus(20, 85));
		assertEquals(40, BonusRules.getRouteBonus(20, 43, 0));
		assertEquals(0, BonusRules.getRouteBonus(7, 99, 0));
		StageProgress.progress = 29;
		assertEquals(100, BonusRules.getMultiplier(20, 71, false, false));
		assertFalse(BonusRules.isCriticalAt20(20, 29));
		assertEquals(0, BonusRules.getSmallBonus(20, 85));
		assertEquals(0, BonusRules.getRouteBonus(20, 43, 0));

		// With a second argument of zero, the third argument decides. 5 is enough for stage 8 and
		// 6 for stage 12, while stage 16 needs 7 and 6 is not enough. A negative value gives 0.
		assertEquals(40, BonusRules.getRouteBonus(8, 0, 5));
		assertEquals(0, BonusRules.getRouteBonus(8, 0, -3));
		assertEquals(40, BonusRules.getRouteBonus(12, 0, 6));
		assertEquals(40, BonusRules.getRouteBonus(16, 0, 7));
		assertEquals(0, BonusRules.getRouteBonus(16, 0, 6));
	}

	@Test
	public void livesRules() {
		// The stage-16 extra life depends on LifeStock.stock: 0 gives none and 1 gives one. The
		// stage-8 check passes only for stage 8.
		assertFalse(BonusRules.hasExtraLife16(16, 0));
		LifeStock.stock = 1;
		assertTrue(BonusRules.hasExtraLife16(16, 0));
		assertTrue(BonusRules.hasExtraLife8(8, 0));
		assertFalse(BonusRules.hasExtraLife8(16, 0));
	}

	@Test
	public void skillLevelRules() {
		// Each skill-level rule reads SaveDataStore, and its two zero arguments do not matter
		// here. G 49 gives 100 and G 50 gives 150; N 4 gives 100 and N 5 gives 200.
		SaveDataStore.setSkillLevelG(49);
		assertEquals(100, BonusRules.getChanceBonus(0, 0));
		SaveDataStore.setSkillLevelG(50);
		assertEquals(150, BonusRules.getChanceBonus(0, 0));
		SaveDataStore.setSkillLevelN(4);
		assertEquals(100, BonusRules.getIncomeRate(0, 0));
		SaveDataStore.setSkillLevelN(5);
		assertEquals(200, BonusRules.getIncomeRate(0, 0));
		SaveDataStore.setSkillLevelB(50);
		assertEquals(300, BonusRules.getBonusAtRank(0, 0));
		// The wait time falls as the R level rises: R 7 gives 60, R 8 gives 40 and R 50 gives 20.
		int[][] waits = {{50, 20}, {8, 40}, {7, 60}};
		for (int[] wait : waits) {
			SaveDataStore.setSkillLevelR(wait[0]);
			assertEquals(wait[1], BonusRules.getWaitTime(0, 0));
		}
		// The damage scale steps up to 200 at S 15 and to 250 at S 57.
		int[][] scales = {{14, 100}, {15, 200}, {56, 200}, {57, 250}};
		for (int[] scale : scales) {
			SaveDataStore.setSkillLevelS(scale[0]);
			assertEquals(scale[1], BonusRules.getDamageScale(0, 0));
		}
	}

	@Test
	public void gaugeBonusFollowsTheSlotsSkill() {
		SaveDataStore.setSkillLevelN(20);
		SaveDataStore.setSkillLevelG(29);
		SaveDataStore.setSkillLevelR(43);
		// With R at 43, the call with 4, 10 and no flags gives 600. At R 15 the plain call gives
		// 200, and at R 14 it gives 0. The call with 4 and 10 stays at 400 for both R 15 and R 14.
		assertEquals(200, BonusRules.getGaugeBonus(0, 0, true, false));
		assertEquals(400, BonusRules.getGaugeBonus(4, 10, true, false));
		assertEquals(400, BonusRules.getGaugeBonus(0, 0, false, true));
		assertEquals(600, BonusRules.getGaugeBonus(4, 10, false, false));
		SaveDataStore.setSkillLevelR(15);
		assertEquals(200, BonusRules.getGaugeBonus(0, 0, false, false));
		assertEquals(400, BonusRules.getGaugeBonus(4, 10, false, false));
		SaveDataStore.setSkillLevelR(14);
		assertEquals(0, BonusRules.getGaugeBonus(0, 0, false, false));
		assertEquals(400, BonusRules.getGaugeBonus(4, 10, false, false));
	}

	@Test
	public void unlockNextStageOpensTheSeventeenthOnce() {
		new Game();
		SaveDataStore.setStageOpenCount(16);
		SaveDataStore.setSkillLevelS(98);
		// At S 98 the seventeenth stage stays shut. At S 99 it opens, and a second call leaves the
		// count at 17.
		BonusRules.unlockNextStage();
		assertEquals(16, SaveDataStore.getStageOpenCount());
		SaveDataStore.setSkillLevelS(99);
		BonusRules.unlockNextStage();
		BonusRules.unlockNextStage();
		assertEquals(17, SaveDataStore.getStageOpenCount());
	}

	@Test
	public void rankIsATenthOfTheProgressScore() {
		new Game();
		// A fresh save scores rank 0.
		ScoreCalculator.calculateScore();
		assertEquals(0, SaveDataStore.getBluestRank());

		SaveDataStore.setStageOpenCount(4);           // 30
		SaveDataStore.setKillAllRecord(1, 1);         // 5
		SaveDataStore.setEltebexRecord(17, 1);        // 5
		SaveDataStore.setForceExpGreen(35000);        // 20
		SaveDataStore.setForceExpBlue(9999);          // -10
		SaveDataStore.setForceRunCount(1, 100);       // 10
		SaveDataStore.setForceRunCount(2, 50);        // 5
		SaveDataStore.setForceRunCount(4, 100);       // multiples of 4 never score
		SaveDataStore.setForceRunCount(40, 100);
		for (int i = 0; i < 100; i++) {
			SaveDataStore.incrementPlayerKill();      // 10
		}
		for (int i = 0; i < 5000; i++) {
			SaveDataStore.incrementPlayEnemyKill();   // 10
		}
		SaveDataStore.setSkillLevelN(20);             // 5
		SaveDataStore.setSkillLevelG(50);             // 15
		SaveDataStore.setSkillLevelS(50);             // 10
		// The commented points add to 115 (30+5+5+20−10+10+5+10+10+5+15+10), and a tenth of that,
		// rounded down, is rank 11.
		ScoreCalculator.calculateScore();
		assertEquals(11, SaveDataStore.getBluestRank());
		SaveDataStore.setSkillLevelS(99);             // 20
		// Raising S to 99 lifts its share from 10 to 20, so the total of 125 gives rank 12.
		ScoreCalculator.calculateScore();
		assertEquals(12, SaveDataStore.getBluestRank());
	}

	@Test
	public void iconsOpenWithTheirForceExperience() {
		// Icons open by the force experience of their colour. Green 10501 opens icon 1 but not
		// icon 5. Red 30000 opens icon 10 with its third image but not icon 14. Blue 0 keeps icon
		// 3 locked.
		SaveDataStore.setForceExpGreen(10501);
		SaveDataStore.setForceExpRed(30000);
		SaveDataStore.setForceExpBlue(0);
		assertEquals(ImageIds.ICON_GREEN_01, IconTable.getIconId(1));
		assertEquals(ImageIds.ICON_LOCKED, IconTable.getIconId(5));
		assertEquals(ImageIds.ICON_RED_03, IconTable.getIconId(10));
		assertEquals(ImageIds.ICON_LOCKED, IconTable.getIconId(14));
		assertEquals(ImageIds.ICON_LOCKED, IconTable.getIconId(3));
		// Ids 20 and 24 do not depend on those values here: 20 shows a stage icon and 24 shows
		// none.
		assertEquals(ImageIds.ICON_STAGE_05, IconTable.getIconId(20));
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getIconId(24));
		// screenMode 4 alone leaves icon 5 locked. With mode 3 as well, it opens as the second
		// green icon.
		BaseScreen.screenMode = 4;
		assertEquals(ImageIds.ICON_LOCKED, IconTable.getIconId(5));
		DifficultyConfig.mode = 3;
		assertEquals(ImageIds.ICON_GREEN_02, IconTable.getIconId(5));
	}

	@Test
	public void variantTwoSwapsTwoIcons() {
		SaveDataStore.setForceExpRed(10000);
		SaveDataStore.setForceExpBlue(10000);
		DifficultyConfig.variant = 2;
		// Under variant 2, icons 2 and 3 take the tenth red and eighth blue images instead.
		assertEquals(ImageIds.ICON_RED_10, IconTable.getIconId(2));
		assertEquals(ImageIds.ICON_BLUE_08, IconTable.getIconId(3));
	}

	@Test
	public void extraIdsAndSections() {
		// Ids 100 to 116 each map to the ImageIds field named after them. Ids 99 and 117, just
		// outside that range, and id 41 all give none.
		for (int id = 100; id <= 116; id++) {
			assertEquals(extra(id), IconTable.getIconId(id));
		}
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getIconId(41));
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getIconId(99));
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getIconId(117));
		assertEquals(ImageIds.ICON_SECTION, IconTable.getSectionIconId(1));
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getSectionIconId(28));
		assertEquals(ImageIds.IMAGE_NONE, IconTable.getSectionIconId(41));
	}

	private static int extra(int id) {
		try {
			// A constant missing from ImageIds becomes an AssertionError, so it reports as a test
			// failure.
			return ImageIds.class.getField("ICON_EXTRA_" + id).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
