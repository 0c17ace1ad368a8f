/*
 * After a save, syncs achievements and then submits scores through Achievements.
 */
package jp.eltebex.bluestcresttrialbase.save;

import jp.eltebex.bluestcresttrialbase.logic.Achievements;

/**
 * セーブの後に、進行を実績とリーダーボードに送ります（サインインしていなければ何もしない）。
 */
public class SaveNotifier {
	public static void afterSave() {
		Achievements.syncAchievements();
		Achievements.submitScores();
	}
}
