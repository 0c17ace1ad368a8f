package jp.eltebex.estive.android.gl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.gl.sprite.ButtonSprite;
import jp.eltebex.estive.android.gl.sprite.GLSprite;
import jp.eltebex.estive.android.gl.sprite.NumberSprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * Stand-in for the estive engine's GL view manager (neither the engine nor its GL renderer is
 * rebuilt): sprite factories and the draw list, which the engine empties at each scene change.
 * Nothing is drawn. A texture takes its width and height from the placeholder image
 * assets/images/(id).png.
 */
public class GLSurfaceViewManager {
	/** The draw list, under each name the project uses. */
	public static final List<GLSprite> spriteList = new ArrayList<>();
	public static final List<GLSprite> drawList = spriteList;
	public static final List<GLSprite> renderQueue = spriteList;
	public static boolean quitRequested;
	public static boolean showLoading;
	public static int[] clearColor = new int[3];
	private static final HashMap<Integer, int[]> sizes = new HashMap<>();

	public static Texture getTexture(int id) {
		Texture texture = new Texture();
		texture.id = id;
		texture.textureId = id;
		int[] size = sizes.get(id);
		if (size == null) {
			size = readSize(id);
			sizes.put(id, size);
		}
		texture.loaded = size != null;
		if (size != null) {
			texture.width = size[0];
			texture.height = size[1];
		}
		return texture;
	}

	/** The width and height from the PNG header, or null when the image is missing. */
	private static int[] readSize(int id) {
		try (InputStream in = GooglePlayGameActivity.activity.getAssets().open("images/" + id + ".png")) {
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			return new int[] {data.readInt(), data.readInt()};
		} catch (IOException e) {
			return null;
		}
	}

	public static void setTexture(GLSprite sprite, int id) {
		sprite.texture = getTexture(id);
		sprite.width = sprite.texture.width / sprite.gridX;
		sprite.height = sprite.texture.height / sprite.gridY;
	}

	public static void setImage(GLSprite sprite, int id) {
		setTexture(sprite, id);
	}

	public static void setClearColor(int red, int green, int blue) {
		clearColor = new int[] {red, green, blue};
	}

	private static <T extends Sprite> T place(T sprite, int layer, int id, int x, int y, float alpha) {
		sprite.layer = layer;
		sprite.posX = x;
		sprite.posY = y;
		sprite.x = x;
		sprite.y = y;
		sprite.alpha = alpha;
		sprite.opacity = alpha;
		setTexture(sprite, id);
		return sprite;
	}

	public static Sprite createSprite(int layer, int id, int x, int y, boolean flipped, float alpha) {
		Sprite sprite = place(new Sprite(), layer, id, x, y, alpha);
		sprite.flipped = flipped;
		return sprite;
	}

	/** A sprite of the texture repeated columns × rows times. */
	public static Sprite createTiledSprite(int layer, int id, int x, int y, int columns, int rows, float alpha) {
		Sprite sprite = place(new Sprite(), layer, id, x, y, alpha);
		sprite.tiled = true;
		sprite.width *= columns;
		sprite.height *= rows;
		return sprite;
	}

	public static Sprite createIconSprite(int layer, int id, int x, int y, boolean flipped, float alpha, boolean visible) {
		Sprite sprite = createSprite(layer, id, x, y, flipped, alpha);
		sprite.visible = visible;
		return sprite;
	}

	public static NumberSprite createNumber(int layer, int id, int x, int y, int value, int digits, int spacing,
			boolean zeroFill, boolean flipped, float alpha, boolean visible) {
		NumberSprite sprite = place(new NumberSprite(), layer, id, x, y, alpha);
		sprite.flipped = flipped;
		sprite.visible = visible;
		sprite.digits = digits;
		sprite.setValue(value);
		return sprite;
	}

	public static NumberSprite createNumberSprite(int layer, int id, int x, int y, int value, int digits, int spacing,
			boolean zeroFill, boolean flipped, float alpha, boolean visible) {
		return createNumber(layer, id, x, y, value, digits, spacing, zeroFill, flipped, alpha, visible);
	}

	/** A button showing frame number frame of a strip of frameHeight-high images. */
	public static ButtonSprite createButton(int layer, int id, int x, int y, int frame, int frameHeight,
			boolean enabled, float alpha, boolean visible) {
		ButtonSprite sprite = place(new ButtonSprite(), layer, id, x, y, alpha);
		sprite.frame = frame;
		sprite.height = frameHeight;
		sprite.visible = visible;
		return sprite;
	}
}
