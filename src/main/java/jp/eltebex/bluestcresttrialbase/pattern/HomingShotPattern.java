/*
 * Configures a shot by state st: state 1 places it at the owner at half scale with frame 1, and
 * state 2 switches to full scale, lifetime 68 and y speed -1600. It then sets st back to 1.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** ホーミング弾パターン。 */
public class HomingShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                // The delay is 25 plus the stage and rank bonus; a bonus of 2 gives 27.
                timer = 25 + BonusRules.getMinorBonus(BaseScreen.stageNumber, BaseScreen.rankLevel);
                mode = 8;
                spawnX = owner.x;
                spawnY = owner.y;
                image = ImageIds.homingShotFrame1;
                scale = 0.5f;
                break;
            }
            case 2: {
                // An even timer shows frame 1 and an odd timer shows frame 2.
                image = (timer % 2 == 0) ? ImageIds.homingShotFrame1 : ImageIds.homingShotFrame2;
                lifetime = 68;
                // This pattern never writes velocityX; only the y speed is set.
                velocityY = -1600;
                scale = 1.0f;
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
