/*
 * Only image and done are written; position, speed, timer and scale are left as they are, and an
 * st outside 1 to 4 changes nothing before finish.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;

/**
 * フェーズ別スプライト配置パターン。
 * 状態ごとに2枚の画像を交互に使い、状態4で完了フラグを立てる。
 */
public class PhasedSpritePattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                image = ImageIds.phasedSpriteFrame1;
                break;
            }
            case 2: {
                image = ImageIds.phasedSpriteFrame2;
                break;
            }
            case 3: {
                image = ImageIds.phasedSpriteFrame1;
                break;
            }
            case 4: {
                image = ImageIds.phasedSpriteFrame2;
                // done is set only in this state, and states 1 to 3 never clear it.
                done = true;
                break;
            }
        }

        finish(enemy);
    }
}
