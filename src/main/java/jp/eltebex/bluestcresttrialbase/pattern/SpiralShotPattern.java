/*
 * Configures a spiral shot with two paths. In the main path, state 1 places it at the owner with a
 * fixed timer of 60 and speeds 1200 and 1000, and state 2 only alternates frames, sets lifetime 84
 * and scale 0.8, and sets st back to 1. In the second path, state 101 sets mode 38 with the hold
 * image, a timer of 60 and y speed 3000. State 102 keeps only the hold image, and state 103
 * alternates alt frames, zeroes speed and sets st to 102.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;

/**
 * スパイラル状弾道パターン。
 * 状態101以降は別系統の画像で動く。
 */
public class SpiralShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                timer = 60;
                spawnX = owner.x;
                spawnY = owner.y;
                image = ImageIds.spiralShotFrame1;

                // Speeds are set in state 1 here, not in state 2 as in the straight shot, and
                // state 2 leaves them alone.
                velocityX = 1200;
                velocityY = 1000;
                break;
            }
            case 2: {
                image = (timer % 2 == 0) ? ImageIds.spiralShotFrame1 : ImageIds.spiralShotFrame2;
                lifetime = 84;
                scale = 0.8f;
                st = 1;
                break;
            }
            case 101: {
                mode = 38;
                image = ImageIds.spiralShotHold;
                timer = 60;
                velocityX = 0;
                velocityY = 3000;
                break;
            }
            case 102: {
                image = ImageIds.spiralShotHold;
                // State 102 writes only the image, so timer, speed and mode keep the values they
                // already hold.
                break;
            }
            case 103: {
                image = (timer % 2 == 0) ? ImageIds.spiralShotAltFrame1 : ImageIds.spiralShotAltFrame2;
                lifetime = 84;
                // st goes to 102 rather than to 101, so the 101 setup is not repeated by this
                // step.
                st = 102;
                velocityX = 0;
                velocityY = 0;
                scale = 0.8f;
                break;
            }
        }

        finish(enemy);
    }
}
