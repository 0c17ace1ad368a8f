/*
 * Checks that the app starts in the load scene and reaches the title, and that every image id has
 * a loaded texture of usable size.
 */
package jp.eltebex.bluestcresttrialbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.graphics.sprite.ScrollSprite;
import jp.eltebex.bluestcresttrialbase.wheel.LoadScene;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.Texture;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startsWithLoadSceneAndReachesTitle() {
		Game game = new Game();
		assertTrue(game.scene() instanceof LoadScene);
		// A set the same size as the list means no sprite was added twice.
		assertEquals(new HashSet<>(GLSurfaceViewManager.spriteList).size(), GLSurfaceViewManager.spriteList.size());
		// The title appears on the 62nd frame of 16 ms: the app is still loading after 61 frames
		// and shows the title one frame later.
		game.frames(61);
		assertTrue(game.scene() instanceof LoadScene);
		game.frames(1);
		assertTrue(game.scene() instanceof TitleScene);
	}

	@Test
	public void texturesTakeTheirSizeFromThePlaceholderFiles() throws Exception {
		new Game();
		for (Field id : ImageIds.class.getFields()) {
			Texture texture = GLSurfaceViewManager.getTexture(id.getInt(null));
			// Every ImageIds constant except IMAGE_NONE must load with a positive width, and
			// IMAGE_NONE must not.
			assertEquals(id.getName(), id.getInt(null) != ImageIds.IMAGE_NONE, texture.loaded && texture.width > 0);
		}
		Texture bar = GLSurfaceViewManager.getTexture(ImageIds.barImage);
		assertTrue(bar.width >= 502 && bar.height >= 84);
		Texture gauge = GLSurfaceViewManager.getTexture(ImageIds.gaugeImage);
		assertTrue(gauge.width >= 500 && gauge.height >= 14);
		ScrollSprite scroller = new ScrollSprite();
		TitleScene.initScroller(scroller, ImageIds.IMG_BG_A);
		// Pins the exact edges initScroller writes for this image, so any change to initScroller's
		// arithmetic means updating these arrays.
		assertArrayEquals(new int[] {0, 480, 640, -480}, scroller.edgeA);
		assertArrayEquals(new int[] {640, 480, -640, -480}, scroller.edgeB);
	}
}
