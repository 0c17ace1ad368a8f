package jp.eltebex.estive.android.gl;

/**
 * Stand-in for the estive engine's texture (the engine is not rebuilt): an image id with the size
 * of its placeholder image.
 */
public class Texture {
	public int id;
	public int textureId;
	public int width;
	public int height;
	public boolean loaded;
}
