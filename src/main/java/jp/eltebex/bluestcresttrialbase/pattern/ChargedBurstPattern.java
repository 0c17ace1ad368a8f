/*
 * Configures a charged burst shot by state st, using the same numbers as the burst shot with
 * charged images. State 1 spawns it ahead of the owner with lifetime 117, and states 2 and 3 loop
 * at x speed 9900. State 2 sets scale 0, while state 3 restores the promotion scale and sets st to
 * 2.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;

/**
 * チャージドバーストパターン。
 * プロモーションが1のときは大きさ0.8倍。
 */
public class ChargedBurstPattern extends PatternBase {
    public static void advance(EnemySprite enemy) {
        prepare(enemy);

        switch (st) {
            case 1: {
                timer = 10;
                mode = 7;
                // With owner.x 100, this gives 80 when flipped and 120 otherwise; y is offset by
                // 55.
                spawnX = owner.x + (owner.flipped ? -20 : 20);
                spawnY = owner.y + 55;
                image = ImageIds.chargedBurstStart;
                lifetime = 117;
                scale = SaveDataStore.getPromotion() == 1 ? 0.8f : 1.0f;
                break;
            }
            case 2: {
                image = ImageIds.chargedBurstLoop;
                lifetime = 118;
                velocityX = 9900;
                // Only state 2 zeroes the scale; state 3 restores it.
                scale = 0.0f;
                break;
            }
            case 3: {
                image = ImageIds.chargedBurstLoop;
                lifetime = 118;
                velocityX = 9900;
                scale = SaveDataStore.getPromotion() == 1 ? 0.8f : 1.0f;
                // st is set to 2 here rather than left at 3.
                st = 2;
                break;
            }
        }

        finish(enemy);
    }
}
