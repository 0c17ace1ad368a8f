/*
 * Configures an aimed straight shot by state st: state 1 places it at the owner at half scale with
 * aimed set, and state 2 gives it full scale and x speed 1800. The fields written are static and
 * shared by every pattern class, so prepare(enemy) precedes the switch and finish(enemy) follows
 * it.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/**
 * アングル弾パターン。
 */
public class AngledShotPattern extends PatternBase {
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

                aimed = true;
                break;
            }
            case 2: {
                // An even timer shows frame 1 and an odd timer shows frame 2.
                image = (timer % 2 == 0) ? ImageIds.straightShotFrame1 : ImageIds.straightShotFrame2;
                lifetime = 68;
                velocityX = 1800;
                scale = 1.0f;
                // st is set back to 1 before finish, so 1 rather than 2 is the state handed on.
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
