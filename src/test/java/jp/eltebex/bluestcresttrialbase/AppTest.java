package jp.eltebex.bluestcresttrialbase;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.wheel.LoadScene;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startsWithLoadSceneAndReachesTitle() {
		Game game = new Game();
		assertTrue(game.scene() instanceof LoadScene);
		game.frames(61);
		assertTrue(game.scene() instanceof LoadScene);
		game.frames(1);
		assertTrue(game.scene() instanceof TitleScene);
	}
}
