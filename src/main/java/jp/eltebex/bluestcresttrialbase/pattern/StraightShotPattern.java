/*
 * Configures a straight shot by state st. State 1 places it at the owner at half scale with frame
 * 1. State 2 gives full scale, lifetime 68 and x speed 1800, then sets st back to 1.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** ストレート弾パターン。 */
public class StraightShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                // The delay is 25 plus the stage and rank bonus; a bonus of 3 gives 28.
                timer = 25 + BonusRules.getMinorBonus(BaseScreen.stageNumber, BaseScreen.rankLevel);
                mode = 8;
                spawnX = owner.x;
                spawnY = owner.y;
                image = ImageIds.straightShotFrame1;
                scale = 0.5f;
                break;
            }
            case 2: {
                // An even timer shows frame 1 and an odd timer shows frame 2.
                image = (timer % 2 == 0) ? ImageIds.straightShotFrame1 : ImageIds.straightShotFrame2;
                lifetime = 68;
                velocityX = 1800;
                scale = 1.0f;
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
