/*
 * Configures a shot that circles a center: state 1 sets the center to the owner, with radius 55,
 * angle 180, the wrap flag, scale 0.3 and lifetime 95. State 2 alternates frames, sets mode38Count
 * 8 and mode38Rad -24, grows the scale with progress, and sets st back to 1. It differs from
 * TrackingShotPattern only in the sign of mode38Rad.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

/** フォローショットパターン。TrackingShotPattern と逆向きに回る。 */
public class FollowShotPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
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
                mode38Rad = -24;
                // The scale is progress plus 0.02 only while progress is below 0.8, so 0.5 gives
                // 0.52; from 0.8 on, the scale keeps its prior value.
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
