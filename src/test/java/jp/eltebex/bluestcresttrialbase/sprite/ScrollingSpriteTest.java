/*
 * Checks the GL calls ScrollingSprite makes when it draws by recording each call on a proxy GL
 * object as a string and comparing the lists. Each test builds the same bar with bar(), changes
 * one or two fields, draws, and reads the calls by position. The bind is at 0 and the crop at 1. A
 * colour call at 2 and a reset to white at 4 appear only when opacity or a tint changes the
 * colour. calls belongs to the test instance, and JUnit makes a new instance for each test, so
 * every test starts with an empty list.
 */
package jp.eltebex.bluestcresttrialbase.sprite;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import org.junit.Test;

import jp.eltebex.estive.android.gl.Texture;

public class ScrollingSpriteTest {
	private final List<String> calls = new ArrayList<>();
	/**
	 * The proxy answers every GL11 and GL11Ext method by logging its name and arguments. It prints
	 * int arrays by content so crop rectangles compare as text, and its null result suits the void
	 * GL calls the sprite makes.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {GL11.class, GL11Ext.class}, (proxy, method, args) -> {
				StringBuilder call = new StringBuilder(method.getName());
				for (Object arg : args) {
					call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
				}
				calls.add(call.toString());
				return null;
			});

	/** bar2 of the HUD: a 502 × 24 strip cut from rows 30 to 54. */
	private static ScrollingSprite bar(boolean loaded) {
		ScrollingSprite sprite = new ScrollingSprite();
		sprite.texture = new Texture();
		sprite.texture.textureId = 7;
		sprite.texture.loaded = loaded;
		sprite.posX = 135;
		sprite.posY = 35;
		sprite.width = 502;
		sprite.height = 24;
		sprite.sourceRect = new int[] {0, 30, 502, 54};
		return sprite;
	}

	@Test
	public void drawsTheCropAtItsPlaceFromTheBottom() {
		bar(true).draw(gl);
		// The crop reads sourceRect as left, top, right, bottom, turned bottom-up: left 0, bottom
		// 54, width 502 − 0 = 502, height 30 − 54 = −24. The draw puts x at 135 and y at 480 − 35
		// − 24 = 421, because GL counts y from the bottom of the 480-high screen.
		assertEquals(Arrays.asList("glBindTexture 3553 7", "glTexParameteriv 3553 35741 [0, 54, 502, -24] 0",
				"glDrawTexiOES 135 421 0 502 24"), calls);
		calls.clear();
		ScrollingSprite right = bar(true);
		// Moving the left edge to 100 narrows the crop width to 502 − 100 = 402, while its bottom
		// stays at 54.
		right.sourceRect[0] = 100;
		right.draw(gl);
		assertEquals("glTexParameteriv 3553 35741 [100, 54, 402, -24] 0", calls.get(1));
	}

	@Test
	public void drawsNothingBeforeTheTextureLoadsOrAtOpacityZero() {
		bar(false).draw(gl);
		ScrollingSprite hidden = bar(true);
		hidden.opacity = 0f;
		hidden.draw(gl);
		// Both an unloaded texture and zero opacity must stop the draw before any call, even the
		// bind.
		assertEquals(0, calls.size());
	}

	@Test
	public void opacityAndColourTintThenResetToWhite() {
		ScrollingSprite faded = bar(true);
		faded.opacity = 0.5f;
		faded.draw(gl);
		// Opacity scales all four colour parts: 1.0 × 0.5 each. White is restored after the draw
		// (index 4) because GL keeps the colour for whatever is drawn next.
		assertEquals("glColor4f 0.5 0.5 0.5 0.5", calls.get(2));
		assertEquals("glColor4f 1.0 1.0 1.0 1.0", calls.get(4));
		calls.clear();
		ScrollingSprite tinted = bar(true);
		tinted.useColor = true;
		tinted.red = 0.25f;
		tinted.alpha = 0.75f;
		tinted.draw(gl);
		// With useColor on, the sprite's own red and alpha are used, green and blue keep their
		// default of 1.0, and opacity 1 leaves them unscaled.
		assertEquals("glColor4f 0.25 1.0 1.0 0.75", calls.get(2));
		assertEquals("glColor4f 1.0 1.0 1.0 1.0", calls.get(4));
	}

	@Test
	public void repeatingDrawsOnePixelSlicesEveryTwentyPixels() {
		ScrollingSprite repeating = bar(true);
		repeating.repeating = true;
		repeating.repeatSpan = 60;
		repeating.draw(gl);
		// With repeatSpan 60 the slices fall every 20 px after posX: 135 + 20, + 40 and + 60 give
		// 155, 175 and 195. Each slice is 1 px wide and the bar's 24 px high, and one crop call
		// comes before them; calls 0 to 2 are not checked here.
		assertEquals(Arrays.asList("glTexParameteriv 3553 35741 [0, 20, 1, -10] 0", "glDrawTexiOES 155 421 0 1 24",
				"glDrawTexiOES 175 421 0 1 24", "glDrawTexiOES 195 421 0 1 24"), calls.subList(3, 7));
		// Seven calls in all means exactly three slices, with none at posX itself and none past
		// posX + repeatSpan.
		assertEquals(7, calls.size());
	}
}
