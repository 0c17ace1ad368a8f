/*
 * Configures a shot by state st. State 1 spawns it 40 ahead of the owner and 5 along y at half
 * scale. State 2 gives full scale, lifetime 68, x speed 1800 and y speed 1000, then sets st back
 * to 1.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** スキャッターショットパターン。 */
public class ScatterShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                // The delay is 20 plus the stage and rank bonus; a bonus of 4 gives 24.
                timer = 20 + BonusRules.getMinorBonus(BaseScreen.stageNumber, BaseScreen.rankLevel);
                mode = 8;
                // With owner.x 100, flipped gives 60 and unflipped gives 140.
                spawnX = owner.x + (owner.flipped ? -40 : 40);
                spawnY = owner.y + 5;
                image = ImageIds.scatterShotFrame1;
                scale = 0.5f;
                break;
            }
            case 2: {
                // An even timer shows frame 1 and an odd timer shows frame 2.
                image = (timer % 2 == 0) ? ImageIds.scatterShotFrame1 : ImageIds.scatterShotFrame2;
                lifetime = 68;
                velocityX = 1800;
                velocityY = 1000;
                scale = 1.0f;
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
