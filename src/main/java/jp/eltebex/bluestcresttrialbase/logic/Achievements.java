/*
 * Sends saved progress to the Google Play Games service. It unlocks achievements and submits
 * leaderboard scores from values read through SaveDataStore, and it exposes a four-slot scores
 * array by 1-based number. DifficultyConfig.variant picks the set: variant 2 uses the stage-based
 * "BASIC" achievements and leaderboards, and every other value uses the per-character set. Sync
 * and submit make no service call unless the player is signed in. Each call sends every item whose
 * condition holds now, not only newly reached ones, using the private int ids declared at the end
 * of the class.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.estive.android.GooglePlayGameActivity;

public class Achievements {
	/**
	 * Four slots that getScore reads by 1-based number; nothing in this class writes them, so
	 * their contents depend on other code.
	 */
	public static long[] scores = new long[4];

	private static ScoreRecord pendingA = new ScoreRecord();
	private static ScoreRecord pendingB = new ScoreRecord();
	private static ScoreRecord pendingC = new ScoreRecord();
	private static ScoreRecord pendingD = new ScoreRecord();

	/**
	 * A number of 1 to 4 reads scores[number-1]. Any other value returns 0 instead of throwing.
	 */
	public static long getScore(int number){
		long score = 0;
		switch(number){
		case 1:
			score = scores[0];
			break;
		case 2:
			score = scores[1];
			break;
		case 3:
			score = scores[2];
			break;
		case 4:
			score = scores[3];
			break;
		}
		return score;
	}
	/**
	 * 達成済み実績を一括同期する。
	 */
	public static void syncAchievements() {
		// With no signed-in session no service call is made at all; variant 2 then delegates to
		// syncBasicAchievements, which checks sign-in again because it is also public.
		if (!GooglePlayGameActivity.isSignedIn()) return;
        if(DifficultyConfig.variant == 2){
            syncBasicAchievements();
        }else{
	        // getStageClearCount takes indices 0 to 4 here, while getKillAllRecord below takes 1
	        // to 3; one clear or more is enough to unlock.
	        if (SaveDataStore.getStageClearCount(0) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_JOIN_STAGE0);
	        if (SaveDataStore.getStageClearCount(1) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_JOIN_STAGE1);
	        if (SaveDataStore.getStageClearCount(2) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_JOIN_STAGE2);
	        if (SaveDataStore.getStageClearCount(3) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_JOIN_STAGE3);
	        // Green, red and blue experience each unlock their own achievement at the same threshold.
	        if (SaveDataStore.getForceExpGreen() >= 20000) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_MASTER);
	        if (SaveDataStore.getForceExpRed() >= 20000) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_OVERDOSE);
	        if (SaveDataStore.getForceExpBlue() >= 20000) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_SACRIFICE);
	        // A kill-all unlocks only when the record is exactly 1; any other value, larger ones
	        // included, unlocks nothing.
	        if (SaveDataStore.getKillAllRecord(1) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL1);
	        if (SaveDataStore.getKillAllRecord(2) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL2);
	        if (SaveDataStore.getKillAllRecord(3) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL3);
	        if (SaveDataStore.getStageClearCount(4) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_JOIN_STAGE4);
        }
	}

    /**
     * A clear of stage index n unlocks the achievement for the next stage (index 0 gives STAGE2,
     * index 7 gives EX), and kill-all records 1 to 7 map to CUTTER_KILLALL1 to 7; within this set
     * the unlock ids 0–7 and kill-all ids 8–14 do not overlap.
     */
    public static void syncBasicAchievements(){
        if(GooglePlayGameActivity.isSignedIn()){
	        if (SaveDataStore.getStageClearCount(0) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE2);
	        if (SaveDataStore.getStageClearCount(1) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE3);
	        if (SaveDataStore.getStageClearCount(2) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE4);
	        if (SaveDataStore.getStageClearCount(3) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE5);
	        if (SaveDataStore.getStageClearCount(4) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE6);
	        if (SaveDataStore.getStageClearCount(5) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE7);
	        if (SaveDataStore.getStageClearCount(6) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_STAGE8);
	        if (SaveDataStore.getStageClearCount(7) > 0) GooglePlayGameActivity.unlockAchievement(Achievements.BASIC_UNLOCK_EX);

	        if (SaveDataStore.getKillAllRecord(1) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL1);
	        if (SaveDataStore.getKillAllRecord(2) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL2);
	        if (SaveDataStore.getKillAllRecord(3) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL3);
	        if (SaveDataStore.getKillAllRecord(4) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL4);
	        if (SaveDataStore.getKillAllRecord(5) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL5);
	        if (SaveDataStore.getKillAllRecord(6) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL6);
	        if (SaveDataStore.getKillAllRecord(7) == 1) GooglePlayGameActivity.unlockAchievement(Achievements.CUTTER_KILLALL7);
        }
    }

	/**
	 * スコアをリーダーボードに一括送信する。
	 */
	public static void submitScores() {
		if (!GooglePlayGameActivity.isSignedIn()) return;
	    // Any variant other than 2, including values that no branch names, goes to the
	    // per-character leaderboards.
	    if(DifficultyConfig.variant != 2){
	        submitActionScores();
	    }else{
	        submitStageScores();
	    }
	}
    /**
     * Sends the best total time for slots 1 to 4, then three best link scores for each act slot;
     * every send has its own try, so one failing submission does not stop the rest.
     */
    private static void submitActionScores(){
        for(int st=1; st<=4; st++){
            long tScore = SaveDataStore.getBestTimeTotal(st);
            // Non-positive times and the exact value 5999000 are never sent.
            if(tScore > 0 && tScore != 5999000){
                int id = -1;
                switch(st){
                case 1: id = Achievements.LB_CUTTER; break;
                case 2: id = Achievements.LB_VALKIRIA; break;
                case 3: id = Achievements.LB_NIAM; break;
                case 4: id = Achievements.LB_TRIBUTON; break;
                }
                if(id >= 0){
                    // Dividing then multiplying by 10 turns 123457 into 123450 before it is sent.
                    try {
                        // 下1桁を切り捨てて送信
                        tScore = tScore / 10L * 10L;
                        GooglePlayGameActivity.submitScore(id, tScore);
                    } catch (Exception e) {}
                }
            }
        }
        // The loop runs act 1 to 4, but only 1 to 3 have leaderboard ids, so for act 4 id stays -1
        // and none of its three scores is sent; link scores are sent without truncation.
        for(int act=1; act<=4; act++){
            long saScore = SaveDataStore.getBestLinkAct1(act);
            if(saScore > 0){
                int id = -1;
                switch(act){
                case 1: id = Achievements.LB_CUTTER_S_ACT1; break;
                case 2: id = Achievements.LB_VALKIRIA_S_ACT1; break;
                case 3: id = Achievements.LB_NIAM_S_ACT1; break;
                }
                if(id >= 0){
                    try { GooglePlayGameActivity.submitScore(id, saScore); } catch (Exception e) {}
                }
            }
            long saScore2 = SaveDataStore.getBestLinkAct2(act);
            if(saScore2 > 0){
                int id = -1;
                switch(act){
                case 1: id = Achievements.LB_CUTTER_S_ACT2; break;
                case 2: id = Achievements.LB_VALKIRIA_S_ACT2; break;
                case 3: id = Achievements.LB_NIAM_S_ACT2; break;
                }
                if(id >= 0){
                    try { GooglePlayGameActivity.submitScore(id, saScore2); } catch (Exception e) {}
                }
            }
            long saScore3 = SaveDataStore.getBestLinkAct3(act);
            if(saScore3 > 0){
                int id = -1;
                switch(act){
                case 1: id = Achievements.LB_CUTTER_S_ACT3; break;
                case 2: id = Achievements.LB_VALKIRIA_S_ACT3; break;
                case 3: id = Achievements.LB_NIAM_S_ACT3; break;
                }
                if(id >= 0){
                    try { GooglePlayGameActivity.submitScore(id, saScore3); } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Uses the same filter and last-digit truncation as the action times, with slot 7 going to the
     * EX board; it does not check sign-in itself, and submitScores does that before calling it.
     */
    public static void submitStageScores(){
        for(int st=1; st<=7; st++){
            long tScore = SaveDataStore.getBestTimeTotal(st);
            if(tScore > 0 && tScore != 5999000){
                int id = -1;
                switch(st){
                case 1: id = Achievements.BASIC_LB_STAGE1; break;
                case 2: id = Achievements.BASIC_LB_STAGE2; break;
                case 3: id = Achievements.BASIC_LB_STAGE3; break;
                case 4: id = Achievements.BASIC_LB_STAGE4; break;
                case 5: id = Achievements.BASIC_LB_STAGE5; break;
                case 6: id = Achievements.BASIC_LB_STAGE6; break;
                case 7: id = Achievements.BASIC_LB_EX; break;
                }
                if(id >= 0){
                    try {
                        // 下1桁を切り捨てて送信
                        tScore = tScore / 10L * 10L;
                        GooglePlayGameActivity.submitScore(id, tScore);
                    } catch (Exception e) {}
                }
            }
        }
    }

	public static void onReset() {
	}
	/**
	 * Achievement ids for the per-character set run 0 to 10; CUTTER_KILLALL4 to 7 further down
	 * continue at 11 to 14 and are read only by syncBasicAchievements.
	 */
	private final static int CUTTER_JOIN_STAGE0 = 0;
	private final static int CUTTER_JOIN_STAGE1 = 1;
	private final static int CUTTER_JOIN_STAGE2 = 2;
	private final static int CUTTER_JOIN_STAGE3 = 3;
	private final static int CUTTER_JOIN_STAGE4 = 4;
	private final static int CUTTER_MASTER = 5;
	private final static int CUTTER_OVERDOSE = 6;
	private final static int CUTTER_SACRIFICE = 7;
	private final static int CUTTER_KILLALL1 = 8;
	private final static int CUTTER_KILLALL2 = 9;
	private final static int CUTTER_KILLALL3 = 10;

	/**
	 * Leaderboard ids: four time boards at 0 to 3, then three act boards per character at 4 to 12.
	 */
	private final static int LB_CUTTER = 0;
	private final static int LB_VALKIRIA = 1;
	private final static int LB_NIAM = 2;
	private final static int LB_TRIBUTON = 3;
	private final static int LB_CUTTER_S_ACT1 = 4;
	private final static int LB_CUTTER_S_ACT2 = 5;
	private final static int LB_CUTTER_S_ACT3 = 6;
	private final static int LB_VALKIRIA_S_ACT1 = 7;
	private final static int LB_VALKIRIA_S_ACT2 = 8;
	private final static int LB_VALKIRIA_S_ACT3 = 9;
	private final static int LB_NIAM_S_ACT1 = 10;
	private final static int LB_NIAM_S_ACT2 = 11;
	private final static int LB_NIAM_S_ACT3 = 12;

	private final static int CUTTER_KILLALL4 = 11;
	private final static int CUTTER_KILLALL5 = 12;
	private final static int CUTTER_KILLALL6 = 13;
	private final static int CUTTER_KILLALL7 = 14;
	/**
	 * BASIC achievement ids 0–7 and leaderboard ids 0–6 reuse numbers of the other set, so what an
	 * id means depends on DifficultyConfig.variant at the call site.
	 */
	private final static int BASIC_UNLOCK_STAGE2 = 0;
	private final static int BASIC_UNLOCK_STAGE3 = 1;
	private final static int BASIC_UNLOCK_STAGE4 = 2;
	private final static int BASIC_UNLOCK_STAGE5 = 3;
	private final static int BASIC_UNLOCK_STAGE6 = 4;
	private final static int BASIC_UNLOCK_STAGE7 = 5;
	private final static int BASIC_UNLOCK_STAGE8 = 6;
	private final static int BASIC_UNLOCK_EX = 7;
	private final static int BASIC_LB_STAGE1 = 0;
	private final static int BASIC_LB_STAGE2 = 1;
	private final static int BASIC_LB_STAGE3 = 2;
	private final static int BASIC_LB_STAGE4 = 3;
	private final static int BASIC_LB_STAGE5 = 4;
	private final static int BASIC_LB_STAGE6 = 5;
	private final static int BASIC_LB_EX = 6;

}
