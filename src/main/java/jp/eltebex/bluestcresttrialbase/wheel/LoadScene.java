/*
 * Runs a fixed loading sequence between two scenes. loadResources reloads sounds and resets
 * controls, HUD and banner, and createScene builds the tiled backdrop, the loading bar and the
 * load icon. update then advances the static frameCount once per frame: frame 1 sets the message
 * flag, frames 2 to 61 move the banner and fade in the bar and icon, and frame 62 applies the
 * config and commits next scene 1. onDestroy prints the milliseconds since loadResources began and
 * releases the scene.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.bluestcresttrialbase.graphics.sprite.Sprite;
import jp.eltebex.bluestcresttrialbase.logic.Initializer;
import jp.eltebex.bluestcresttrialbase.save.Banner;
import jp.eltebex.bluestcresttrialbase.save.Config;
import jp.eltebex.bluestcresttrialbase.save.ControlState;
import jp.eltebex.bluestcresttrialbase.save.HudBar;
import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.sound.EffectPlayer;
import jp.eltebex.estive.android.Scene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenSize;
import jp.eltebex.estive.android.gl.sprite.GLSprite;

/**
 * トライアル本編用のロードシーンです。
 *
 */
public class LoadScene extends Scene {

	// シーン追加カウント
	private static int frameCount;

	/**
	 * Set at the start of loadResources and subtracted in onDestroy, so the printed time covers
	 * resource loading plus all 62 frames of the sequence.
	 */
	private static long startTime;


	// テクスチャ
	/**
	 * ロードアイコン
	 */
	Sprite mainSprite;

	/**
	 * ローディングバー
	 */
	GLSprite frameSprite;

	/**
	 * 背景画像
	 */
	GLSprite backdrop;

	/**
	 * ロードアイコン（アニメーション）を初期化します。
	 *
	 * @param iconSprite
	 */
	public static void initSprite(Sprite iconSprite) {

		// The icon starts hidden and fully transparent; update raises its alpha only from frame 11
		// on.
		iconSprite.spriteType = 1;
		iconSprite.posX = 0;
		iconSprite.posY = 30;
		iconSprite.visible = false;
		iconSprite.alpha = 0.0f;

		// Variant 2 picks the B icon and any other variant value picks the A icon, the same choice
		// TitleScene makes for its start button.
		if(DifficultyConfig.variant == 2) iconSprite.texture = GLSurfaceViewManager.getTexture(ImageIds.IMG_LOAD_ICON_B);
		else iconSprite.texture = GLSurfaceViewManager.getTexture(ImageIds.IMG_LOAD_ICON_A);


		iconSprite.setGrid(1, 1);
		iconSprite.tiled = false;


		GLSurfaceViewManager.spriteList.add(iconSprite);
	}

	@Override
	public void loadResources() {
		startTime = System.currentTimeMillis();

		// リソース開放
		EffectPlayer.releaseSounds();

		// リソース読み込み
		EffectPlayer.loadSounds();

		// コントロールを初期化
		ControlState.resetControls();

		// ＨＵＤを初期化
		HudBar.resetHud();

		// コントロールを初期化
		ControlState.initControls();

		// バナーを読み込み
		Banner.loadBanner();

		// バナーをしまう
		Banner.setBannerVisible(false);

		// 各スプライトを初期化
		Initializer.initAll();

		// 画面クリアカラーを設定
		GLSurfaceViewManager.setClearColor(0, 0, 0);

		// メインテクスチャの生成
		mainSprite = new Sprite();
		// update writes all four elements of srcRect from frame 11 on, so it must exist before the
		// first update.
		mainSprite.srcRect = new int[4];

		EffectPlayer.initPlayback();

		// 強制終了状態を未確定に
		GLSurfaceViewManager.quitRequested = false;
	}

	@Override
	public void createScene() {

		// コントロールの状態を初期化
		ControlState.clearControls();

		// 画面解像度から背景サイズを計算
		int backWidth = ScreenSize.getWidth() / 160 + 1;
		int backHeight = ScreenSize.getHeight() / 160 + 1;

		// メインテクスチャの初期化
		initSprite(mainSprite);

		// 背景を生成
		backdrop = GLSurfaceViewManager.createTiledSprite(20, ImageIds.IMG_LOAD_BG, 0, 0, backWidth, backHeight, 1.0f);
		backdrop.layer = 305;                  // スプライトのＺ軸を設定
		GLSurfaceViewManager.spriteList.add(backdrop);


		// ローディングバーの生成
		frameSprite = GLSurfaceViewManager.createSprite(3, ImageIds.IMG_LOAD_BAR, -20, 5, false, 0);
		frameSprite.layer = 207;                  // スプライトのＺ軸を設定
		frameSprite.subLayer = 3;             // スプライトの重なりを設定

		GLSurfaceViewManager.spriteList.add(frameSprite);

		// シーンは作成直後から描画されるのでここで初期化
		frameCount = 0;
	}

	@Override
	protected void onPause() {
	}

	@Override
	public void onResume() {
		EffectPlayer.selectTrack(0);
	}

	@Override
	public void update() {

		// frameCount selects the phase: 1 is the setup frame, 2 to 61 animate, and 62 hands over
		// to the next scene. Later frames do nothing but update the HUD.
		frameCount++;

		if (frameCount == 1) {
			// シーン生成直後の初期化

			SaveDataStore.setMessageEnabled(true);
		} else if (frameCount <= 61) {
			// シーン進行処理

			Banner.moveBanner(Banner.frames[frameCount - 2][0], Banner.frames[frameCount - 2][1]);

			// ローディングバー
			if (frameCount <= 51) {
				// This runs for frames 2 to 51, fifty steps of 0.02, which adds 1.0 to the bar's
				// alpha in total.
				frameSprite.alpha += 0.02f;
			}

			// Frame 6 starts the loading audio: the current track stops and effect 30 plays.
			if (frameCount == 6) {
				// ローディング開始時

				HudBar.showHud(50, 10);

				// ＢＧＭ停止
				EffectPlayer.stopTrack();

				EffectPlayer.playEffect(30);
			}

			// ロード画面アイコン
			if (frameCount >= 11) {
				// The strip grows 16 per frame, for example frame 11 gives 16 and frame 61 gives
				// 816. The same value also sets the source x, which has a width of 1.
				int iconFrame = (frameCount - 10) * 16;

				// 転送先
				mainSprite.destRect[0] = 0;
				mainSprite.destRect[1] = 0;
				mainSprite.destRect[2] = iconFrame;
				mainSprite.destRect[3] = 280;

				// 転送元
				mainSprite.srcRect[0] = iconFrame;
				mainSprite.srcRect[1] = 0;
				mainSprite.srcRect[2] = 1;
				mainSprite.srcRect[3] = 280;

				if (mainSprite.alpha < 1.0f) {
					// Stepping 0.04 from 0 reaches 1.0 after about 25 frames, near frame 35. The
					// clamp keeps float rounding from overshooting 1.0.
					mainSprite.alpha += 0.04f;
					if (mainSprite.alpha > 1.0f) {
						mainSprite.alpha = 1.0f;
					}
				}
			}

		} else if (frameCount == 62) {
			// メインスクリプトに切り替え

			HudBar.showHud(1, 14);
			// Before the handover, the icon texture's size is set to 800 by 280 and the icon is
			// hidden again.
			mainSprite.texture.width = 800;
			mainSprite.texture.height = 280;
			mainSprite.alpha = 0.0f;

			// 設定をロードし、必要なら変更
			Config.applyConfig();

			// 次のシーンを設定します。
			DifficultyConfig.setNextScene(1);
			// リザーブされた次のシーンを適用します。
			DifficultyConfig.commitScene();
		}

		HudBar.updateHud();
	}

	@Override
	public void onDestroy() {
		long time = System.currentTimeMillis();

		System.out.println("Init Resource Lord End Time :"+(time-startTime));

		DifficultyConfig.releaseScene();
	}
}
