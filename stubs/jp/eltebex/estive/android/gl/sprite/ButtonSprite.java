package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the estive engine's button sprite (neither the engine nor its renderer is rebuilt):
 * a sprite showing one frame of a strip of button images.
 */
public class ButtonSprite extends Sprite {
	public int frame;
}
