/*
 * Game-rule lookups that turn a stage number, a force value and sometimes a react counter into a
 * bonus, a timing value or a yes/no flag. Several results are percentages where 100 is neutral.
 * Some results also depend on saved skill levels or on live values in BaseScreen.state,
 * StageProgress and LifeStock. unlockNextStage writes the saved stage-open count; every other
 * method only reads.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.scene.hud.LifeStock;
import jp.eltebex.bluestcresttrialbase.scene.hud.StageProgress;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

public class BonusRules {

	public static int getBaseBonus(int stage, int force) {
		return 0;
	}
	public static int getCooldown(int stage, int force) {
		if (stage == 4 && force >= 15) {
			return 240;
		}
		return 160;
	}
	public static int getPenalty(int stage, int force) {
		if (stage == 16) return -800;
		return 0;
	}
	public static int getChanceBonus(int stage, int force) {
		if(SaveDataStore.getSkillLevelG() >= 50){
			return 150;
		}
		return 100;
	}
	public static int getIncomeRate(int stage, int force) {
		if(SaveDataStore.getSkillLevelN() >= 5){
			return 200;
		}
		return 100;
	}
	public static int getRewardBonus(int stage, int force) {
		if (stage == 8 && force >= 8) {
			return 250;
		}
		return 0;
	}
	public static int getBonusAtRank(int stage, int force) {
		if (SaveDataStore.getSkillLevelB() >= 50) {
			return 300;
		}
		return 0;
	}
	/**
	 * Returns a percentage. Stage 8 needs act 2 without act 1, and stage 12 needs neither act:
	 * there force 36 or more with a state count of at most 40 gives 150, and force 22 or more
	 * gives 130. Stage 16 gives 130 for act 1 with force of 22 or more, and stage 20 gives 130 for
	 * force of 71 or more with progress of 30 or more; everything else is 100.
	 */
	public static int getMultiplier(int stage, int force, boolean isAct1, boolean isAct2) {
		if (stage == 8) {
			if (!isAct1 && isAct2) {
				if (force >= 36 && BaseScreen.state.count <= 40) return 150;
				if (force >= 22) return 130;
			}
		} else if (stage == 12) {
			if (!isAct1 && !isAct2) {
				if (force >= 36 && BaseScreen.state.count <= 40) return 150;
				if (force >= 22) return 130;
			}
		} else if (stage == 16) {
			if (force >= 22 && isAct1) return 130;
		} else if (stage == 20 && force >= 71 && StageProgress.progress >= 30) {
			return 130;
		}
		return 100;
	}
	public static int getWaitTime(int stage, int force) {
		// 4000/1000 is evaluated first as 4, so the results are 20, 40 and 60 for skill R at 50
		// and up, 8 to 49, and below 8.
		if(SaveDataStore.getSkillLevelR() >= 50){
			return 4000/1000*5;
		}else if (SaveDataStore.getSkillLevelR() >= 8) {
			return 4000/1000*10;
		} else {
			return 4000/1000*15;
		}
	}

	public static boolean hasExtraLife16(int stage,int force) {
		return (LifeStock.stock > 0 && stage == 16);
	}
	public static boolean hasExtraLife8(int stage,int force) {
		return (LifeStock.stock > 0 && stage == 8);
	}

	public static boolean meetsThreshold16(int stage, int force) {
		return (stage == 16 && force >= 36);
	}

	public static int getExtraCount(int stage, int force, int react) {
		if (stage == 12 && force >= 8 && react % 4 == 2) {
			return 3;
		}
		return 0;
	}
	public static boolean isReadyAt4(int stage, int force, int react) {
		return (stage == 4 && react >= 4);
	}
	/**
	 * Slot A reads skill N, slot L reads G, and anything else reads R. Level 29 to 42 gives 400
	 * and 43 and up gives 600. Level 15 to 28 gives 200 unless the stage 4 bonus of 400 applies,
	 * and lower levels get the stage value. Example: stage 4, force 12, N at 20 returns 400.
	 */
	public static int getGaugeBonus(int stage, int force, boolean isSlotA, boolean isSlotL) {
		int bonus = 0;
		if (stage == 4 && force >= 10) bonus = 400;
		// スキルLv15以上は固定値、Lv29未満でステージ値がある場合はステージ値を返す
		if (isSlotA) {
			int level = SaveDataStore.getSkillLevelN();
			if (level >= 15) {
				if (level >= 29) return level < 43 ? 400 : 600;
				if (bonus == 0) return 200;
			}
		} else if (isSlotL) {
			int level = SaveDataStore.getSkillLevelG();
			if (level >= 15) {
				if (level >= 29) return level < 43 ? 400 : 600;
				if (bonus == 0) return 200;
			}
		} else {
			int level = SaveDataStore.getSkillLevelR();
			if (level >= 15) {
				if (level >= 29) return level < 43 ? 400 : 600;
				if (bonus == 0) return 200;
			}
		}
		return bonus;
	}
	public static boolean isCriticalAt20(int stage, int force) {
		return (stage == 20 && force >= 29 && StageProgress.progress >= 30);
	}

	public static int getRouteBonus(int stage, int force, int react) {
		// Example: react 9 gives section 1, so only stage 8 pays 40; stage 4 ignores the section
		// and uses force and state count instead.
		int section = react % 4;
		boolean noBonus;
		if (stage == 4) {
			noBonus = force < 20 || BaseScreen.state.count > 40;
		} else if (stage == 8) {
			noBonus = section != 1;
		} else if (stage == 12) {
			noBonus = section != 2;
		} else if (stage == 16) {
			noBonus = section != 3;
		} else {
			noBonus = stage != 20 || force < 43 || StageProgress.progress < 30;
		}
		return noBonus ? 0 : 40;
	}

	public static int getDelayTime(int stage, int force) {
		if (stage == 20 && force >= 29) {
			return 100;
		}
		return 75;
	}

	public static int getSmallBonus(int stage, int force) {
		if (stage == 20 && force >= 85 && StageProgress.progress >= 30) {
			return 3;
		}
		return 0;
	}

	public static int getMinorBonus(int stage, int force) {
		if (stage == 16 && force >= 8) {
			return 5;
		}
		return 0;
	}

	public static void unlockNextStage() {
		// Only moves the count from 16 to 17, so later calls change nothing further.
		if (SaveDataStore.getSkillLevelS() >= 99
				&& SaveDataStore.getStageOpenCount() == 16)
			SaveDataStore.setStageOpenCount(17);
	}

	public static int getDamageScale(int stage, int force) {
		// Skill S below 15 gives 100, 15 to 56 gives 200, and 57 or more gives 250.
		int level = SaveDataStore.getSkillLevelS();
		if (level >= 15) {
			return level < 57 ? 200 : 250;
		}
		return 100;
	}
}
