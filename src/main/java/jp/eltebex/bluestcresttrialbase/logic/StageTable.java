package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.ImageIds;

/**
 * ステージセレクトの表。各行はホイールの1項目（0〜ステージ数）で、
 * {画像ID, マップのスクロールX, スクロールY}（スクロールは 1/100 px）。
 * Late の表は未開放のときの画像（列0だけを読む）。
 */
public class StageTable {
	/** 通常 */
	public static final int[][] normalTable = {
		{ImageIds.STAGE_00, 0, 0},
		{ImageIds.STAGE_01, 3000, 4000},
		{ImageIds.STAGE_02, 6000, 8000},
		{ImageIds.STAGE_03, 9000, 12000},
		{ImageIds.STAGE_04, 12000, 0},
		{ImageIds.STAGE_05, 15000, 4000},
		{ImageIds.STAGE_06, 18000, 8000},
		{ImageIds.STAGE_07, 21000, 12000},
		{ImageIds.STAGE_08, 24000, 0},
		{ImageIds.STAGE_09, 27000, 4000},
		{ImageIds.STAGE_10, 30000, 8000},
		{ImageIds.STAGE_11, 33000, 12000},
		{ImageIds.STAGE_12, 36000, 0},
		{ImageIds.STAGE_13, 39000, 4000},
		{ImageIds.STAGE_14, 42000, 8000},
		{ImageIds.STAGE_15, 45000, 12000},
		{ImageIds.STAGE_16, 48000, 0},
		{ImageIds.STAGE_17, 51000, 4000}
	};

	/** 難易度2 */
	public static final int[][] hardTable = {
		{ImageIds.STAGE_00, 51000, 0},
		{ImageIds.STAGE_01, 48000, 4000},
		{ImageIds.STAGE_02, 45000, 8000},
		{ImageIds.STAGE_03, 42000, 12000},
		{ImageIds.STAGE_04, 39000, 0},
		{ImageIds.STAGE_05, 36000, 4000},
		{ImageIds.STAGE_06, 33000, 8000},
		{ImageIds.STAGE_07, 30000, 12000},
		{ImageIds.STAGE_08, 27000, 0},
		{ImageIds.STAGE_09, 24000, 4000},
		{ImageIds.STAGE_10, 21000, 8000},
		{ImageIds.STAGE_11, 18000, 12000},
		{ImageIds.STAGE_12, 15000, 0},
		{ImageIds.STAGE_13, 12000, 4000},
		{ImageIds.STAGE_14, 9000, 8000},
		{ImageIds.STAGE_15, 6000, 12000},
		{ImageIds.STAGE_16, 3000, 0},
		{ImageIds.STAGE_17, 0, 4000}
	};

	/** 画面ステート21 */
	public static final int[][] modeTable = {
		{ImageIds.STAGE_00, 0, 12000},
		{ImageIds.STAGE_01, 3000, 8000},
		{ImageIds.STAGE_02, 6000, 4000},
		{ImageIds.STAGE_03, 9000, 0},
		{ImageIds.STAGE_04, 12000, 12000},
		{ImageIds.STAGE_05, 15000, 8000},
		{ImageIds.STAGE_06, 18000, 4000},
		{ImageIds.STAGE_07, 21000, 0},
		{ImageIds.STAGE_08, 24000, 12000},
		{ImageIds.STAGE_09, 27000, 8000},
		{ImageIds.STAGE_10, 30000, 4000},
		{ImageIds.STAGE_11, 33000, 0},
		{ImageIds.STAGE_12, 36000, 12000},
		{ImageIds.STAGE_13, 39000, 8000},
		{ImageIds.STAGE_14, 42000, 4000},
		{ImageIds.STAGE_15, 45000, 0},
		{ImageIds.STAGE_16, 48000, 12000},
		{ImageIds.STAGE_17, 51000, 8000}
	};

	/** 通常の未開放 */
	public static final int[][] normalTableLate = {
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED},
		{ImageIds.STAGE_LOCKED}
	};

	/** 難易度2の未開放（通常と同じ） */
	public static final int[][] hardTableLate = normalTableLate;

	/** 画面ステート21の未開放（通常と同じ） */
	public static final int[][] modeTableLate = normalTableLate;

	/** アクトホイールの画像（0 は使わない、1〜4） */
	public static final int[] wheelOrder = {
		ImageIds.IMAGE_NONE, ImageIds.ACT_1, ImageIds.ACT_2, ImageIds.ACT_3, ImageIds.ACT_4
	};
}
