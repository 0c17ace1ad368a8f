/*
 * Per-bullet state on top of the engine sprite, with no behaviour of its own. PatternBase.prepare
 * copies these fields and the inherited scale into its statics, and finish writes them back, so a
 * field added here must be added in both places.
 */
package jp.eltebex.bluestcresttrialbase.game.sprite;

import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * 敵の弾。位置、向き、拡大率はエンジンのスプライトのもの。
 */
public class EnemySprite extends Sprite {
	/** 状態 */
	public int st;
	public int timer;
	public int mode;
	/** 出現位置 */
	public int spawnX;
	public int spawnY;
	/** 画像ID */
	public int image;
	/** 寿命（フレーム数） */
	public int lifetime;
	public int velocityX;
	public int velocityY;
	/** 完了 */
	public boolean done;
	/** 自機狙い */
	public boolean aimed;
	/** モード38：回転の設定 */
	public boolean mode38Wrap;
	public int radius;
	public int angle;
	public int centerX;
	public int centerY;
	public int mode38Count;
	public int mode38Rad;
	/** 撃った敵 */
	public Sprite owner;
	/** 進行度 */
	public float progress;
}
