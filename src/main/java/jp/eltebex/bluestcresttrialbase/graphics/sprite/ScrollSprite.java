/*
 * Adds two four-element edge arrays and a scroll offset to the game sprite.
 */
package jp.eltebex.bluestcresttrialbase.graphics.sprite;

/** 縦スクロールするスプライト。 */
public class ScrollSprite extends Sprite {
	/** スクロールの矩形 */
	public int[] edgeA = new int[4];
	public int[] edgeB = new int[4];
	/** スクロール量 */
	public int scrollOffset;
}
