/*
 * Runs a stage-select screen built around a ring of twelve item sprites that turns in 30-degree
 * steps over a scrolling map. onStart restores the saved stage and builds the sprites. onUpdate
 * then drives a phase number each frame: an entry animation, the stage wheel, an exit animation,
 * and a second wheel that cycles through StageTable.wheelOrder. The update methods only compute
 * item positions and mark image changes in WheelItem records, and onDraw copies these onto the
 * sprites. All state is static and shared by these methods, and while transitionTimer is not idle
 * the phases pause until DifficultyConfig.commitScene switches scene.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.sound.EffectPlayer;
import jp.eltebex.bluestcresttrialbase.logic.Achievements;
import jp.eltebex.bluestcresttrialbase.logic.BonusRules;
import jp.eltebex.bluestcresttrialbase.logic.Initializer;
import jp.eltebex.bluestcresttrialbase.logic.StageTable;
import jp.eltebex.bluestcresttrialbase.display.layers.BackgroundMusic;
import jp.eltebex.bluestcresttrialbase.display.layers.StageRenderer;
import jp.eltebex.bluestcresttrialbase.display.parts.WheelItem;
import jp.eltebex.bluestcresttrialbase.save.Action;
import jp.eltebex.bluestcresttrialbase.save.Banner;
import jp.eltebex.bluestcresttrialbase.save.Config;
import jp.eltebex.bluestcresttrialbase.save.ControlState;
import jp.eltebex.bluestcresttrialbase.save.HudBar;
import jp.eltebex.bluestcresttrialbase.save.MessageTable;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.estive.android.GameScene;
import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.Screen;
import jp.eltebex.estive.android.gl.sprite.NumberSprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.Keys;
import jp.eltebex.estive.android.input.Touch;
import jp.eltebex.estive.android.link.LinkOpener;

public class WheelSelectScreen extends GameScene {
	protected static Sprite mainSprite;
	private static Sprite highlightSprite;
	private static Sprite shadowSprite;
	private static Sprite bgSprite;
	private static Sprite overlaySprite;
	/**
	 * Phase read by onUpdate's switch: 10 entry animation, 11 stage wheel, 12 exit animation, 31
	 * (and 30, 32) the wheelOrder wheel; for 20 to 23 each frame goes to StageRenderer.
	 */
	protected static int phase = 0;
	/**
	 * Stage index in 0..Initializer.getStageCount() inclusive; each completed step writes it back
	 * through SaveDataStore.setPlayStage.
	 */
	protected static int selectedIndex = 0;
	/**
	 * Frame counter for the entry and exit animations, reset to 0 when a phase starts.
	 */
	protected static int phaseFrame = 0;
	/**
	 * Camera position in hundredths of a pixel; the background offsets derived from it are divided
	 * by 100 in onDraw.
	 */
	protected static int scrollX = 0;
	protected static int scrollY = 0;
	/**
	 * Scroll destination taken from columns 1 and 2 of the active StageTable row for
	 * selectedIndex.
	 */
	private static int targetScrollX = 0;
	private static int targetScrollY = 0;
	private static int bgScrollX = 0;
	private static int bgScrollY = 0;
	private static int overlayScrollX = 0;
	private static int overlayScrollY = 0;
	/**
	 * 65535 means idle, so the phases run; any other value counts down frames until
	 * DifficultyConfig.commitScene is called.
	 */
	private static int transitionTimer = 0;
	/**
	 * Frames since onStart; input stays off for the first 15 frames, and message setup is keyed to
	 * frames 5 and 15.
	 */
	private static int frameCount = 0;
	protected static Sprite toggleASprite;
	protected static Sprite toggleBSprite;
	protected static Sprite toggleCSprite;
	protected static NumberSprite toggleAIcon;
	protected static NumberSprite toggleBIcon;
	/**
	 * Position in StageTable.wheelOrder for the second wheel, kept in 1..length-1 so entry 0 is
	 * never shown; on launch the value 4 is stored as 0, and onStart turns 0 back into 4.
	 */
	private static int wheelIndex = 0;
	/**
	 * Twelve slots spaced 30 degrees apart; slots 0 to 5 show the current entry and those after
	 * it, slots 11 down to 6 the entries before it.
	 */
	private static WheelItem[] wheelItems;
	/**
	 * Angle in degrees the ring is heading for. A key press moves it by 30, and wheelOffset eases
	 * toward it by 5 per frame; both stay multiples of 5, so the exact equality checks in the
	 * update methods are reached.
	 */
	private static int targetOffset = 0;
	private static int wheelOffset = 0;
	/**
	 * Ring center and radius; each item's sprite position is its point on the circle minus 80 on
	 * both axes.
	 */
	private static int centerX = 50;
	private static int centerY = 430;
	private static int wheelRadius = 460;
	private static void setTransitionTimer(int time) {
		transitionTimer = time;
	}

	/**
	 * Only records the image and marks the slot dirty; the GL image change is made later in
	 * onDraw.
	 */
	public static void applyItemImage(WheelItem wheelItem, int imageId) {
		wheelItem.imageId = imageId;
		wheelItem.dirty = true;
	}

	/**
	 * Resets to the stage wheel. Items are hidden so that phase 10 can fade them in, the panel
	 * image and button map are switched back, and slot images are rebuilt for selectedIndex.
	 * Called from onStart and when backing out of the second wheel; the toggles hidden by
	 * enterGamePhase reappear during the entry animation.
	 */
	protected static void enterSelectPhase() {
		phase = 10;
		for (int i = 0; i < 12; i++) {
			wheelItems[i].sprite.alpha = 0F;
		}
		if (selectedIndex != 0) {
			BackgroundMusic.play(1);
		} else {
			BackgroundMusic.play(3);
		}
		ControlState.setEnabled(true);
		ControlState.setBlocked(false);
		refreshWheelItems();
		GLSurfaceViewManager.setImage(mainSprite, ImageIds.SELECT_PANEL);
		ControlState.setButtonMap(101, 105, 103, 104, 112, 100);
		mainSprite.x = 0;
		mainSprite.y = 0;
		mainSprite.anchor = 106;
		mainSprite.align = 1;
		phaseFrame = 0;
	}

	/**
	 * Hides all twelve items and sets music code 0; the phase is left unchanged.
	 */
	protected static void hideWheel() {
		for (int i = 0; i < 12; i++) {
			wheelItems[i].sprite.alpha = 0F;
		}
		BackgroundMusic.play(0);
	}

	/**
	 * Ten-frame intro in which the ring grows from its center while turning into place and fading
	 * in. At phaseFrame 1 the radius is 460 - 9*46 = 46, the angle is 72 degrees ahead and alpha
	 * is 0.1; at frame 10 the radius is 460 with no extra angle; on frame 11 it switches to phase
	 * 11 with the final values.
	 */
	private static void updateEntryPhase() {
		phaseFrame++;
		float alpha;
		int radius;
		int angleOffset;
		if (phaseFrame > 10) {
			phase = 11;
			radius = wheelRadius;
			angleOffset = wheelOffset;
			alpha = 1.0F;
		} else {
			radius = wheelRadius - (10 - phaseFrame) * 46;
			angleOffset = wheelOffset + (10 - phaseFrame) * 8;
			alpha = (float) phaseFrame / 10F;
		}
		for (int i = 0; i < 12; i++) {
			// Item i sits at i*30 degrees plus the rotation, minus 23. Item 0 at rest has theta
			// -23 degrees, so x = (int)(460*0.9205) + 50 - 80 = 393 and y = (int)(460*-0.3907) +
			// 430 - 80 = 171; the casts truncate toward zero.
			double theta = Math.toRadians((i * 360) / 12 + angleOffset - 23);
			int x = (int) (radius * Math.cos(theta));
			int y = (int) (radius * Math.sin(theta));
			wheelItems[i].x = x + centerX - 80;
			wheelItems[i].y = y + centerY - 80;
			wheelItems[i].sprite.alpha = alpha;
		}

		// Toggles are created at alpha 0 in onStart and only exist when their SaveDataStore switch
		// is 1, the same check used here.
		if (SaveDataStore.getStageEdit() == 1) {
			toggleASprite.alpha = 1.0F;
			toggleAIcon.alpha = 1.0F;
		}
		if (SaveDataStore.getActSelect() == 1) {
			toggleBSprite.alpha = 1.0F;
			toggleBIcon.alpha = 1.0F;
		}
		if (SaveDataStore.getEnemyLvSelect() == 1) {
			toggleCSprite.alpha = 1.0F;
		}
	}

	/**
	 * One frame of the stage wheel: advance any rotation, lay out the ring, choose music, then
	 * read input only if the ring is still and more than 15 frames have passed.
	 */
	private static void updateSelectPhase() {
		boolean isRotating = false;
		int direction = 0;
        // The ring turns up to 30 degrees, then snaps back 30 while the slot images shift one
        // place, so the picture stays continuous and the offsets stay near 0. Trace: key slot 1
        // sets targetOffset to -30; wheelOffset goes 0, -5 ... -30 over six frames, direction
        // becomes 2, the offset returns to 0 and selectedIndex goes up by one.
        if (wheelOffset < targetOffset) {
            wheelOffset += 5;
            isRotating = true;
            if (wheelOffset == targetOffset) {
                direction = 1;
            }
        }
        if (wheelOffset > targetOffset) {
            wheelOffset -= 5;
            isRotating = true;
            if (wheelOffset == targetOffset) {
                direction = 2;
            }
        }
		int stageCount = Initializer.getStageCount();
		// Stepping down from 0 wraps to stageCount, so the wheel has stageCount + 1 entries; the
		// new index is saved at once.
		if (direction == 1) {
			wheelOffset -= 30;
			targetOffset = wheelOffset;
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = stageCount;
			}
			SaveDataStore.setPlayStage(selectedIndex);
			refreshWheelItems();
		}
		if (direction == 2) {
			wheelOffset += 30;
			targetOffset = wheelOffset;
			selectedIndex++;
			if (selectedIndex > stageCount) {
				selectedIndex = 0;
			}
			SaveDataStore.setPlayStage(selectedIndex);
			refreshWheelItems();
		}
        for (int i = 0; i < 12; i++) {
            double theta = Math.toRadians((i * 360) / 12 + wheelOffset - 23);
            int x = (int) (wheelRadius * Math.cos(theta));
            int y = (int) (wheelRadius * Math.sin(theta));
            wheelItems[i].x = x + centerX - 80;
            wheelItems[i].y = y + centerY - 80;
        }
		// Index 0 always uses music code 3; other indices use 2 while turning and 1 when still.
		// The track is set for the selected stage only when the ring is still.
		if (isRotating) {
			if (selectedIndex != 0) {
				BackgroundMusic.play(2);
			} else {
				BackgroundMusic.play(3);
			}
		} else {
			if (selectedIndex != 0) {
				BackgroundMusic.play(1);
			} else {
				BackgroundMusic.play(3);
			}
			BackgroundMusic.setTrack(selectedIndex);
		}
		// Index that Config.active blocks: 4 by default, 7 at difficulty 2, and 3 in screen state
		// 21, which matches onStart turning a saved 4 into 3 in that state.
		int incompleteStage = 4;
		if (DifficultyConfig.difficulty == 2) {
			incompleteStage = 7;
		} else {
			if (SaveDataStore.getScreenState() == 21) {
				incompleteStage = 3;
			}
		}
		// No input while turning or during the first 15 frames. The touch rects below match the
		// positions given to the toggle sprites in onStart.
		if (isRotating || frameCount <= 15) {
			return;
		}
		if (SaveDataStore.getStageEdit() == 1
				&& Touch.inRect(440, 50, 540, 150)
				&& Touch.isReleased()) {
			if (SaveDataStore.isFullscreenFlag()) {
				SaveDataStore.setFullscreenFlag(false);
				GLSurfaceViewManager.setImage(toggleASprite, ImageIds.TOGGLE_A_OFF);
			} else {
				SaveDataStore.setFullscreenFlag(true);
				GLSurfaceViewManager.setImage(toggleASprite, ImageIds.TOGGLE_A_ON);
			}
		}
		if (SaveDataStore.getActSelect() == 1
				&& Touch.inRect(560, 50, 660, 150)
				&& Touch.isReleased()) {
			if (SaveDataStore.isVibrationFlag()) {
				SaveDataStore.setVibrationFlag(false);
				GLSurfaceViewManager.setImage(toggleBSprite, ImageIds.TOGGLE_B_OFF);
			} else {
				SaveDataStore.setVibrationFlag(true);
				GLSurfaceViewManager.setImage(toggleBSprite, ImageIds.TOGGLE_B_ON);
			}
		}
		if (SaveDataStore.getEnemyLvSelect() == 1
				&& Touch.inRect(680, 50, 800, 150)
				&& Touch.isReleased()) {
			// Cycles 0, 1, 2 and back to 0; any stored value other than 0 or 1 also goes back to
			// 0.
			if (SaveDataStore.getRetryCount() == 0) {
				SaveDataStore.setRetryCount(1);
				GLSurfaceViewManager.setImage(toggleCSprite, ImageIds.TOGGLE_C_1);
			} else if (SaveDataStore.getRetryCount() == 1) {
				SaveDataStore.setRetryCount(2);
				GLSurfaceViewManager.setImage(toggleCSprite, ImageIds.TOGGLE_C_2);
			} else {
				SaveDataStore.setRetryCount(0);
				GLSurfaceViewManager.setImage(toggleCSprite, ImageIds.TOGGLE_C_0);
			}
		}

		// Touch input handling
		if (SaveDataStore.isTutorialFlag()) {
			// The tutorial flag is cleared and acts as a single forward step. It uses the same
			// test as key slot 1, but when the index is blocked nothing happens and no message is
			// shown.
			SaveDataStore.setTutorialFlag(false);
			// A forward step is allowed while selectedIndex is below the opened-stage count, or
			// when it is the last entry, which wraps to 0.
			if ((selectedIndex < SaveDataStore.getStageOpenCount()
					|| selectedIndex == stageCount)
					&& (!Config.active || selectedIndex != incompleteStage)) {
				if (wheelOffset == targetOffset) {
					EffectPlayer.playSe(13);
					targetOffset -= 30;
				}
			}
		} else if (ControlState.keyStates[0] == 1) {
			// With Config.active and the blocked index selected, the step is refused and a message
			// is queued, unless a message is already active.
			if (Config.active && selectedIndex == incompleteStage) {
				if (!MessageTable.isActive()) {
					EffectPlayer.playSe(17);
					if (DifficultyConfig.difficulty == 2) {
						MessageTable.queueMessage(80);
					} else {
						MessageTable.queueMessage(72);
					}
				}
			} else if ((selectedIndex < SaveDataStore.getStageOpenCount()
					|| selectedIndex == stageCount)
					&& wheelOffset == targetOffset) {
				EffectPlayer.playSe(13);
				targetOffset -= 30;
			}
		} else if (ControlState.keyStates[0] == 2) {
			// Launch, only when keyStates[1] is 0. Index 0 stores a different stage-index pair
			// from the other indices. With isVibrationFlag false, everything fades out, the
			// selection is saved, scene 3 is queued and a 10-frame countdown starts. With it true,
			// enterGamePhase shows the second wheel instead.
			if (ControlState.keyStates[1] == 0) {
				EffectPlayer.playSe(17);
				SaveDataStore.setSoundFlag(false);
				if (selectedIndex == 0) {
					SaveDataStore.setTrialFlag(true);
					SaveDataStore.setStageIndexA(1);
					SaveDataStore.setStageIndexB(5);
				} else {
					SaveDataStore.setTrialFlag(false);
					SaveDataStore.setStageIndexA(1);
					SaveDataStore.setStageIndexB(3);
				}
				if (!SaveDataStore.isVibrationFlag()) {
					mainSprite.alpha = 0.0F;
					for (int j = 0; j < 12; j++) {
						wheelItems[j].sprite.alpha = 0.0F;
					}
					highlightSprite.alpha = 0.0F;
					shadowSprite.alpha = 0.0F;
					BackgroundMusic.play(0);
					SaveDataStore.setPlayStage(selectedIndex);
					SaveDataStore.setContinueCount(SaveDataStore.getStageIndexA());
					SaveDataStore.saveSettings();
					DifficultyConfig.setNextScene(3);
					setTransitionTimer(10);
					HudBar.showHud(10, 10);
					EffectPlayer.fadeOut(10);
					return;
				} else {
					enterGamePhase();
					return;
				}
			}
		} else if (ControlState.keyStates[0] == 3) {
			// Going back from 0 would wrap to the last entry, so at 0 it is allowed only when the
			// opened-stage count equals stageCount.
			if (selectedIndex > 0 || SaveDataStore.getStageOpenCount() == stageCount) {
				if (wheelOffset == targetOffset) {
					EffectPlayer.playSe(13);
					targetOffset += 30;
				}
			}
		} else if (ControlState.keyStates[0] == 4) {
			// At difficulty 2 this only queues message 80; otherwise it prints the status and
			// starts the exit animation in phase 12.
			if (ControlState.keyStates[1] == 0) {
				if (DifficultyConfig.difficulty == 2) {
					EffectPlayer.playSe(17);
					MessageTable.queueMessage(80);
				} else {
					SaveDataStore.printStatus();
					EffectPlayer.playSe(16);
					phaseFrame = 0;
					phase = 12;
				}
			}
		} else if (Touch.isReleased() && Touch.inCircle(40, 40, 40)) {
			// Touch targets in this chain are only checked when no key slot from 1 to 4 matched;
			// this one is a circle of radius 40 at (40, 40) that clears all messages.
			EffectPlayer.playSe(17);
			MessageTable.clearAll();
		} else if (Config.hasHint(selectedIndex) && Touch.isReleased()
				&& Touch.inAnchoredRect(-291, -192, 50, 208)) {
			// Only indices for which Config has a hint react to this rect.
			LinkOpener.open(Config.hintFor(selectedIndex));
		} else if (Touch.isReleased() && Touch.inAnchoredRect(-250, 440, 40, 4)) {
			EffectPlayer.playSe(17);
			if (GooglePlayGameActivity.isSignedIn()) {
				GooglePlayGameActivity.showAchievements();
			} else {
				GooglePlayGameActivity.beginSignIn();
			}
		} else if (Touch.isReleased() && Touch.inAnchoredRect(-160, 440, 40, 4)) {
			EffectPlayer.playSe(17);
			if (GooglePlayGameActivity.isSignedIn()) {
				GooglePlayGameActivity.showLeaderboards();
			} else {
				GooglePlayGameActivity.beginSignIn();
			}
		} else if ((ControlState.keyStates[0] == 6 && ControlState.keyStates[1] == 0)
				|| Keys.getBackKey() == 1) {
			// Back leaves for scene 1 behind a 20-frame countdown.
			EffectPlayer.playSe(14);
			DifficultyConfig.setNextScene(1);
			setTransitionTimer(20);
			HudBar.showHud(20, 10);
		}
	}

	/**
	 * Five-frame outro, the reverse of the entry: each frame the ring widens by 46 and turns back
	 * 8 degrees. At phaseFrame 5 the radius is 690 and alpha is 0.5; on frame 6 the items are
	 * hidden, StageRenderer.fadeOut is called and the phase becomes 20.
	 */
	private static void updateExitPhase() {
		phaseFrame++;
		float alpha;
		int radius;
		int angleOffset;
		if (phaseFrame > 5) {
			phase = 20;
			StageRenderer.fadeOut();
			radius = wheelRadius + 460;
			angleOffset = wheelOffset - 80;
			alpha = 0.0F;
		} else {
			radius = wheelRadius + phaseFrame * 46;
			angleOffset = wheelOffset - phaseFrame * 8;
			alpha = (float) (10 - phaseFrame) / 10F;
		}
		for (int i = 0; i < 12; i++) {
			double theta = Math.toRadians((i * 360) / 12 + angleOffset - 23);
			int x = (int) (radius * Math.cos(theta));
			int y = (int) (radius * Math.sin(theta));
			wheelItems[i].x = x + centerX - 80;
			wheelItems[i].y = y + centerY - 80;
			wheelItems[i].sprite.alpha = alpha;
		}
	}

	/**
	 * Same rotation scheme as updateSelectPhase, but over StageTable.wheelOrder with entry 0 left
	 * out: stepping below 1 wraps to the last index, and stepping past it wraps back to 1. This
	 * wheel has no 15-frame gate and no lock checks.
	 */
	private static void updateConfirmPhase() {
		boolean isRotating = false;
		int direction = 0;
        if (wheelOffset < targetOffset) {
            wheelOffset += 5;
            isRotating = true;
            if (wheelOffset == targetOffset) {
                direction = 1;
            }
        }
        if (wheelOffset > targetOffset) {
            wheelOffset -= 5;
            isRotating = true;
            if (wheelOffset == targetOffset) {
                direction = 2;
            }
        }
		int lastIndex = StageTable.wheelOrder.length - 1;
		if (direction == 1) {
			wheelOffset -= 30;
			targetOffset = wheelOffset;
			wheelIndex--;
			if (wheelIndex < 1) {
				wheelIndex = lastIndex;
			}
			refreshCycleItems();
		}
		if (direction == 2) {
			wheelOffset += 30;
			targetOffset = wheelOffset;
			wheelIndex++;
			if (wheelIndex > lastIndex) {
				wheelIndex = 1;
			}
			refreshCycleItems();
		}
		for (int i = 0; i < 12; i++) {
			double theta = Math.toRadians((i * 360) / 12 + wheelOffset - 23);
			int x = (int) (wheelRadius * Math.cos(theta));
			int y = (int) (wheelRadius * Math.sin(theta));
			wheelItems[i].x = x + centerX - 80;
			wheelItems[i].y = y + centerY - 80;
		}
		if (isRotating) {
			return;
		}

		if (ControlState.keyStates[0] == 1) {
			if (wheelOffset == targetOffset) {
				targetOffset -= 30;
			}
		} else if (ControlState.keyStates[0] == 2) {
			// Saves the stage and maps wheelIndex 4 to 0, changing the field itself, before
			// storing it as stage index A and as the continue count. It then queues scene 3 behind
			// a 10-frame countdown.
			if (ControlState.keyStates[1] == 0) {
				SaveDataStore.setPlayStage(selectedIndex);
				if (wheelIndex == 4) {
					wheelIndex = 0;
				}
				SaveDataStore.setStageIndexA(wheelIndex);
				SaveDataStore.setStageIndexB(3);
				SaveDataStore.setContinueCount(SaveDataStore.getStageIndexA());
				SaveDataStore.saveSettings();
				DifficultyConfig.setNextScene(3);
				setTransitionTimer(10);
				HudBar.showHud(10, 10);
			}
		} else if (ControlState.keyStates[0] == 3) {
			if (wheelOffset == targetOffset) {
				targetOffset += 30;
			}
		} else if (ControlState.keyStates[0] == 4) {
			// Slot 4 has no act here; while it is held the back key is not read.
		} else if ((ControlState.keyStates[0] == 6 && ControlState.keyStates[1] == 0)
				|| Keys.getBackKey() == 1) {
			// Backing out rebuilds the stage wheel through enterSelectPhase, which restarts the
			// entry animation.
			enterSelectPhase();
		}
	}

	/**
	 * Switches to the second wheel (phase 31). Items become fully visible at once with no
	 * animation, the act panel and a button map whose fifth entry is 0 are set, slot images come
	 * from wheelOrder, and the option toggles are hidden.
	 */
	private static void enterGamePhase() {
		phase = 31;
		for (int i = 0; i < 12; i++) {
			wheelItems[i].sprite.alpha = 1.0F;
		}
		BackgroundMusic.play(1);
		StageRenderer.fadeIn();
		ControlState.setEnabled(true);
		GLSurfaceViewManager.setImage(mainSprite, ImageIds.ACT_PANEL);
		ControlState.setButtonMap(101, 105, 103, 104, 0, 100);
		refreshCycleItems();
		mainSprite.x = 0;
		mainSprite.y = 0;
		mainSprite.anchor = 106;
		mainSprite.align = 1;
		phaseFrame = 0;
		if (SaveDataStore.getStageEdit() == 1) {
			toggleASprite.alpha = 0.0F;
			toggleAIcon.alpha = 0.0F;
		}
		if (SaveDataStore.getActSelect() == 1) {
			toggleBSprite.alpha = 0.0F;
			toggleBIcon.alpha = 0.0F;
		}
		if (SaveDataStore.getEnemyLvSelect() == 1) {
			toggleCSprite.alpha = 0.0F;
		}
	}

	/**
	 * Fills the twelve slot images around selectedIndex and sets the scroll target. Rows come from
	 * hardTable at difficulty 2, from modeTable in screen state 21, and otherwise from
	 * normalTable; an index above the opened-stage count uses column 0 of the matching Late table.
	 * Example with stageCount 8 and selectedIndex 7: slots 0 to 5 get 7, 8, 0, 1, 2, 3 and slots
	 * 11 down to 6 get 6, 5, 4, 3, 2, 1.
	 */
	private static void refreshWheelItems() {
		int imageId = 0;
		int leftIndex = selectedIndex;
		if (DifficultyConfig.difficulty == 2) {
			targetScrollX = StageTable.hardTable[selectedIndex][1];
			targetScrollY = StageTable.hardTable[selectedIndex][2];
		} else if (SaveDataStore.getScreenState() == 21) {
			targetScrollX = StageTable.modeTable[selectedIndex][1];
			targetScrollY = StageTable.modeTable[selectedIndex][2];
		} else {
			targetScrollX = StageTable.normalTable[selectedIndex][1];
			targetScrollY = StageTable.normalTable[selectedIndex][2];
		}
		int stageCount = Initializer.getStageCount();
		int rightIndex = selectedIndex;
		for (int slot = 0; slot < 6; slot++) {
			if (DifficultyConfig.difficulty == 2) {
				if (rightIndex > SaveDataStore.getStageOpenCount()) {
					imageId = StageTable.hardTableLate[rightIndex][0];
				} else {
					imageId = StageTable.hardTable[rightIndex][0];
				}
			} else {
				if (SaveDataStore.getScreenState() == 21) {
					if (rightIndex > SaveDataStore.getStageOpenCount()) {
						imageId = StageTable.modeTableLate[rightIndex][0];
					} else {
						imageId = StageTable.modeTable[rightIndex][0];
					}
				} else {
					if (rightIndex > SaveDataStore.getStageOpenCount()) {
						imageId = StageTable.normalTableLate[rightIndex][0];
					} else {
						imageId = StageTable.normalTable[rightIndex][0];
					}
				}
			}
			// An entry using the TOGGLE_A_OFF image shows TOGGLE_A_ON while the fullscreen flag is
			// set, so it follows the toggle's state.
			if (imageId == ImageIds.TOGGLE_A_OFF && SaveDataStore.isFullscreenFlag()) {
				imageId = ImageIds.TOGGLE_A_ON;
			}
			applyItemImage(wheelItems[slot], imageId);
			rightIndex++;
			if (rightIndex > stageCount) {
				rightIndex = 0;
			}
		}
		// The index is decremented before use, so slot 11 holds the entry just before
		// selectedIndex.
		for (int slot = 11; slot >= 6; slot--) {
			leftIndex--;
			if (leftIndex < 0) {
				leftIndex = stageCount;
			}
			if (DifficultyConfig.difficulty == 2) {
				if (leftIndex > SaveDataStore.getStageOpenCount()) {
					imageId = StageTable.hardTableLate[leftIndex][0];
				} else {
					imageId = StageTable.hardTable[leftIndex][0];
				}
			} else {
				if (SaveDataStore.getScreenState() == 21) {
					if (leftIndex > SaveDataStore.getStageOpenCount()) {
						imageId = StageTable.modeTableLate[leftIndex][0];
					} else {
						imageId = StageTable.modeTable[leftIndex][0];
					}
				} else {
					if (leftIndex > SaveDataStore.getStageOpenCount()) {
						imageId = StageTable.normalTableLate[leftIndex][0];
					} else {
						imageId = StageTable.normalTable[leftIndex][0];
					}
				}
			}
			if (imageId == ImageIds.TOGGLE_A_OFF && SaveDataStore.isFullscreenFlag()) {
				imageId = ImageIds.TOGGLE_A_ON;
			}
			applyItemImage(wheelItems[slot], imageId);
		}

	}

	/**
	 * Same slot layout as refreshWheelItems, over wheelOrder indices 1..length-1. Example with
	 * length 5 and wheelIndex 2: slots 0 to 5 get 2, 3, 4, 1, 2, 3 and slots 11 down to 6 get 1,
	 * 4, 3, 2, 1, 4.
	 */
	private static void refreshCycleItems() {
		int rightIdx = wheelIndex;
		int leftIdx = wheelIndex;
		int maxIdx = StageTable.wheelOrder.length - 1;
		for (int i = 0; i < 6; i++) {
			int id = StageTable.wheelOrder[rightIdx];
			applyItemImage(wheelItems[i], id);
			rightIdx++;
			if (rightIdx > maxIdx) {
				rightIdx = 1;
			}
		}
		for (int i = 11; i >= 6; i--) {
			leftIdx--;
			if (leftIdx < 1) {
				leftIdx = maxIdx;
			}
			int id = StageTable.wheelOrder[leftIdx];
			applyItemImage(wheelItems[i], id);
		}

	}

	/**
	 * Moves the camera halfway to the target each frame using integer division; for example, 0
	 * heading to 1000 goes 500, 750, 875. Background offsets are 55000 and 15000 minus the camera.
	 * The overlay offset is wrapped into -24000 up to but not including 0, which after onDraw's
	 * division by 100 is a shift of up to 240 pixels, the tile size onStart uses for the overlay
	 * grid.
	 */
	private static void updateScrollPosition() {
        if (targetScrollX != scrollX) {
            scrollX = (targetScrollX + scrollX) / 2;
        }
        if (targetScrollY != scrollY) {
            scrollY = (targetScrollY + scrollY) / 2;
        }
        bgScrollX = 55000 - scrollX;
        bgScrollY = 15000 - scrollY;
        overlayScrollX = 55000 - scrollX;
        overlayScrollY = 15000 - scrollY;
        while (overlayScrollX >= 0) {
            overlayScrollX -= 24000;
        }
        while (overlayScrollX < -24000) {
            overlayScrollX += 24000;
        }
        while (overlayScrollY >= 0) {
            overlayScrollY -= 24000;
        }
        while (overlayScrollY < -24000) {
            overlayScrollY += 24000;
        }
		StageRenderer.updateCamera();
	}

	public WheelSelectScreen() {}

	/**
	 * Runs the same achievement sync and score submit as the end of onStart, this time when
	 * sign-in is reported.
	 */
	@Override
	public void onSignedIn() {
		if (GooglePlayGameActivity.isSignedIn()) {
			Achievements.syncAchievements();
			Achievements.submitScores();
		}
	}

	/**
	 * Creates only the twelve WheelItem records; their sprites are made in onStart, so onStart
	 * must run before any update or draw touches item sprites.
	 */
	@Override
	public void onCreate() {
		EffectPlayer.releaseSounds();
		EffectPlayer.loadSounds();
		MessageTable.initMessages();
		ControlState.initControls();
		Banner.setBannerVisible(true);
		HudBar.loadHud();
		BackgroundMusic.load();
		StageRenderer.load();
		wheelItems = new WheelItem[12];
		for (int i = 0; i < 12; i++) {
			wheelItems[i] = new WheelItem();
		}
		GLSurfaceViewManager.showLoading = false;
	}

	@Override
	public void onStart() {
		// 65535 marks no pending transition, so onUpdate runs the phases.
		transitionTimer = 65535;
		selectedIndex = SaveDataStore.getPlayStage();
		// In screen state 21 a saved index of 4 becomes 3.
		if (SaveDataStore.getScreenState() == 21) {
			if (selectedIndex == 4) {
				selectedIndex = 3;
			}
		}
		// A stored continue count of 0 means wheel index 4, reversing the mapping made when
		// launching from the second wheel.
		wheelIndex = SaveDataStore.getContinueCount();
		BonusRules.unlockNextStage();
		if (wheelIndex == 0) {
			wheelIndex = 4;
		}
		wheelOffset = 0;
		targetOffset = 0;
		MessageTable.showMessages();
		ControlState.clearControls();
		ControlState.setVisible(true);
		Banner.reset();
		HudBar.clearHud();
		BackgroundMusic.init();
		BackgroundMusic.setTrack(selectedIndex);
		StageRenderer.init();
		mainSprite = GLSurfaceViewManager.createSprite(21, ImageIds.SELECT_PANEL, 0, 0, false, 1.0F);
		mainSprite.x = 0;
		mainSprite.y = 0;
		mainSprite.anchor = 106;
		mainSprite.align = 1;
		GLSurfaceViewManager.drawList.add(mainSprite);
		highlightSprite = GLSurfaceViewManager.createTiledSprite(39, ImageIds.SELECT_BAND, 0, 0, 3, 1, 0.5F);
		highlightSprite.x = 0;
		highlightSprite.y = 0;
		highlightSprite.anchor = 105;
		highlightSprite.align = 0;
		GLSurfaceViewManager.drawList.add(highlightSprite);
		shadowSprite = GLSurfaceViewManager.createTiledSprite(39, ImageIds.SELECT_BAND, 0, 0, 3, 1, 0.5F);
		shadowSprite.x = 0;
		shadowSprite.y = 0;
		shadowSprite.anchor = 107;
		shadowSprite.align = 3;
		GLSurfaceViewManager.drawList.add(shadowSprite);
		// The grid is two tiles larger than the screen each way, so a shift of up to 240 pixels
		// still covers it.
		int columns = Screen.getWidth() / 240 + 2;
		int rows = Screen.getHeight() / 240 + 2;
		overlaySprite = GLSurfaceViewManager.createTiledSprite(43, ImageIds.BG_TILE, -240, -240, columns, rows, 1.0F);
		overlaySprite.anchor = 305;
		GLSurfaceViewManager.drawList.add(overlaySprite);
		if (DifficultyConfig.difficulty == 2) {
			bgSprite = GLSurfaceViewManager.createSprite(42, ImageIds.WORLD_MAP_HARD, 0, 0, false, 1.0F);
		} else {
			bgSprite = GLSurfaceViewManager.createSprite(42, ImageIds.WORLD_MAP, 0, 0, false, 1.0F);
		}
		GLSurfaceViewManager.drawList.add(bgSprite);
		// Item sprites must exist before enterSelectPhase below, which sets their alpha.
		for (int i = 0; i < 12; i++) {
			wheelItems[i].sprite = GLSurfaceViewManager.createSprite(34, ImageIds.ACT_PANEL, i * 10, i * 10, false, 1.0F);
			GLSurfaceViewManager.drawList.add(wheelItems[i].sprite);
		}
		refreshWheelItems();
		// Toggles start at alpha 0, showing their saved state, and updateEntryPhase makes them
		// visible.
		if (SaveDataStore.getStageEdit() == 1) {
			if (SaveDataStore.isFullscreenFlag()) {
				toggleASprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_A_ON, 440, 50, false, 0.0F);
			} else {
				toggleASprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_A_OFF, 440, 50, false, 0.0F);
			}
			GLSurfaceViewManager.drawList.add(toggleASprite);
			toggleAIcon = GLSurfaceViewManager.createNumberSprite(21, ImageIds.NUMBER_FONT, 465, 130, 0, 3, 0, true, false, 0.0F, true);
			GLSurfaceViewManager.drawList.add(toggleAIcon);
			toggleAIcon.setValue(Initializer.getIconA());
		}
		if (SaveDataStore.getActSelect() == 1) {
			if (SaveDataStore.isVibrationFlag()) {
				toggleBSprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_B_ON, 560, 50, false, 0.0F);
			} else {
				toggleBSprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_B_OFF, 560, 50, false, 0.0F);
			}
			GLSurfaceViewManager.drawList.add(toggleBSprite);
			toggleBIcon = GLSurfaceViewManager.createNumberSprite(21, ImageIds.NUMBER_FONT, 585, 130, 0, 3, 0, true, false, 0.0F, true);
			toggleBIcon.setValue(Initializer.getIconB());
			GLSurfaceViewManager.drawList.add(toggleBIcon);
		}
		if (SaveDataStore.getEnemyLvSelect() == 1) {
			if (SaveDataStore.getRetryCount() == 0) {
				toggleCSprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_0, 680, 50, false, 0.0F);
			} else if (SaveDataStore.getRetryCount() == 1) {
				toggleCSprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_1, 680, 50, false, 0.0F);
			} else {
				toggleCSprite = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_2, 680, 50, false, 0.0F);
			}
			GLSurfaceViewManager.drawList.add(toggleCSprite);
		}
		bgScrollX = 0;
		bgScrollY = 0;
		overlayScrollX = -24000;
		overlayScrollY = -24000;
		if (DifficultyConfig.difficulty == 2) {
			targetScrollX = StageTable.hardTable[selectedIndex][1];
			targetScrollY = StageTable.hardTable[selectedIndex][2];
		} else if (SaveDataStore.getScreenState() == 21) {
			targetScrollX = StageTable.modeTable[selectedIndex][1];
			targetScrollY = StageTable.modeTable[selectedIndex][2];
		} else {
			targetScrollX = StageTable.normalTable[selectedIndex][1];
			targetScrollY = StageTable.normalTable[selectedIndex][2];
		}
		// The camera starts at its target, so updateScrollPosition has nothing to ease on the
		// first frames.
		scrollX = targetScrollX;
		scrollY = targetScrollY;
		enterSelectPhase();
		StageRenderer.fadeIn();
		Banner.showBanner("select");
		Banner.updateBanner();
		if (HudBar.getHudState() == 10 || HudBar.getHudState() == 12) {
			HudBar.showHud(30, 22);
		} else {
			HudBar.showHud(30, 23);
		}
		EffectPlayer.endPlayback();
		if (GooglePlayGameActivity.isSignedIn()) {
			Achievements.syncAchievements();
			Achievements.submitScores();
		}
		// frameCount is reset last, so the 15-frame input gate counts from here.
		frameCount = 0;
	}

	@Override
	protected void onDraw() {
		MessageTable.tick();
		overlaySprite.x = overlayScrollX / 100;
		overlaySprite.y = overlayScrollY / 100;
		bgSprite.x = bgScrollX / 100;
		bgSprite.y = bgScrollY / 100;
		for (int i = 0; i < 12; i++) {
			WheelItem wheelItem = wheelItems[i];
			if (wheelItem.dirty) {
				GLSurfaceViewManager.setImage(wheelItem.sprite, wheelItem.imageId);
				wheelItem.dirty = false;
			}
			wheelItem.sprite.x = wheelItem.x;
			wheelItem.sprite.y = wheelItem.y;
		}

		StageRenderer.drawFrame();
	}

	@Override
	public void onPause() {
		EffectPlayer.pause(2);
	}

	/**
	 * While a message is busy the whole frame is skipped, including scrolling and the countdown.
	 * After that, one pending message action is handled: ids 71, 72, 78 and 80 open a link and
	 * finish when ready, and otherwise return so the frame waits; 79 and 98 always end the frame;
	 * 81 ends it only when ready; other ids fall through.
	 */
	@Override
	public void onUpdate() {
		if (MessageTable.isMessageBusy()) {
			return;
		}
		if (MessageTable.hasActionPending()) {
			Action action = MessageTable.nextAction();
			switch (action.id) {
			case 71:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.fullgame");
					LinkOpener.finish();
				} else {
					return;
				}
				break;

			case 72:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.fullgame");
					LinkOpener.finish();
				} else {
					return;
				}
				break;

			case 78:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.fullgame");
					LinkOpener.finish();
				} else {
					return;
				}
				break;

			case 79:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.trialgame");
				}
				return;

			case 80:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.fullgame");
					LinkOpener.finish();
				} else {
					return;
				}
				break;

			case 81:
				if (action.ready) {
					LinkOpener.open("market://details?id=com.example.holidaygame");
					LinkOpener.finish();
					return;
				}
				break;

			case 98:
				if (action.ready) {
					LinkOpener.open("https://www.youtube.com/watch?v=uDsNdvSX3ZA");
				}
				return;

			default:
				break;
			}
		}
		// The first frame hides the loader and resumes the track; frames 5 and 15 move the message
		// table along if no message is active.
		frameCount++;
		if (frameCount == 1) {
			GLSurfaceViewManager.showLoading = false;
			EffectPlayer.resumeTrack();
		}
		if (frameCount == 5) {
			if (!MessageTable.isActive()) {
				MessageTable.nextMessage();
			}
			if (!MessageTable.isActive()) {
				MessageTable.skipMessage();
			}
		}
		if (frameCount == 15 && !MessageTable.isActive()) {
			MessageTable.setMessageActive(true);
		}
		// Phases run only while no transition is pending, with input forced off through frame 15.
		if (transitionTimer == 65535) {
			if (frameCount <= 15) {
				ControlState.setInputEnabled(false);
			} else {
				ControlState.setInputEnabled(true);
			}
			switch (phase) {
			case 10:
				updateEntryPhase();
				break;

			case 11:
				updateSelectPhase();
				break;

			case 12:
				updateExitPhase();
				break;

			case 31:
				updateConfirmPhase();
				break;

			case 20:
				StageRenderer.showStageA();
				break;

			case 21:
				StageRenderer.showStageB();
				break;

			case 23:
				StageRenderer.showStageC();
				break;

			case 22:
				StageRenderer.showStageD();
				break;

			case 30:
			case 32:
				updateConfirmPhase();
				break;
			}
		} else {
			ControlState.setInputEnabled(false);
			// Any other value counts down one per frame with input off. DifficultyConfig.commitScene
			// fires when it reaches 0.
			if (DifficultyConfig.getState() == 3) {
				// zoom the map towards the selected stage
				bgSprite.scale += 0.2F;
				// Scale grows by 0.2 each frame, so a 10-frame launch countdown adds 2.0. The
				// pivot is the target converted to pixels with the same division by 100 used in
				// onDraw.
				bgSprite.pivotX = targetScrollX / 100;
				bgSprite.pivotY = targetScrollY / 100;
			}
			transitionTimer--;
			if (transitionTimer <= 0) {
				DifficultyConfig.commitScene();
			}
		}
		// Scrolling and the HUD update on every frame not skipped above, during transitions as
		// well.
		updateScrollPosition();
		HudBar.updateHud();
	}

	@Override
	public void onDestroy() {
		// Static fields are not cleared here; onStart resets the selection, offsets, timer, phase
		// and frame count.
		EffectPlayer.stopAll();
		DifficultyConfig.releaseScene();
		GLSurfaceViewManager.showLoading = false;
	}
}
