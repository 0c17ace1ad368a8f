/*
 * Derives a rank from saved progress and stores it through SaveDataStore.setBluestRank. Points
 * come from opened stages, per-stage kill-all and eltebex records, colour experience, force run
 * counts, kill totals and skill levels, and the total divided by 10 becomes the rank.
 */
package jp.eltebex.bluestcresttrialbase.logic;

import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.game.force.ForceLimits;

public class ScoreCalculator {
	public static void calculateScore(){
		int score = 0;
		score += (SaveDataStore.getStageOpenCount()-1)*10;
		int stageCount = Initializer.getStageCount();
		for(int st=1; st<=stageCount; st++){
			if(SaveDataStore.getKillAllRecord(st)>=1){
				score += 5;
			}
			if(SaveDataStore.getEltebexRecord(st)>=1){
				score += 5;
			}
		}
		// Each full 10000 past the first adds 10: 35000 gives (3 - 1) × 10 = 20, and below 10000
		// the term is -10.
		score += (SaveDataStore.getForceExpGreen()/10000-1)*10;
		score += (SaveDataStore.getForceExpRed()/10000-1)*10;
		score += (SaveDataStore.getForceExpBlue()/10000-1)*10;
		for(int st=1; st<ForceLimits.forceCount; st++){
			// Force numbers divisible by 4 are skipped.
			if(st%4!=0){
				if(SaveDataStore.getForceRunCount(st)>=100){
					score += 10;
				}else if(SaveDataStore.getForceRunCount(st)>=50){
					score += 5;
				}
			}
		}
		if(SaveDataStore.getPlayerKill()>=100){
			score += 10;
		}else if(SaveDataStore.getPlayerKill()>=50){
			score += 5;
		}
		if(SaveDataStore.getPlayEnemyKill()>=5000){
			score += 10;
		}else if(SaveDataStore.getPlayEnemyKill()>=2500){
			score += 5;
		}
		if(SaveDataStore.getSkillLevelN()==20){
			score += 5;
		}
		if(SaveDataStore.getSkillLevelG()==50){
			score += 15;
		}
		if(SaveDataStore.getSkillLevelR()==50){
			score += 15;
		}
		if(SaveDataStore.getSkillLevelB()==50){
			score += 15;
		}
		if(SaveDataStore.getSkillLevelS()==99){
			score += 20;
		}else if(SaveDataStore.getSkillLevelS()>=50){
			score += 10;
		}
		// Integer division drops the remainder, so 137 points store rank 13.
		SaveDataStore.setBluestRank(score/10);
	}
}
