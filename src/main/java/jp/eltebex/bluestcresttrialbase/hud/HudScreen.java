/*
 * Builds a HUD from static sprites and keeps it in step with the save data. init allocates the
 * ScrollingSprite objects, and setup then configures them, so init must run first. setup creates
 * the backdrop, the banner, the stage gauge (through buildStage), three bars, three force gauges,
 * four buttons and two number sprites with a panel, adding each to
 * GLSurfaceViewManager.renderQueue. update passes levelGroup to refresh, which rereads
 * SaveDataStore to resize the gauges, set the level number and apply the dimmed flag stored by
 * showValues. The public gauge coordinates give the right end of each force gauge for other code
 * to read.
 */
package jp.eltebex.bluestcresttrialbase.hud;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.logic.IconTable;
import jp.eltebex.bluestcresttrialbase.sprite.ScrollingSprite;
import jp.eltebex.bluestcresttrialbase.wheel.BaseScreen;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.ButtonSprite;
import jp.eltebex.estive.android.gl.sprite.NumberSprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class HudScreen extends BaseScreen {

	/**
	 * Right edge x (posX plus the current fill width) and y of each force gauge, recomputed by
	 * setup and refresh; for example a force exp of 20000 gives a width of 100, which is added to
	 * posX.
	 */
	public static int gaugeOneX;
	public static int gaugeOneY;
	public static int gaugeTwoX;
	public static int gaugeTwoY;
	public static int gaugeThreeX;
	public static int gaugeThreeY;

	/**
	 * Held statically so that the sprites setup creates are the same objects that refresh and
	 * showValues later change.
	 */
	private static Sprite backdrop;
	private static Sprite banner;
	private static Sprite levelIcon;
	private static NumberSprite levelValue;
	private static NumberSprite leftValue;
	private static NumberSprite rightValue;
	private static ScrollingSprite gaugeFill;

	private static ScrollingSprite panel;

	private static Sprite gaugeOne;
	private static Sprite gaugeTwo;
	private static Sprite gaugeThree;
	
	private static ScrollingSprite bar1;
	private static ScrollingSprite bar2;
	private static ScrollingSprite bar3;

	private static ButtonSprite button1;
	private static ButtonSprite button2;
	private static ButtonSprite button3;
	private static ButtonSprite button4;

	/**
	 * Set only by showValues and read by refresh; while true, the next update hides the banner and
	 * the stage gauge fill.
	 */
	private static boolean dimmed;
	
	/**
	 * configure writes into existing instances, so calling setup or buildStage before this would
	 * dereference null fields.
	 */
	public static void init() {
		panel = new ScrollingSprite();
		gaugeFill = new ScrollingSprite();
		bar1 = new ScrollingSprite();
		bar2 = new ScrollingSprite();
		bar3 = new ScrollingSprite();
		
	}
	
	/**
	 * Groups 4, 8, 12, 16 and 20 read the N, G, R, B and S getters. Any other group keeps level 0,
	 * exp 0 and the default fill image. Adds the fill, icon and level number to the render queue.
	 */
	public static void buildStage(final int group) {
		int expValue = 0;
		int level = 0;
		int fill = ImageIds.stageImageDefault;
		switch (group) {
		case 4:
			level = SaveDataStore.getSkillLevelN();
			expValue = SaveDataStore.getExpN();
			fill = ImageIds.stageImage4;
			break;
		case 8:
			level = SaveDataStore.getSkillLevelG();
			expValue = SaveDataStore.getExpG();
			fill = ImageIds.stageImage8;
			break;
		case 12:
			level = SaveDataStore.getSkillLevelR();
			expValue = SaveDataStore.getExpR();
			fill = ImageIds.stageImage12;
			break;
		case 16:
			level = SaveDataStore.getSkillLevelB();
			expValue = SaveDataStore.getExpB();
			fill = ImageIds.stageImage16;
			break;
		case 20:
			level = SaveDataStore.getSkillLevelS();
			expValue = SaveDataStore.getExpS();
			fill = ImageIds.stageImage20;
			break;
		default:
			break;
		}		
		
		ScrollingSprite.configure(gaugeFill, 31, fill, 34, 111, false, 0, 0, 80, 4, 1.0f);
		// Integer division: exp 5432 gives 54 pixels, and anything under 100 gives 0. The width is
		// set after configure, which has already copied the older width into cropRect; draw sizes
		// from width and crops from sourceRect.
		gaugeFill.width = expValue / 100;
		gaugeFill.height = 8;
		gaugeFill.screenAnchor = 105;
		GLSurfaceViewManager.renderQueue.add(gaugeFill);
		
		levelIcon = GLSurfaceViewManager.createIconSprite(31, IconTable.getIconId(group), 10, 10, false, 1.0f, true);
		levelIcon.screenAnchor = 105;
		GLSurfaceViewManager.renderQueue.add(levelIcon);
		
		levelValue = GLSurfaceViewManager.createNumber(31, ImageIds.buttonImage, 88, 102, level, 2, 0, true, false, 1.0f, true);
		levelValue.screenAnchor = 105;
		levelValue.align = 3;
		GLSurfaceViewManager.renderQueue.add(levelValue);
	}
	
	/**
	 * Must follow setup, which creates both numbers and the panel at opacity 0; this makes them
	 * fully opaque. dimmed takes effect only on the next refresh.
	 */
	public static void showValues(final boolean dimmed, final int left, final int right) {
		HudScreen.dimmed = dimmed;
		leftValue.setValue(left);
		rightValue.setValue(right);
		
		leftValue.opacity = 1f;
		rightValue.opacity = 1f;
		panel.opacity = 1f;
	}
	
	public static void setup() {
		dimmed = false;

		// The reward flag chooses between the two backdrop textures.
		if (!SaveDataStore.isRewardFlag()) {
			backdrop = GLSurfaceViewManager.createSprite(31, ImageIds.backdropNormal, 0, 0, false, 1f);
		} else {
			backdrop = GLSurfaceViewManager.createSprite(31, ImageIds.backdropReward, 0, 0, false, 1f);
		}
		
		backdrop.screenAnchor = 105;
		GLSurfaceViewManager.renderQueue.add(backdrop);
		
		// The high-level banner is chosen only when the group's level equals its exact value: 20
		// for group 4, 50 for groups 8, 12 and 16, and 99 for group 20. Other groups and any other
		// level, including higher ones, keep the normal banner.
		int bannerTexture = ImageIds.bannerNormal;
		switch(levelGroup) {
		case 4:
			if (SaveDataStore.getSkillLevelN() == 20) {
				bannerTexture = ImageIds.bannerHighLevel;
			}
			break;
		case 8:
			if (SaveDataStore.getSkillLevelG() == 50) {
				bannerTexture = ImageIds.bannerHighLevel;
			}
			break;
		case 12:
			if (SaveDataStore.getSkillLevelR() == 50) {
				bannerTexture = ImageIds.bannerHighLevel;
			}
			break;
		case 16:
			if (SaveDataStore.getSkillLevelB() == 50) {
				bannerTexture = ImageIds.bannerHighLevel;
			}
			break;
		case 20:
			if (SaveDataStore.getSkillLevelS() == 99) {
				bannerTexture = ImageIds.bannerHighLevel;
			}
			break;
		default:
			break;
		}
		// Created at opacity 0f, it stays hidden until refresh runs with dimmed false.
		banner = GLSurfaceViewManager.createSprite(31, bannerTexture, 0, 106, false, 0f);
		banner.screenAnchor = 105;
		GLSurfaceViewManager.renderQueue.add(banner);


		// Runs after the backdrop and banner are queued, so the stage sprites enter the queue
		// after them.
		buildStage(levelGroup);

		// The three bars share barImage. They sit 30 apart on screen (y 5, 35, 65) and read
		// texture rows 0–24, 30–54 and 60–84, each 502 by 24.
		ScrollingSprite.configure(bar1, 35, ImageIds.barImage, 135, 5, false, 0, 0, 502, 24, 1f);
		bar1.screenAnchor = 105;
		bar1.width = 502;
		bar1.height = 24;
		GLSurfaceViewManager.renderQueue.add(bar1);

		ScrollingSprite.configure(bar2, 35, ImageIds.barImage, 135, 35, false, 0, 30, 502, 54, 1f);
		bar2.screenAnchor = 105;
		bar2.width = 502;
		bar2.height = 24;
		GLSurfaceViewManager.renderQueue.add(bar2);

		ScrollingSprite.configure(bar3, 35, ImageIds.barImage, 135, 65, false, 0, 60, 502, 84, 1f);
		bar3.screenAnchor = 105;
		bar3.width = 502;
		bar3.height = 24;
		GLSurfaceViewManager.renderQueue.add(bar3);

		gaugeOne = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeImage, 136, 20, false, 1f);
		// The fill is force exp / 200, so 20000 gives 100. texture.width and sourceRect[2] get the
		// same value, so the drawn slice and gaugeOneX agree. The gauges read gaugeImage at row
		// offsets 0, 5 and 10, each 4 tall.
		gaugeOne.texture.width = SaveDataStore.getForceExpGreen() / 200;
		gaugeOne.screenAnchor = 105;
		gaugeOne.useSourceRect = true;
		gaugeOne.sourceRect[0] = 0;
		gaugeOne.sourceRect[1] = 0;
		gaugeOne.sourceRect[2] = SaveDataStore.getForceExpGreen() / 200;
		gaugeOne.sourceRect[3] = 4;
		GLSurfaceViewManager.renderQueue.add(gaugeOne);
		// Computed after the width is set, so it reflects the new fill.
		gaugeOneX = gaugeOne.posX + gaugeOne.texture.width;
		gaugeOneY = gaugeOne.posY;

		gaugeTwo = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeImage, 136, 50, false, 1f);
		gaugeTwo.screenAnchor = 105;
		gaugeTwo.texture.width = SaveDataStore.getForceExpRed() / 200;
		gaugeTwo.useSourceRect = true;
		gaugeTwo.sourceRect[0] = 0;
		gaugeTwo.sourceRect[1] = 5;
		gaugeTwo.sourceRect[2] = SaveDataStore.getForceExpRed() / 200;
		gaugeTwo.sourceRect[3] = 4;
		GLSurfaceViewManager.renderQueue.add(gaugeTwo);
		gaugeTwoX = gaugeTwo.posX + gaugeTwo.texture.width;
		gaugeTwoY = gaugeTwo.posY;

		gaugeThree = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeImage, 136, 80, false, 1f);
		gaugeThree.screenAnchor = 105;
		gaugeThree.texture.width = SaveDataStore.getForceExpBlue() / 200;
		gaugeThree.useSourceRect = true;
		gaugeThree.sourceRect[0] = 0;
		gaugeThree.sourceRect[1] = 10;
		gaugeThree.sourceRect[2] = SaveDataStore.getForceExpBlue() / 200;
		gaugeThree.sourceRect[3] = 4;
		GLSurfaceViewManager.renderQueue.add(gaugeThree);
		gaugeThreeX = gaugeThree.posX + gaugeThree.texture.width;
		gaugeThreeY = gaugeThree.posY;

		// Four buttons are stacked 30 apart at x 790.
		button1 = GLSurfaceViewManager.createButton(35, ImageIds.buttonImage, 790, 10, button1Frame, 28, true, 1f, true);
		button1.screenAnchor = 105;
		button1.align = 1;
		GLSurfaceViewManager.renderQueue.add(button1);
		button2 = GLSurfaceViewManager.createButton(35, ImageIds.buttonImage, 790, 40, button2Frame, 28, true, 1f, true);
		button2.screenAnchor = 105;
		button2.align = 1;
		GLSurfaceViewManager.renderQueue.add(button2);
		button3 = GLSurfaceViewManager.createButton(35, ImageIds.buttonImage, 790, 70, button3Frame, 28, true, 1f, true);
		button3.screenAnchor = 105;
		button3.align = 1;
		GLSurfaceViewManager.renderQueue.add(button3);
		button4 = GLSurfaceViewManager.createButton(35, ImageIds.button4Image, 790, 100, button4Frame, 28, true, 1f, true);
		button4.screenAnchor = 105;
		button4.align = 1;
		GLSurfaceViewManager.renderQueue.add(button4);
		
		// In trial mode the buttons are still created and queued, but with opacity 0.
		if (SaveDataStore.isTrialFlag()) {
			button1.opacity = 0f;
			button2.opacity = 0f;
			button3.opacity = 0f;
			button4.opacity = 0f;
		}
		
		// Both numbers start at 99 with opacity 0, on either side of the panel at x 314, and stay
		// hidden until showValues.
		leftValue = GLSurfaceViewManager.createNumber(31, ImageIds.gaugeFrameImage, 264, 151, 99, 2, 0, true, false, 0f, true);
		leftValue.screenAnchor = 105;
		leftValue.align = 3;
		GLSurfaceViewManager.renderQueue.add(leftValue);

		
		// The source 0,90 to 24,120 is a 24 by 30 region, matching the width and height set below.
		ScrollingSprite.configure(panel, 31, ImageIds.gaugeFrameImage, 314, 154, false, 0, 90, 24, 120, 0f);
		panel.screenAnchor = 105;
		panel.align = 3;
		panel.width = 24;
		panel.height = 30;
		GLSurfaceViewManager.renderQueue.add(panel);

		rightValue = GLSurfaceViewManager.createNumber(31, ImageIds.gaugeFrameImage, 340, 151, 99, 2, 0, true, false, 0f, true);
		rightValue.screenAnchor = 105;
		rightValue.align = 3;
		GLSurfaceViewManager.renderQueue.add(rightValue);

	}
	
	/**
	 * Uses the same group mapping as buildStage, but an unknown group leaves the level number and
	 * fill as they were. The dimmed flag and the three force gauges are applied for every group.
	 */
	private static void refresh(final int group) {
		switch (group) {
		case 4:
			levelValue.setValue(SaveDataStore.getSkillLevelN());
			gaugeFill.width = SaveDataStore.getExpN() / 100;
			break;
		case 8:
			levelValue.setValue(SaveDataStore.getSkillLevelG());
			gaugeFill.width = SaveDataStore.getExpG() / 100;
			break;
		case 12:
			levelValue.setValue(SaveDataStore.getSkillLevelR());
			gaugeFill.width = SaveDataStore.getExpR() / 100;
			break;
		case 16:
			levelValue.setValue(SaveDataStore.getSkillLevelB());
			gaugeFill.width = SaveDataStore.getExpB() / 100;
			break;
		case 20:
			levelValue.setValue(SaveDataStore.getSkillLevelS());
			gaugeFill.width = SaveDataStore.getExpS() / 100;
			break;
		default:
			break;
		}
		
		// Opacity 0 hides the banner and fill, and ScrollingSprite.draw issues no GL calls at all
		// for the fill.
		if (dimmed) {
			banner.opacity = 0f;
			gaugeFill.opacity = 0f;
		} else {
			banner.opacity = 1f;
			gaugeFill.opacity = 1f;
		}
		
		// Mirrors the gauge sizing in setup, so the coordinates track the saved force exp.
		gaugeOne.texture.width = SaveDataStore.getForceExpGreen() / 200;
		gaugeOne.sourceRect[2] = SaveDataStore.getForceExpGreen() / 200;
		gaugeOneX = gaugeOne.posX + gaugeOne.texture.width;
		gaugeOneY = gaugeOne.posY;

		gaugeTwo.texture.width = SaveDataStore.getForceExpRed() / 200;
		gaugeTwo.sourceRect[2] = SaveDataStore.getForceExpRed() / 200;
		gaugeTwoX = gaugeTwo.posX + gaugeTwo.texture.width;
		gaugeTwoY = gaugeTwo.posY;
		
		gaugeThree.texture.width = SaveDataStore.getForceExpBlue() / 200;
		gaugeThree.sourceRect[2] = SaveDataStore.getForceExpBlue() / 200;
		gaugeThreeX = gaugeThree.posX + gaugeThree.texture.width;
		gaugeThreeY = gaugeThree.posY;
	}
	
	/**
	 * Needs setup to have run, since refresh dereferences levelValue, banner and the gauges.
	 */
	public static void update() {
		refresh(levelGroup);
	}
}
