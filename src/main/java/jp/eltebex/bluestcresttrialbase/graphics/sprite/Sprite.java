package jp.eltebex.bluestcresttrialbase.graphics.sprite;

import jp.eltebex.estive.android.gl.sprite.GLSprite;

/** ゲーム用スプライト。 */
public class Sprite extends GLSprite {
}
