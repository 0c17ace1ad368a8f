/*
 * Configures a shot that circles a center. State 1 sets the center to the owner, with radius 55,
 * angle 180, the wrap flag, scale 0.3 and lifetime 95. State 2 alternates frames, sets mode38Count
 * 8 and mode38Rad 24, grows the scale with progress, and sets st back to 1.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** トラッキングショットパターン。 */
public class TrackingShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                // The delay is 32 plus the stage and rank bonus; a bonus of 3 gives 35.
                timer = 32 + BonusRules.getMinorBonus(BaseScreen.stageNumber, BaseScreen.rankLevel);
                mode = 8;
                mode38Wrap = true;
                radius = 55;
                angle = 180;
                centerX = owner.x;
                centerY = owner.y;
                image = ImageIds.spiralShotFrame2;
                scale = 0.3f;
                lifetime = 95;
                break;
            }
            case 2: {
                image = (timer % 2 == 0) ? ImageIds.spiralShotFrame1 : ImageIds.spiralShotFrame2;
                mode38Count = 8;
                mode38Rad = 24;
                // The scale is progress plus 0.02 only while progress is below 0.8, so 0.3 gives
                // 0.32; from 0.8 on, the scale keeps its prior value.
                if (enemy.progress < 0.8f) {
                    scale = enemy.progress + 0.02f;
                }
                lifetime = 95;
                st = 1;
                break;
            }
        }

        finish(enemy);
    }
}
