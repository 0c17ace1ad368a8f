package jp.eltebex.estive.android.gl.sprite;

import javax.microedition.khronos.opengles.GL10;

import jp.eltebex.estive.android.gl.Texture;

/**
 * Stand-in for the estive engine's GL sprite (neither the engine nor its renderer is rebuilt): the
 * state a sprite is given, and no drawing of its own.
 */
public class GLSprite {
	public int spriteType;
	public int posX;
	public int posY;
	public boolean visible = true;
	public float alpha = 1.0f;
	public Texture texture;
	public int layer;
	public int subLayer;
	public boolean tiled;
	public boolean useBlend = true;
	public int width;
	public int height;
	public int gridX = 1;
	public int gridY = 1;
	public int[] destRect = new int[4];
	public int[] srcRect;

	/** Splits the texture into columns × rows cells; the sprite is one cell. */
	public void setGrid(int columns, int rows) {
		gridX = columns;
		gridY = rows;
		width = texture.width / columns;
		height = texture.height / rows;
	}

	public void draw(GL10 gl) {
	}
}
