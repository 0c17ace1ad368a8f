/*
 * Maps an icon number to an ImageIds image, showing a lock image for icons the player has not
 * unlocked. Numbers below 41 index three parallel 41-entry tables: number % 4 picks the group (1
 * green, 2 red, 3 blue, 0 stage) and (number - 1) / 4 the tier. A coloured icon shows only while
 * its tier is below that colour's saved experience divided by 10000. Numbers 100 to 116 each map
 * to one extra icon, and every other number from 41 up gives IMAGE_NONE.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

public class IconTable {
	/**
	 * Index 0 is empty, then groups of four (green, red, blue, stage) follow; from index 24 on,
	 * every multiple of 4 is IMAGE_NONE, because the stage icons end at 05.
	 */
	private static int[] normalIconIds = {
		ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_01, ImageIds.ICON_RED_01, ImageIds.ICON_BLUE_01, ImageIds.ICON_STAGE_01,
		ImageIds.ICON_GREEN_02, ImageIds.ICON_RED_02, ImageIds.ICON_BLUE_02, ImageIds.ICON_STAGE_02, ImageIds.ICON_GREEN_03,
		ImageIds.ICON_RED_03, ImageIds.ICON_BLUE_03, ImageIds.ICON_STAGE_03, ImageIds.ICON_GREEN_04, ImageIds.ICON_RED_04,
		ImageIds.ICON_BLUE_04, ImageIds.ICON_STAGE_04, ImageIds.ICON_GREEN_05, ImageIds.ICON_RED_05, ImageIds.ICON_BLUE_05,
		ImageIds.ICON_STAGE_05, ImageIds.ICON_GREEN_06, ImageIds.ICON_RED_06, ImageIds.ICON_BLUE_06, ImageIds.IMAGE_NONE,
		ImageIds.ICON_GREEN_07, ImageIds.ICON_RED_07, ImageIds.ICON_BLUE_07, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_08,
		ImageIds.ICON_RED_08, ImageIds.ICON_BLUE_08, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_09, ImageIds.ICON_RED_09,
		ImageIds.ICON_BLUE_09, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_10, ImageIds.ICON_RED_10, ImageIds.ICON_BLUE_10,
		ImageIds.IMAGE_NONE
	};
	/**
	 * Identical to normalIconIds except at indices 2 and 3, which hold RED_10 and BLUE_08; it is
	 * chosen when DifficultyConfig.variant is 2.
	 */
	private static int[] alternateIconIds = {
		ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_01, ImageIds.ICON_RED_10, ImageIds.ICON_BLUE_08, ImageIds.ICON_STAGE_01,
		ImageIds.ICON_GREEN_02, ImageIds.ICON_RED_02, ImageIds.ICON_BLUE_02, ImageIds.ICON_STAGE_02, ImageIds.ICON_GREEN_03,
		ImageIds.ICON_RED_03, ImageIds.ICON_BLUE_03, ImageIds.ICON_STAGE_03, ImageIds.ICON_GREEN_04, ImageIds.ICON_RED_04,
		ImageIds.ICON_BLUE_04, ImageIds.ICON_STAGE_04, ImageIds.ICON_GREEN_05, ImageIds.ICON_RED_05, ImageIds.ICON_BLUE_05,
		ImageIds.ICON_STAGE_05, ImageIds.ICON_GREEN_06, ImageIds.ICON_RED_06, ImageIds.ICON_BLUE_06, ImageIds.IMAGE_NONE,
		ImageIds.ICON_GREEN_07, ImageIds.ICON_RED_07, ImageIds.ICON_BLUE_07, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_08,
		ImageIds.ICON_RED_08, ImageIds.ICON_BLUE_08, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_09, ImageIds.ICON_RED_09,
		ImageIds.ICON_BLUE_09, ImageIds.IMAGE_NONE, ImageIds.ICON_GREEN_10, ImageIds.ICON_RED_10, ImageIds.ICON_BLUE_10,
		ImageIds.IMAGE_NONE
	};
	/**
	 * Has the same length and the same IMAGE_NONE positions (0, 24, 28, 32, 36, 40) as the icon
	 * tables; every other slot holds the shared section icon.
	 */
	private static int[] sectionIconIds = {
		ImageIds.IMAGE_NONE, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.IMAGE_NONE,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.IMAGE_NONE, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.IMAGE_NONE, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.ICON_SECTION, ImageIds.IMAGE_NONE, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION, ImageIds.ICON_SECTION,
		ImageIds.IMAGE_NONE
	};

	/**
	 * アイコン画像IDを取得
	 * ID 100-116: 特殊アイコン
	 */
	public static int getIconId(int id) {
		// Only the upper bound is checked: 41 and above leave this branch, so 41 to 99 reach the
		// switch default and give IMAGE_NONE.
		if (id < normalIconIds.length) {
			int section = id % 4;
			// Example: id 6 gives section 2 (red) and stage 1, and it shows once red experience
			// reaches 20000, because 20000 / 10000 = 2 > 1.
			int stage = (id - 1) / 4;
			int unlockedStages = 0;
			switch (section) {
			case 0:
				unlockedStages = 10; // 常に表示
				break;
			case 1:
				unlockedStages = SaveDataStore.getForceExpGreen() / 10000;
				break;
			case 2:
				unlockedStages = SaveDataStore.getForceExpRed() / 10000;
				break;
			case 3:
				unlockedStages = SaveDataStore.getForceExpBlue() / 10000;
				break;
			}
			// Stage-group ids reach at most tier 9 (id 40) against 10, so they always pass;
			// coloured ids need (stage + 1) × 10000 experience.
			if (stage < unlockedStages) {
				return DifficultyConfig.variant == 2
					? alternateIconIds[id]
					: normalIconIds[id];
			}
			// A locked icon still shows when BaseScreen.screenMode is 4 and DifficultyConfig.mode
			// is 3 at the same time.
			if(BaseScreen.screenMode == 4 && DifficultyConfig.mode == 3){
			    return DifficultyConfig.variant == 2
			        ? alternateIconIds[id]
			        : normalIconIds[id];
			}
			return ImageIds.ICON_LOCKED;
		} else {
			// 特殊ID (100-116)
			switch (id) {
			case 100: return ImageIds.ICON_EXTRA_100;
			case 101: return ImageIds.ICON_EXTRA_101;
			case 102: return ImageIds.ICON_EXTRA_102;
			case 103: return ImageIds.ICON_EXTRA_103;
			case 104: return ImageIds.ICON_EXTRA_104;
			case 105: return ImageIds.ICON_EXTRA_105;
			case 106: return ImageIds.ICON_EXTRA_106;
			case 107: return ImageIds.ICON_EXTRA_107;
			case 108: return ImageIds.ICON_EXTRA_108;
			case 109: return ImageIds.ICON_EXTRA_109;
			case 110: return ImageIds.ICON_EXTRA_110;
			case 111: return ImageIds.ICON_EXTRA_111;
			case 112: return ImageIds.ICON_EXTRA_112;
			case 113: return ImageIds.ICON_EXTRA_113;
			case 114: return ImageIds.ICON_EXTRA_114;
			case 115: return ImageIds.ICON_EXTRA_115;
			case 116: return ImageIds.ICON_EXTRA_116;
			default:  return ImageIds.IMAGE_NONE;
			}
		}
	}

	/**
	 * セクションアイコンを取得
	 * @return 画像ID、範囲外は IMAGE_NONE
	 */
	public static int getSectionIconId(int id) {
		// Numbers from 41 upward give IMAGE_NONE.
		if (id < sectionIconIds.length) {
			return sectionIconIds[id];
		}
		return ImageIds.IMAGE_NONE;
	}
}
