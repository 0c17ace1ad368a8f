package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the estive engine's number sprite (neither the engine nor its renderer is rebuilt):
 * keeps the value it shows.
 */
public class NumberSprite extends Sprite {
	public int value;
	public int digits;

	public void setValue(int value) {
		this.value = value;
	}
}
