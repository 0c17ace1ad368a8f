package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the estive engine's sprite (neither the engine nor its renderer is rebuilt): a GL
 * sprite with screen placement, scale, opacity and a source crop.
 */
public class Sprite extends GLSprite {
	public int x;
	public int y;
	public int anchor;
	public int screenAnchor;
	public int align;
	public boolean anchorCenter;
	public boolean flipped;
	public float scale = 1.0f;
	public float pivotX;
	public float pivotY;
	public float opacity = 1.0f;
	public boolean useColor;
	public float red = 1.0f;
	public float green = 1.0f;
	public float blue = 1.0f;
	public boolean useSourceRect;
	public int[] sourceRect = new int[4];
	public int[] cropRect = new int[4];
	public int[] flippedCropRect = new int[4];

	/** Sizes the sprite to its texture times the scale. */
	public void setScale(float scaleX, float scaleY) {
		width = (int) (texture.width * scaleX);
		height = (int) (texture.height * scaleY);
	}
}
