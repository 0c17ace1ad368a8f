/*
 * Configures a shot with a fixed delay of 14 and no bonus term. State 1 spawns it 30 ahead of the
 * owner and 30 along y at scale 0.4. State 2 gives scale 0.8, x speed 2400 and lifetime 86, then
 * sets st back to 1.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;

/** リングショットパターン。 */
public class RingShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                timer = 14;
                // With owner.x 100, flipped gives 70 and unflipped gives 130.
                spawnX = owner.x + (owner.flipped ? -30 : 30);
                spawnY = owner.y + 30;
                image = ImageIds.ringShotFrame1;
                scale = 0.4f;
                break;
            }
            case 2: {
                // An even timer shows frame 2, the opposite order from the straight and wave
                // shots.
                image = (timer % 2 == 0) ? ImageIds.ringShotFrame2 : ImageIds.ringShotFrame1;
                lifetime = 86;
                velocityX = 2400;
                scale = 0.8f;
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
