/*
 * Drives the title screen. loadResources and createScene build the scrolling layers, the buttons
 * and the HUD; which buttons exist depends on the lite flag, the variant, the server status, the
 * play count and the screen state. Each update first handles one pending message action, then runs
 * one-shot events at frames 1, 10, 15 and 30 and scrolls the layers. While fadeTimer holds the
 * sentinel 65535, the frame also handles input. A decision starts a 20-frame countdown; when it
 * ends, the stage fields are written and scene 3 or 2 is committed. The static fields fadeTimer,
 * frameCount and retry carry this state between frames.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.graphics.sprite.ScrollSprite;
import jp.eltebex.bluestcresttrialbase.save.Action;
import jp.eltebex.bluestcresttrialbase.save.Banner;
import jp.eltebex.bluestcresttrialbase.save.Config;
import jp.eltebex.bluestcresttrialbase.save.ControlState;
import jp.eltebex.bluestcresttrialbase.save.HudBar;
import jp.eltebex.bluestcresttrialbase.save.MessageTable;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.sound.EffectPlayer;
import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.Scene;
import jp.eltebex.estive.android.app.AppControl;
import jp.eltebex.estive.android.gl.GLSettings;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.GLSprite;
import jp.eltebex.estive.android.input.KeyInput;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * タイトルシーンです。
 *
 */
public class TitleScene extends Scene {

	// 画面切替までのフレーム数
	private static final int FADE_FRAME_COUNT = 20;

	// 画面切替タイマーが停止している状態を表す値
	private static final int RESET_FRAME_COUNT = 65535;

	// 画面切替時のタイマー
	private static int fadeTimer;

	// フレームカウント
	private static int frameCount;

	// リトライフラグ
	private static boolean retry;

	// テクスチャ
	GLSprite scrollLeft;
	/**
	 * Both side columns start at y = -480 at x 0 and 506. update moves them down one pixel per
	 * frame and pulls them back by 480 on reaching 0.
	 */
	GLSprite scrollRight;
	/** 雲画像 */
	GLSprite cloudA;
	/**
	 * Clouds A and B move 2 pixels per frame and C and D move 3 pixels, with the same wrap back by
	 * 480.
	 */
	GLSprite cloudB;
	GLSprite cloudC;
	GLSprite cloudD;
	/**
	 * Uses the same variant-dependent load icon texture as LoadScene, at position 0, 30.
	 */
	GLSprite startButton;
	/** 中央画像 */
	GLSprite centerIcon;
	/** スクローラ画像 */
	ScrollSprite scroller;
	/** ヘルプ */
	GLSprite helpButton;
	/** スコアバー */
	GLSprite scoreBar;
	/**
	 * continueButton is always created. mainButton and linkButton exist only in some
	 * configurations and can stay null, which is why update checks them before use.
	 */
	GLSprite continueButton;
	GLSprite mainButton;
	GLSprite linkButton;

	/**
	 * Writing FADE_FRAME_COUNT starts the countdown to the scene change; RESET_FRAME_COUNT stops
	 * it and puts update back into input mode.
	 */
	private static void setFadeTimer(int time){
		fadeTimer = time;
	}

	/**
	 * スクローラを初期化します。
	 *
	 * @param scrollSprite
	 * @param textureId
	 */
	public static void initScroller(ScrollSprite scrollSprite, int textureId) {
		// The scroller is set up invisible and fully opaque, with blending off.
		scrollSprite.spriteType = 70;
		scrollSprite.posX = 0;
		scrollSprite.posY = 0;
		scrollSprite.visible = false;
		scrollSprite.alpha = 1.0f;

		scrollSprite.texture = GLSurfaceViewManager.getTexture(textureId);

		scrollSprite.setGrid(1, 1);

		// 縦横の大きさについて
		int width = scrollSprite.width;
		int height = scrollSprite.height;

		scrollSprite.tiled = false;


		scrollSprite.useBlend = false;


		// スクロールの矩形をセット
		scrollSprite.edgeA[0] = 0;
		scrollSprite.edgeA[1] = height;
		scrollSprite.edgeA[2] = width;
		scrollSprite.edgeA[3] = -height;
		scrollSprite.edgeB[0] = width;
		scrollSprite.edgeB[1] = height;
		scrollSprite.edgeB[2] = -width;
		scrollSprite.edgeB[3] = -height;
		// update adds 2 to scrollOffset each frame and subtracts 480 once it reaches 480.
		scrollSprite.scrollOffset = 0;


		GLSurfaceViewManager.spriteList.add(scrollSprite);
	}

	/**
	 * 選択中のタイプのスキルレベルが条件値に届いていないかをチェックします。
	 *
	 * @return 条件値未満なら true
	 */
	private static boolean canAdvanceStage() {

		// Returns true only when the play count is above 1, the boot bonus is at least 1000, and
		// the selected type's skill level is below its threshold. The thresholds are: selection 4
		// uses N below 10 on a small screen or below 20 otherwise, 8, 12 and 16 use G, R and B
		// below 50, and 20 uses S below 99. For example, selection 12 with R at 49 returns true,
		// and any other selection value returns false.
		if (SaveDataStore.getPlayCount() > 1 && SaveDataStore.getBootBonusValue() >= 1000) {

			// 各キャラクターのスキルを調べる
			switch (SaveDataStore.getSelectForceP()) {
				case 4:
					// Nタイプ のレベル
					if(Config.smallScreen){
						if (SaveDataStore.getSkillLevelN() < 10) {
							return true;
						}
					}
					else{
						if (SaveDataStore.getSkillLevelN() < 20) {
							return true;
						}
					}
					break;
				case 8:
					// Gタイプ のレベル
					if (SaveDataStore.getSkillLevelG() < 50) {
						return true;
					}
					break;
				case 12:
					// Rタイプ のレベル
					if (SaveDataStore.getSkillLevelR() < 50) {
						return true;
					}
					break;
				case 16:
					// Bタイプ のレベル
					if (SaveDataStore.getSkillLevelB() < 50) {
						return true;
					}
					break;
				case 20:
					// Sタイプ のレベル
					if (SaveDataStore.getSkillLevelS() < 99) {
						return true;
					}
					break;
				default:
					break;
			}
		}

		return false;
	}

	@Override
	public void loadResources() {

		// メッセージが有効以外のときだけ
		if (!SaveDataStore.isMessageEnabled()) {
			// リソース開放
			EffectPlayer.releaseSounds();
		}


		// リソース読み込み
		EffectPlayer.loadSounds();

		MessageTable.initMessages();

		// コントロールを初期化
		ControlState.initControls();

		// バナーを表示する
		Banner.setBannerVisible(true);

		HudBar.loadHud();

		// スクロール用スプライトを生成
		scroller = new ScrollSprite();

		// 強制終了状態を未確定に
		GLSurfaceViewManager.quitRequested = false;

	}

	@Override
	public void createScene() {

		// Starting at the sentinel makes update begin in input mode rather than counting down.
		setFadeTimer(RESET_FRAME_COUNT);
		MessageTable.showMessages();

		// コントロールの状態を初期化
		ControlState.clearControls();

		HudBar.clearHud();

		// Only start, confirm and cursor begin enabled; bonus is turned on at frame 30 when
		// Config.bonusEnabled is set.
		ControlState.setHelpEnabled(false);
		ControlState.setMenuEnabled(false);
		ControlState.setBackEnabled(false);
		ControlState.setStartEnabled(true);
		ControlState.setConfirmEnabled(true);
		ControlState.setBonusEnabled(false);
		ControlState.setCursorEnabled(true);

		{
			// Variant 2 selects the B side columns and any other variant selects A.
			if(DifficultyConfig.variant == 2){
				scrollLeft = GLSurfaceViewManager.createTiledSprite(100, ImageIds.IMG_TITLE_LEFT_B,0,0,1,2,1.0f);
				scrollRight = GLSurfaceViewManager.createTiledSprite(100, ImageIds.IMG_TITLE_RIGHT_B,506,0,1,2,1.0f);
				
			}
			else{
				scrollLeft = GLSurfaceViewManager.createTiledSprite(100, ImageIds.IMG_TITLE_LEFT_A,0,0,1,2,1.0f);
				scrollRight = GLSurfaceViewManager.createTiledSprite(100, ImageIds.IMG_TITLE_RIGHT_A,506,0,1,2,1.0f);
				
				
			}
			

			// 画面外に設置
			scrollLeft.layer = 305;
			// Starting at -480 makes the column's y run from -480 to -1 under the wrap in update.
			scrollLeft.posY = -480;
			GLSurfaceViewManager.spriteList.add(scrollLeft);

			// 画面外に設置
			scrollRight.layer = 305;
			scrollRight.posY = -480;
			GLSurfaceViewManager.spriteList.add(scrollRight);
			
			

			// 雲画像
			cloudA = GLSurfaceViewManager.createTiledSprite(80, ImageIds.IMG_CLOUD_A,0,0,1,2,1.0f);
			cloudA.layer = 305;
			cloudA.posY = -480;
			GLSurfaceViewManager.spriteList.add(cloudA);

			// 雲画像
			cloudB = GLSurfaceViewManager.createTiledSprite(80, ImageIds.IMG_CLOUD_B,506,0,1,2,1.0f);
			cloudB.layer = 305;
			cloudB.posY = -480;
			GLSurfaceViewManager.spriteList.add(cloudB);

			// 雲画像
			cloudC = GLSurfaceViewManager.createTiledSprite(80, ImageIds.IMG_CLOUD_A,0,0,1,2,1.0f);
			cloudC.layer = 305;
			cloudC.posY = -480;
			GLSurfaceViewManager.spriteList.add(cloudC);

			// 雲画像
			cloudD = GLSurfaceViewManager.createTiledSprite(80, ImageIds.IMG_CLOUD_B,0,0,1,2,1.0f);
			cloudD.layer = 305;
			cloudD.posY = -480;
			GLSurfaceViewManager.spriteList.add(cloudD);
			
			
			// The main button exists only outside lite mode with server status 1 or more. It is
			// created transparent when the screen state is 21.
			if (!DifficultyConfig.lite && SaveDataStore.getServerStatus() >= 1){
				// メインボタンを生成
				mainButton = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_MESSAGE_BOX,470, 380, false, 1f);
				GLSurfaceViewManager.spriteList.add(mainButton);
				if(SaveDataStore.getScreenState() == 21) mainButton.alpha = 0;
			}

			// In lite mode the continue button uses the B texture and is never hidden. Otherwise
			// it uses A and starts transparent in screen state 21.
			if(!DifficultyConfig.lite){
				continueButton = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_BTN_MAIN_A,580, 380, false, 1f);
				if(SaveDataStore.getScreenState() == 21) continueButton.alpha = 0;
			}
			else continueButton = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_BTN_MAIN_B,580, 380, false, 1f);

			GLSurfaceViewManager.spriteList.add(continueButton);

		

			// The link and help buttons exist only when the variant is not 2. The link button also
			// requires non-lite mode, starts at alpha 0 and is faded in by update from frame 30.
			if(DifficultyConfig.variant != 2){
				if(!DifficultyConfig.lite){
					linkButton = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_BTN_LINK,600, 10, false,0f);
					GLSurfaceViewManager.spriteList.add(linkButton);
					if(SaveDataStore.getScreenState() == 21) linkButton.alpha = 0;
				}
				// HELPボタン生成
				helpButton = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_BTN_HELP, 120, 445, false, 1f);
				GLSurfaceViewManager.spriteList.add(helpButton);

			}

			if (SaveDataStore.getPlayCount() > 1 && DifficultyConfig.variant !=2) {

				// スコアバーを生成
				scoreBar = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_SCORE_BAR, 124, 460, false, 1f);
				scoreBar.useBlend = true;

				// The bar width is the boot bonus divided by 10, for example 750 gives 75 and 1200
				// gives 120. At 1000 or more the second rect element becomes 10 instead of 0.
				if (SaveDataStore.getBootBonusValue() >= 1000) {
					// スコアバーの表示矩形の設定
					scoreBar.destRect[0] = 0;
					scoreBar.destRect[1] = 10;
					scoreBar.destRect[2] = SaveDataStore.getBootBonusValue() / 10;
					scoreBar.destRect[3] = 10;
				} else {
					// スコアバーの表示矩形の設定
					scoreBar.destRect[0] = 0;
					scoreBar.destRect[1] = 0;
					scoreBar.destRect[2] = SaveDataStore.getBootBonusValue() / 10;
					scoreBar.destRect[3] = 10;
				}

				GLSurfaceViewManager.spriteList.add(scoreBar);

			}
		}


		{


			if (DifficultyConfig.variant == 2){
				startButton = GLSurfaceViewManager.createTiledSprite(50, ImageIds.IMG_LOAD_ICON_B, 0, 30, 1, 1, 1.0f);
			}
			else{
				startButton = GLSurfaceViewManager.createTiledSprite(50, ImageIds.IMG_LOAD_ICON_A, 0, 30, 1, 1, 1.0f);
			}

			GLSurfaceViewManager.spriteList.add(startButton);

			// 中央画像
			if (Config.smallScreen) {
				if (DifficultyConfig.variant == 2) {
					centerIcon = GLSurfaceViewManager.createTiledSprite(50, ImageIds.IMG_CENTER_B, 275, 270, 1, 1, 1.0f);
				} else if (SaveDataStore.getScreenState() == 21) {
					centerIcon = GLSurfaceViewManager.createTiledSprite(50, ImageIds.IMG_CENTER_EXP, 275, 270, 1, 1, 1.0f);
				} else {
					centerIcon = GLSurfaceViewManager.createTiledSprite(50, ImageIds.IMG_CENTER_A, 275, 270, 1, 1, 1.0f);
				}
				GLSurfaceViewManager.spriteList.add(centerIcon);
			}
		}

		{

			// デフォルトの背景をセット
			if(DifficultyConfig.variant == 2) initScroller(scroller, ImageIds.IMG_BG_B);
			else initScroller(scroller, ImageIds.IMG_BG_A);
			scroller.layer = 305;                  // スプライトのＺ軸を設定
			
			// HUDの表示
			if(HudBar.getHudState() == 11){
				HudBar.showHud(30, 21);
			}
			else if(HudBar.getHudState() == 14){
				HudBar.showHud(30, 24);
			}
			else HudBar.showHud(30, 20);

			// バナー更新
			Banner.showBanner("title");
			Banner.updateBanner();

			// 全ての効果音、音声再生を停止します。
			EffectPlayer.endPlayback();

			// リトライフラグを初期化
			retry = false;

			// フレームの初期化
			frameCount = 0;

		}
	}

	@Override
	protected void onPause() {
		MessageTable.pauseMessages();
	}

	@Override
	public void onResume() {
		// タイトル用ＢＧＭを再生します。
		EffectPlayer.selectTrack(1);
	}

	@Override
	public void update() {

		// While a message is busy the whole frame is skipped: no frame count, no scrolling, no
		// input and no HUD update.
		if (!MessageTable.isMessageBusy()) {

			if (MessageTable.hasActionPending()) {

				// Only one action is taken per frame. The cases that finish the app or start
				// sign-in return at once, skipping the rest of the frame.
				Action action = MessageTable.nextAction();
				switch (action.id) {
					case 1:
						if (action.ready) {
							AppControl.finish();
							return;
						}
						break;

					// Opens an external link and closes the app; action cases 78 and 81 follow the
					// same pattern with their own links.
					case 74:
						if (action.ready) {
							AppControl.openUrl("http://maker.example/game/");
							AppControl.finish();
							return;
						}
						break;

					// Action 76 is queued by the first decision when no stage is cleared and
					// exactly one stage is open. A ready answer sets retry, which later selects
					// the trial setup. In every case the fade starts with HUD mode 10.
					case 76:
						if (action.ready) {
							retry = true;
						}

						setFadeTimer(FADE_FRAME_COUNT);

						// 決定音声を再生
						EffectPlayer.playVoice(20);

						// ボーナスキーはキャンセル
						if (Config.bonusEnabled) {
							ControlState.setBonusEnabled(false);
						}

						HudBar.showHud(FADE_FRAME_COUNT, 10);

						break;

					case 78:
						if (action.ready) {
							AppControl.openUrl("market://details?id=com.example.fullgame");
							AppControl.finish();
							return;
						}
						break;

					case 81:
						if (action.ready) {
							AppControl.openUrl("market://details?id=com.example.xmas");
							AppControl.finish();
							return;
						}
						break;

					// Queued at frame 15 when not signed in; a ready answer starts sign-in.
					case 97:
						if (action.ready) {
							GooglePlayGameActivity.signIn();
							return;
						}
						break;

					default:
						break;
				}
			}

			frameCount++;

			// On frame 1 the message flag set by LoadScene is only cleared. When that flag is not
			// set, the track resumes and effect 30 plays instead.
			if (frameCount == 1) {
				GLSurfaceViewManager.quitRequested = false;

				if (SaveDataStore.isMessageEnabled()) {
					SaveDataStore.setMessageEnabled(false);
				} else {

					// 音声再生を再開します。
					EffectPlayer.resumeTrack();

					EffectPlayer.playEffect(30);
				}

				MessageTable.setMessageActive(true);
			}

			if (frameCount == 10) {

				// From the second play on, message 50 is simply marked as done. On the first play
				// it is queued if not in lite mode and not yet seen. It is marked done only when
				// the variant is not 2, so under variant 2 it can be queued again on a later
				// visit.
				if (SaveDataStore.getPlayCount() > 1) {
					SaveDataStore.setMessageInfo(50, 1);
				} else {

					if (!DifficultyConfig.lite && SaveDataStore.getMessageInfo(50) == 0) {
						EffectPlayer.playSe(17);
						MessageTable.queueMessage(50);
					}
					if(DifficultyConfig.variant != 2){

					// 処理済みのフラグにする
					SaveDataStore.setMessageInfo(50, 1);
					}
				}
			}

			// The sign-in prompt is queued once, on frame 15, and only if it is unseen, no message
			// is pending, stage 1 has been cleared and the player is not signed in.
			if (frameCount == 15 && SaveDataStore.getMessageInfo(97) == 0 && !MessageTable.hasPendingMessage()
					&& SaveDataStore.getStageClearCount(1) > 0 && !GooglePlayGameActivity.isSignedIn()) {
				MessageTable.queueMessage(97);
			}

			if (frameCount == 30) {
				if (Config.bonusEnabled) {
					ControlState.setBonusEnabled(true);
				}
			}

			// スクロール処理
			scroller.scrollOffset += 2;
			if (scroller.scrollOffset >= 480) {
				scroller.scrollOffset -= 480;
			}
			scrollLeft.posY++;
			if(scrollLeft.posY >= 0) scrollLeft.posY -= 480;
			scrollRight.posY++;
			if(scrollRight.posY >= 0) scrollRight.posY -= 480;

			cloudA.posY += 2;
			if(cloudA.posY >= 0) cloudA.posY -= 480;
			cloudB.posY += 2;
			if(cloudB.posY >= 0) cloudB.posY -= 480;
			cloudC.posY += 3;
			if(cloudC.posY >= 0) cloudC.posY -= 480;
			cloudD.posY += 3;
			if(cloudD.posY >= 0) cloudD.posY -= 480;

			// These conditions match the ones under which linkButton is created, so it is not null
			// here. Steps of 0.1 make it nearly opaque after about 10 frames.
			if(!DifficultyConfig.lite && frameCount >= 30 && DifficultyConfig.variant != 2){
				if(SaveDataStore.getScreenState() != 21){
					if(linkButton.alpha < 1.0f) linkButton.alpha += 0.1f;
				}
			}
			
			if(fadeTimer == RESET_FRAME_COUNT){
				

				// 入力を許可
				ControlState.setInputEnabled(true);

				// ボタンのマップを初期化
				ControlState.setButtonMap(0, 0, 0, 114, 116, 115);

				// Handles a change to screen state 21. On the first such frame the A center image
				// is swapped to EXP, the buttons are hidden and effect 40 plays; later frames fade
				// the EXP image in by 0.1 per frame.
				if(SaveDataStore.getScreenState() == 21 && centerIcon != null){
					if(centerIcon.texture.id == ImageIds.IMG_CENTER_A){
						// 素材を差し替え
						GLSurfaceViewManager.setTexture(centerIcon,ImageIds.IMG_CENTER_EXP);
						centerIcon.alpha = 0;
						if (mainButton != null) {
							mainButton.alpha = 0;
						}
						continueButton.alpha = 0;
						if (linkButton != null) {
							linkButton.alpha = 0;
						}
						EffectPlayer.playSe(40);
					}
					else if(centerIcon.texture.id == ImageIds.IMG_CENTER_EXP){
						if(centerIcon.alpha < 1.0f) centerIcon.alpha += 0.1f;
					}
				}


				// Input is ignored for the first 15 frames and while the app is suspended.
				if(frameCount > 15 && !AppControl.isSuspended()) {


					// 決定ボタン
					if (ControlState.keyStates[0] == 4
							&& ControlState.keyStates[1] == 0) {
						SaveDataStore.setSoundFlag(false);
						EffectPlayer.playSe(17);
						if (canAdvanceStage()) {

							setFadeTimer(FADE_FRAME_COUNT);

							// 決定音声を再生
							EffectPlayer.playVoice(20);

							// ボーナスキーはキャンセル
							if (Config.bonusEnabled) {
								ControlState.setBonusEnabled(false);
							}

							HudBar.showHud(FADE_FRAME_COUNT, 16);

						} else {
							if (SaveDataStore.getStageClearCount(0) == 0 && SaveDataStore.getStageOpenCount() == 1) {

								MessageTable.queueAction(76);
							} else {
								setFadeTimer(FADE_FRAME_COUNT);

								// 決定音声を再生
								EffectPlayer.playVoice(20);

								// ボーナスキーはキャンセル
								if (Config.bonusEnabled) {
									ControlState.setBonusEnabled(false);
								}

								HudBar.showHud(FADE_FRAME_COUNT, 12);

							}


						}
					}

					// Key state 5 enables GL settings; state 6, like the back key further on,
					// queues the exit action 1.
					if (TouchInput.isReleased() && ControlState.keyStates[0] == 5
							&& ControlState.keyStates[1] == 0) {
						EffectPlayer.playSe(17);
						GLSettings.setEnabled(true);
					}

					// 終了
					if (TouchInput.isReleased() && ControlState.keyStates[0] == 6
							&& ControlState.keyStates[1] == 0) {
						EffectPlayer.playSe(14);
						MessageTable.queueAction(1);
					}
					
					// Outside lite mode, the circle taps do nothing in screen state 21. The
					// circles at x 630 and 520 have radius 50 and centers 110 apart, so one tap
					// cannot hit both.
					if(!DifficultyConfig.lite){
						if(TouchInput.isReleased() && SaveDataStore.getScreenState() != 21 && TouchInput.isInCircle(630, 430, 50)){
							AppControl.openUrl("http://game.example/");
						}
					}else if(TouchInput.isReleased() && TouchInput.isInCircle(630, 430, 50)){
						AppControl.openUrl("https://www.youtube.com/user/examplechannel");
					}

					if(DifficultyConfig.variant != 2 && !DifficultyConfig.lite && TouchInput.isReleased()
							&& SaveDataStore.getScreenState() != 21 && TouchInput.isInCircle(640, 50, 40)){
						AppControl.openUrl("market://details?id=com.example.impact");
					}

					if(!DifficultyConfig.lite && SaveDataStore.getServerStatus() >= 1 && TouchInput.isReleased()
							&& SaveDataStore.getScreenState() != 21 && TouchInput.isInCircle(520, 430, 50)){
						AppControl.openUrl("market://details?id=com.example.dual");
						AppControl.finish();
					}

					if (KeyInput.available && KeyInput.isBackPressed()) {
						EffectPlayer.playSe(14);
						MessageTable.queueAction(1);
					}

					// The menu key runs the intro only outside lite mode and for variants other
					// than 1 and 2.
					if (KeyInput.available && !DifficultyConfig.lite && DifficultyConfig.variant != 2 && DifficultyConfig.variant != 1
							&& KeyInput.isMenuPressed()) {
						EffectPlayer.playSe(17);
						MessageTable.runIntro();
					}

				}

			}
			else{

				// 入力を不許可
				ControlState.setInputEnabled(false);
				// From 20, the countdown reaches 0 after 20 frames, with input disabled the whole
				// time.
				fadeTimer--;
				if(fadeTimer <= 0){

					SaveDataStore.setResumeFlag(false);
					// Routing runs in this order. If canAdvanceStage is true, the scene sets the
					// resume flag, stage 0 and indexes 0 and 3, saves, and goes to scene 3.
					// Otherwise, if no stage is cleared and one is open, it goes to scene 3 after
					// saving a setup: the trial setup (stage 0, indexes 1 and 5) if retry is set,
					// or stage 1 with indexes 1 and 3 if not. In all remaining cases it goes to
					// scene 2 without saving.
					if (canAdvanceStage()) {
						SaveDataStore.setResumeFlag(true);
						SaveDataStore.setPlayStage(0);
						SaveDataStore.setStageIndexA(0);
						SaveDataStore.setStageIndexB(3);

						// The continue count is copied from index A, which is 0 in this branch and
						// 1 in the branch below.
						SaveDataStore.setContinueCount(SaveDataStore.getStageIndexA());

						// 各保存データを保存
						SaveDataStore.saveSettings();

						DifficultyConfig.setNextScene(3);
					}
					else {

						if (SaveDataStore.getStageClearCount(0) == 0 && SaveDataStore.getStageOpenCount() == 1) {

							if (retry) {
								SaveDataStore.setPlayStage(0);
								SaveDataStore.setTrialFlag(true);
								SaveDataStore.setStageIndexA(1);
								SaveDataStore.setStageIndexB(5);
							} else {
								SaveDataStore.setPlayStage(1);
								SaveDataStore.setTrialFlag(false);
								SaveDataStore.setStageIndexA(1);
								SaveDataStore.setStageIndexB(3);
							}

							SaveDataStore.setContinueCount(SaveDataStore.getStageIndexA());

							// 各保存データを保存
							SaveDataStore.saveSettings();

							DifficultyConfig.setNextScene(3);
						} else {

							DifficultyConfig.setNextScene(2);
						}
					}


					// リザーブされた次のシーンを適用します。
					DifficultyConfig.commitScene();
				}
			}


			// Runs on every frame that is not skipped by a busy message, including fade frames, so
			// the HUD mode set on a decision plays out during the countdown.
			HudBar.updateHud();


		}


	}

	@Override
	public void onDestroy() {
		// 全ての効果音、音声を停止します。
		EffectPlayer.stopAll();

		// Sounds are stopped and the scene is released, then quitRequested is cleared so the next
		// scene does not start with a pending quit.
		DifficultyConfig.releaseScene();

		GLSurfaceViewManager.quitRequested = false;

	}

}
