/*
 * Drives the game from the title and the wheel into a stage scene, then checks the HUD by looking
 * at the GL render queue. stage() seeds save keys, presses through the screens and renders one
 * stage frame. sprites() and sprite() then pick queued sprites by texture id, in queue order.
 * Indices such as get(0) or subList(1, 4) therefore depend on the order in which the HUD queues
 * its sprites. restore() clears the reward flag that one test turns on, since that flag is static.
 */
package jp.eltebex.bluestcresttrialbase.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestcresttrialbase.Game;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;
import jp.eltebex.bluestcresttrialbase.wheel.StageScene;
import jp.eltebex.bluestcresttrialbase.wheel.TitleScene;
import jp.eltebex.bluestcresttrialbase.wheel.WheelSelectScreen;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.GLSprite;
import jp.eltebex.estive.android.gl.sprite.NumberSprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

	@After
	public void restore() {
		// The reward flag is static state that would otherwise carry into the next test, so it is
		// switched off after each one.
		SaveDataStore.setRewardFlag(false);
	}

	/** The stage, chosen on the wheel at the given entry. */
	private static Game stage(int entry, Object... save) {
		// The arguments are pairs of key and value, written before the game starts.
		// BluestPlayStage picks the wheel entry, which the first test reads back as
		// BaseScreen.stageNumber.
		Game.save("BluestMessageInfo50", 1, "BluestStageOpenCount", 3, "BluestPlayStage", entry);
		Game.save(save);
		// Sixteen frames let each screen settle before its button is pressed. Button 4 leaves the
		// title for the wheel, and button 2 enters the stage.
		Game game = new Game().until(TitleScene.class).frames(16);
		game.button(4).until(WheelSelectScreen.class).frames(16);
		return game.button(2).until(StageScene.class).frames(1);
	}

	private static List<Sprite> sprites(int image) {
		List<Sprite> found = new ArrayList<>();
		for (GLSprite sprite : GLSurfaceViewManager.renderQueue) {
			// The cast assumes that every queued sprite with a matching texture is a Sprite.
			if (sprite.texture.id == image) found.add((Sprite) sprite);
		}
		return found;
	}

	private static Sprite sprite(int image) {
		// Throws IndexOutOfBoundsException when no sprite with that texture is queued, which fails
		// the calling test.
		return sprites(image).get(0);
	}

	@Test
	public void showsTheSelectedTypeFromTheSaveData() {
		SaveDataStore.setRewardFlag(true);
		Game game = stage(2, "BluestSelectForceP", 8, "BluestSkillForceLevelG", 50, "BluestSkillForceExpG", 4550,
				"BluestForceExpGreen", 40000, "BluestForceExpRed", 20000, "BluestForceExpBlue", 10000);
		assertEquals(8, BaseScreen.levelGroup);
		assertEquals(2, BaseScreen.stageNumber);
		assertEquals(SaveDataStore.getBluestRank(), BaseScreen.rankLevel);
		// The first buttonImage sprite is the number sprite holding the skill level, 50 here.
		assertEquals(50, ((NumberSprite) sprites(ImageIds.buttonImage).get(0)).value);
		// The width follows the skill experience: 4550 gives 45 here, just as 6000 gives 60 in the
		// later test.
		assertEquals(45, sprite(ImageIds.stageImage8).width);
		assertEquals(1, sprites(ImageIds.ICON_STAGE_02).size());
		assertEquals(1, sprites(ImageIds.bannerHighLevel).size());
		assertEquals(1, sprites(ImageIds.backdropReward).size());
		List<Sprite> gauges = sprites(ImageIds.gaugeImage);
		// The gauge widths track the three force experiences in queue order. Green 40000, red
		// 20000 and blue 10000 give 200, 100 and 50, in both the texture width and the source
		// rectangle width.
		int[] widths = {200, 100, 50};
		for (int i = 0; i < 3; i++) {
			assertEquals(widths[i], gauges.get(i).texture.width);
			assertEquals(widths[i], gauges.get(i).sourceRect[2]);
		}
		// With the first gauge at width 200 its x is 336. Dropping it to 150 later moves it to
		// 286, the same 50.
		assertEquals(336, HudScreen.gaugeOneX);
		assertEquals(1f, sprite(ImageIds.button4Image).opacity, 0f);

		// Going back from the stage returns to the wheel after one frame.
		game.back().frames(1);
		assertTrue(game.scene() instanceof WheelSelectScreen);
	}

	@Test
	public void otherTypesAndLevelsPickTheirImages() {
		stage(2, "BluestSelectForceP", 20, "BluestSkillForceLevelS", 98);
		assertEquals(1, sprites(ImageIds.stageImage20).size());
		assertEquals(1, sprites(ImageIds.bannerNormal).size());
		assertEquals(1, sprites(ImageIds.backdropNormal).size());
		stage(2, "BluestSelectForceP", 5);
		assertEquals(0, sprite(ImageIds.stageImageDefault).width);
		assertEquals(0, ((NumberSprite) sprites(ImageIds.buttonImage).get(0)).value);
	}

	@Test
	public void trialSavesHideTheButtons() {
		// With wheel entry 0, the fourth button image and buttonImage sprites 1 to 3 are drawn
		// fully transparent. Sprite 0, the level number, is not checked.
		stage(0);
		assertEquals(0f, sprite(ImageIds.button4Image).opacity, 0f);
		for (Sprite button : sprites(ImageIds.buttonImage).subList(1, 4)) {
			assertEquals(0f, button.opacity, 0f);
		}
	}

	@Test
	public void updateFollowsChangedSaveData() {
		Game game = stage(2);
		SaveDataStore.setExpN(6000);
		SaveDataStore.setSkillLevelN(7);
		SaveDataStore.setForceExpGreen(30000);
		// The save setters alone change nothing on screen; one frame is needed for the HUD to pick
		// up the new values.
		game.frames(1);
		assertEquals(60, sprite(ImageIds.stageImage4).width);
		assertEquals(7, ((NumberSprite) sprites(ImageIds.buttonImage).get(0)).value);
		assertEquals(150, sprite(ImageIds.gaugeImage).sourceRect[2]);
		assertEquals(286, HudScreen.gaugeOneX);
		assertEquals(1f, sprite(ImageIds.bannerNormal).opacity, 0f);

		// The two values fill gauge frame sprites 0 and 2, and every gauge frame sprite becomes
		// visible. The following frame then hides the banner and the stage image.
		HudScreen.showValues(true, 3, 4);
		List<Sprite> values = sprites(ImageIds.gaugeFrameImage);
		assertEquals(3, ((NumberSprite) values.get(0)).value);
		assertEquals(4, ((NumberSprite) values.get(2)).value);
		for (Sprite value : values) {
			assertEquals(1f, value.opacity, 0f);
		}
		game.frames(1);
		assertEquals(0f, sprite(ImageIds.bannerNormal).opacity, 0f);
		assertEquals(0f, sprite(ImageIds.stageImage4).opacity, 0f);
	}
}
