/*
 * Plain data for one wheel slot: sprite, image id, dirty flag and position.
 */
package jp.eltebex.bluestcresttrialbase.display.parts;

import jp.eltebex.estive.android.gl.sprite.Sprite;

/** ホイールの1枠。 */
public class WheelItem {
	public Sprite sprite;
	public int imageId;
	public boolean dirty;
	public int x;
	public int y;
}
