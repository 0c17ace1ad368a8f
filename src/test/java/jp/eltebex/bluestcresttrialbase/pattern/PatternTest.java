/*
 * Checks the enemy shot patterns, each a class with a static advance(EnemySprite). That method
 * reads shot.st, fills in timing, position, image, speed and scale, and often steps st back. Every
 * pattern is called by reflection, so one table can walk many classes with the same assertions.
 * Shots take their owner's position and flip. BaseScreen.stageNumber, BaseScreen.rankLevel,
 * DifficultyConfig.difficulty and the saved promotion change timings and scales, and restore()
 * resets them. No Robolectric runner is used, so these tests run as plain JUnit.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;

public class PatternTest {

	@After
	public void restore() {
		DifficultyConfig.difficulty = 0;
		BaseScreen.stageNumber = 0;
		BaseScreen.rankLevel = 0;
		SaveDataStore.setPromotion(0);
	}

	/** A shot in state st, fired by an owner at (1000, 2000). */
	private static EnemySprite shot(int st, boolean flipped) {
		// The owner sits at (1000, 2000), so pattern offsets show up as plain differences in
		// spawnX and spawnY.
		EnemySprite owner = new EnemySprite();
		owner.x = 1000;
		owner.y = 2000;
		owner.flipped = flipped;
		EnemySprite shot = new EnemySprite();
		shot.st = st;
		shot.owner = owner;
		return shot;
	}

	private static EnemySprite advance(Class<?> pattern, EnemySprite shot) throws Exception {
		// invoke(null, ...) needs advance to be public and static. A missing method throws
		// NoSuchMethodException and fails the test.
		pattern.getMethod("advance", EnemySprite.class).invoke(null, shot);
		return shot;
	}

	private static EnemySprite advance(Class<?> pattern, int st) throws Exception {
		// A shot built from a state number alone has an unflipped owner.
		return advance(pattern, shot(st, false));
	}

	@Test
	public void rushShotsDropFromAboveTheOwner() throws Exception {
		// pattern, x offset for a flipped owner, fall speed
		Object[][] rushes = {
			{RushShotPattern.class, 420, 3050}, {LeftRushShotPattern.class, 60, 3200},
			{RightRushShotPattern.class, -60, 3200}, {ReverseRushShotPattern.class, -180, 3150},
			{NarrowRushShotPattern.class, 180, 3150}, {WideRushShotPattern.class, 300, 3100},
		};
		for (Object[] rush : rushes) {
			Class<?> pattern = (Class<?>) rush[0];
			int offset = (Integer) rush[1];
			String name = pattern.getSimpleName();
			// Difficulty, stage and rank are set again on each pass because the second half of the
			// loop changes them.
			DifficultyConfig.difficulty = 0;
			BaseScreen.stageNumber = 16;
			BaseScreen.rankLevel = 8;
			// At difficulty 0, stage 16 and rank 8, with a flipped owner, the timer is 65 and the
			// shot spawns at the owner's x plus the offset, at y 800. At rank 7 and difficulty 2
			// with an unflipped owner, the timer is 60, the offset is subtracted and y is 1400.
			EnemySprite shot = advance(pattern, shot(1, true));
			assertEquals(name, 65, shot.timer);
			assertEquals(name, 1000 + offset, shot.spawnX);
			assertEquals(name, 800, shot.spawnY);
			assertEquals(name, ImageIds.rushShotImage, shot.image);
			BaseScreen.rankLevel = 7;
			DifficultyConfig.difficulty = 2;
			shot = advance(pattern, 1);
			assertEquals(name, 60, shot.timer);
			assertEquals(name, 1000 - offset, shot.spawnX);
			assertEquals(name, 1400, shot.spawnY);

			// State 2 launches the shot and returns st to 1. Only the fall speed differs between
			// the rush patterns.
			shot = advance(pattern, 2);
			assertEquals(name, 91, shot.lifetime);
			assertEquals(name, (int) (Integer) rush[2], shot.velocityY);
			assertEquals(name, 0.8f, shot.scale, 0f);
			assertEquals(name, 1, shot.st);

			// State 101 sets the first alternate frame, timer 30 and speed 3000, and keeps st at
			// 101. State 102 with timer 30 shows the second frame, stops the shot and steps back
			// to 101. With timer 29, state 102 shows the first frame.
			shot = advance(pattern, 101);
			assertEquals(name, ImageIds.rushShotAltFrame1, shot.image);
			assertEquals(name, 30, shot.timer);
			assertEquals(name, 3000, shot.velocityY);
			assertEquals(name, 38, shot.mode);
			assertEquals(name, 101, shot.st);
			shot.st = 102;
			advance(pattern, shot);
			assertEquals(name, ImageIds.rushShotAltFrame2, shot.image);
			assertEquals(name, 0, shot.velocityY);
			assertEquals(name, 101, shot.st);
			shot.st = 102;
			shot.timer = 29;
			assertEquals(name, ImageIds.rushShotAltFrame1, advance(pattern, shot).image);
		}
	}

	@Test
	public void aimedAndStraightShotsSpawnAtTheOwnerThenFly() throws Exception {
		// pattern, timer, x offset unflipped, y offset, aimed, speed x, speed y, frame 1, frame 2
		Object[][] shots = {
			{StraightShotPattern.class, 25, 0, 0, false, 1800, 0, ImageIds.straightShotFrame1, ImageIds.straightShotFrame2},
			{AngledShotPattern.class, 25, 0, 0, true, 1800, 0, ImageIds.straightShotFrame1, ImageIds.straightShotFrame2},
			{WaveShotPattern.class, 25, 0, 0, true, 1200, -1200, ImageIds.waveShotFrame1, ImageIds.waveShotFrame2},
			{SideWaveShotPattern.class, 25, 0, 0, false, 1200, -1200, ImageIds.waveShotFrame1, ImageIds.waveShotFrame2},
			{HomingShotPattern.class, 25, 0, 0, false, 0, -1600, ImageIds.homingShotFrame1, ImageIds.homingShotFrame2},
			{ScatterShotPattern.class, 20, 40, 5, false, 1800, 1000, ImageIds.scatterShotFrame1, ImageIds.scatterShotFrame2},
		};
		// Stage 16 and rank 8 stay set for every row, which gives each pattern its listed timer
		// plus 5.
		BaseScreen.stageNumber = 16;
		BaseScreen.rankLevel = 8;
		for (Object[] row : shots) {
			Class<?> pattern = (Class<?>) row[0];
			String name = pattern.getSimpleName();
			EnemySprite shot = advance(pattern, 1);
			assertEquals(name, (Integer) row[1] + 5, shot.timer);
			assertEquals(name, 8, shot.mode);
			// The x offset mirrors with the owner's flip: ScatterShotPattern spawns 40 right of an
			// unflipped owner and 40 left of a flipped one. The y offset does not flip.
			assertEquals(name, 1000 + (Integer) row[2], shot.spawnX);
			assertEquals(name, 2000 + (Integer) row[3], shot.spawnY);
			assertEquals(name, row[4], shot.aimed);
			assertEquals(name, 0.5f, shot.scale, 0f);
			assertEquals(name, 1000 - (Integer) row[2], advance(pattern, shot(1, true)).spawnX);

			// State 2 sets lifetime 68, full scale, the row's speeds and its first frame, and
			// returns st to 1. State 2 with timer 3 shows the second frame instead.
			shot = advance(pattern, 2);
			assertEquals(name, 68, shot.lifetime);
			assertEquals(name, (int) (Integer) row[5], shot.velocityX);
			assertEquals(name, (int) (Integer) row[6], shot.velocityY);
			assertEquals(name, 1.0f, shot.scale, 0f);
			assertEquals(name, 1, shot.st);
			assertEquals(name, (int) (Integer) row[7], shot.image);
			shot.st = 2;
			shot.timer = 3;
			assertEquals(name, (int) (Integer) row[8], advance(pattern, shot).image);
		}
	}

	@Test
	public void burstShotsTakeThePromotionScale() throws Exception {
		Object[][] bursts = {
			{BurstShotPattern.class, ImageIds.burstShotStart, ImageIds.burstShotLoop},
			{ChargedBurstPattern.class, ImageIds.chargedBurstStart, ImageIds.chargedBurstLoop},
		};
		for (Object[] burst : bursts) {
			Class<?> pattern = (Class<?>) burst[0];
			// Promotion is set back to 0 at the start of each pass because the previous pass left
			// it at 1.
			SaveDataStore.setPromotion(0);
			EnemySprite shot = advance(pattern, shot(1, true));
			// With a flipped owner the burst spawns 20 less on x and 55 more on y, turning 1000
			// and 2000 into 980 and 2055.
			assertEquals(980, shot.spawnX);
			assertEquals(2055, shot.spawnY);
			assertEquals(10, shot.timer);
			assertEquals(7, shot.mode);
			assertEquals(117, shot.lifetime);
			assertEquals((int) (Integer) burst[1], shot.image);
			assertEquals(1.0f, shot.scale, 0f);
			SaveDataStore.setPromotion(1);
			// Promotion 1 shrinks the starting scale from 1.0 to 0.8.
			assertEquals(0.8f, advance(pattern, 1).scale, 0f);

			// State 2 hides the shot at scale 0 with speed 9900 and stays in state 2. State 3
			// restores scale 0.8 under promotion 1, switches to the loop image with lifetime 118
			// and steps back to 2.
			shot = advance(pattern, 2);
			assertEquals(0.0f, shot.scale, 0f);
			assertEquals(9900, shot.velocityX);
			assertEquals(2, shot.st);
			shot = advance(pattern, 3);
			assertEquals(0.8f, shot.scale, 0f);
			assertEquals((int) (Integer) burst[2], shot.image);
			assertEquals(118, shot.lifetime);
			assertEquals(2, shot.st);
		}
	}

	@Test
	public void orbitShotsCircleTheOwnerAndGrowWithProgress() throws Exception {
		Object[][] orbits = {{FollowShotPattern.class, -24}, {TrackingShotPattern.class, 24}};
		for (Object[] orbit : orbits) {
			Class<?> pattern = (Class<?>) orbit[0];
			// State 1 puts the shot on a circle of radius 55 at angle 180 around the owner, at
			// scale 0.3.
			EnemySprite shot = advance(pattern, 1);
			assertEquals(32, shot.timer);
			assertTrue(shot.mode38Wrap);
			assertEquals(55, shot.radius);
			assertEquals(180, shot.angle);
			assertEquals(1000, shot.centerX);
			assertEquals(2000, shot.centerY);
			assertEquals(0.3f, shot.scale, 0f);
			assertEquals(95, shot.lifetime);

			shot.st = 2;
			// At progress 0.5 the scale grows to 0.52, and the assertions expect the same 0.52 at
			// 0.8. The two patterns differ only in the sign of mode38Rad.
			shot.progress = 0.5f;
			advance(pattern, shot);
			assertEquals(0.52f, shot.scale, 0.0001f);
			assertEquals(8, shot.mode38Count);
			assertEquals((int) (Integer) orbit[1], shot.mode38Rad);
			assertEquals(1, shot.st);
			shot.st = 2;
			shot.progress = 0.8f;
			assertEquals(0.52f, advance(pattern, shot).scale, 0.0001f);
		}
	}

	@Test
	public void spiralShotHoldsInItsLaterStates() throws Exception {
		// State 1 sets both speeds. State 2 keeps the x speed, sets lifetime 84 and returns to
		// state 1.
		EnemySprite shot = advance(SpiralShotPattern.class, 1);
		assertEquals(1200, shot.velocityX);
		assertEquals(1000, shot.velocityY);
		shot.st = 2;
		advance(SpiralShotPattern.class, shot);
		assertEquals(1200, shot.velocityX);
		assertEquals(84, shot.lifetime);
		assertEquals(1, shot.st);

		// From 101 to 103 the shot holds. 101 sets speed 3000, and 102 switches to the hold image
		// at that speed. 103 shows the first alternate frame, stops the shot and steps back to
		// 102.
		shot = advance(SpiralShotPattern.class, 101);
		assertEquals(38, shot.mode);
		assertEquals(3000, shot.velocityY);
		shot.st = 102;
		advance(SpiralShotPattern.class, shot);
		assertEquals(ImageIds.spiralShotHold, shot.image);
		assertEquals(3000, shot.velocityY);
		shot.st = 103;
		advance(SpiralShotPattern.class, shot);
		assertEquals(ImageIds.spiralShotAltFrame1, shot.image);
		assertEquals(0, shot.velocityY);
		assertEquals(102, shot.st);
	}

	@Test
	public void ringShotSpawnsBesideTheOwner() throws Exception {
		// A flipped owner puts the ring 30 less on x and 30 more on y, at scale 0.4. State 2 fires
		// it at 2400 and returns to state 1.
		EnemySprite shot = advance(RingShotPattern.class, shot(1, true));
		assertEquals(14, shot.timer);
		assertEquals(970, shot.spawnX);
		assertEquals(2030, shot.spawnY);
		assertEquals(0.4f, shot.scale, 0f);
		shot.st = 2;
		advance(RingShotPattern.class, shot);
		assertEquals(ImageIds.ringShotFrame2, shot.image);
		assertEquals(2400, shot.velocityX);
		assertEquals(1, shot.st);
	}

	@Test
	public void phasedSpriteIsDoneOnlyInStateFour() throws Exception {
		// States 1 to 3 leave done false; only state 4 sets it, along with the second frame.
		for (int st = 1; st <= 3; st++) {
			assertFalse(advance(PhasedSpritePattern.class, st).done);
		}
		EnemySprite shot = advance(PhasedSpritePattern.class, 4);
		assertTrue(shot.done);
		assertEquals(ImageIds.phasedSpriteFrame2, shot.image);
	}
}
