/*
 * Configures a falling shot that spawns 420 to one side of the owner and above it, then moves at y
 * speed 3050 with scale 0.8. States 1 and 2 form the main path. States 101 and 102 form a second
 * path with mode 38, a fixed timer of 30 and zero x speed. Each second state sets st back to the
 * first.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** 直下弾パターン。出現高さは難易度設定が2のとき半分になる。 */
public class RushShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                // The delay is 60 plus the stage and rank bonus; a bonus of 5 gives 65.
                timer = 60 + BonusRules.getMinorBonus(BaseScreen.stageNumber, BaseScreen.rankLevel);
                // With owner.x 1000, flipped gives 1420 and unflipped gives 580.
                spawnX = owner.x + (owner.flipped ? 420 : -420);
                if(DifficultyConfig.difficulty == 2) {
                    // With owner.y 1500, difficulty 2 gives a spawnY of 900 and any other
                    // difficulty gives 300.
                    spawnY = owner.y - (1200/2);
                }else {
                    spawnY = owner.y - 1200;
                }
                image = ImageIds.rushShotImage;
                break;
            }
            case 2: {
                image = ImageIds.rushShotImage;
                lifetime = 91;
                velocityY = 3050;
                scale = 0.8f;
                st = 1;
                break;
            }
            case 101: {
                image = ImageIds.rushShotAltFrame1;
                timer = 30;
                velocityX = 0;
                // State 101 sets y speed 3000, and state 102 then zeroes both speeds.
                velocityY = 3000;
                mode = 38;
                break;
            }
            case 102: {
                // An even timer shows alt frame 2 and an odd timer shows alt frame 1.
                image = (timer % 2 == 0) ? ImageIds.rushShotAltFrame2 : ImageIds.rushShotAltFrame1;
                lifetime = 91;
                // st is set back to 101, keeping this path apart from states 1 and 2.
                st = 101;
                velocityX = 0;
                velocityY = 0;
                scale = 0.8f;
                break;
            }
        }

        finish(enemy);
    }
}
