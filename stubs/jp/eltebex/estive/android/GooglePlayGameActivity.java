package jp.eltebex.estive.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.input.KeyInput;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * Stand-in for the estive engine's activity and its Google Play sign-in (neither the engine, its
 * GL renderer nor Google Play is rebuilt). It runs one frame of the current scene every 16 ms on
 * the main looper, feeds touches and keys to the input classes, and keeps a sign-in that stays
 * signed out until the player signs in, recording each achievement and score it is given.
 */
public class GooglePlayGameActivity extends Activity {

	private static final int FRAME_MILLIS = 16;

	public static GooglePlayGameActivity activity;
	public static boolean suspended;
	private static Scene scene;
	private static Scene nextScene;
	private static boolean signedIn;
	/** Achievement ids unlocked, in order. */
	public static final List<Integer> achievements = new ArrayList<>();
	/** Scores submitted, as {board id, score}. */
	public static final List<long[]> scores = new ArrayList<>();
	/** Google Play pages shown ("achievements", "leaderboards"), in order. */
	public static final List<String> shown = new ArrayList<>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		scene = null;
		nextScene = null;
		signedIn = false;
		achievements.clear();
		scores.clear();
		shown.clear();
		GLSurfaceViewManager.spriteList.clear();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		suspended = false;
		if (scene != null) {
			scene.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		suspended = true;
		if (scene != null) {
			scene.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	/** Starts the scene at the end of the current frame, or at once when none runs. */
	public static void changeScene(Scene next) {
		nextScene = next;
		if (scene == null) {
			switchScene();
		}
	}

	private static void switchScene() {
		Scene next = nextScene;
		nextScene = null;
		if (scene != null) {
			scene.onDestroy();
		}
		GLSurfaceViewManager.spriteList.clear();
		scene = next;
		System.out.println("scene: " + next.getClass().getSimpleName());
		next.loadResources();
		next.createScene();
		next.onResume();
	}

	private static void runFrame() {
		if (scene == null) {
			return;
		}
		TouchInput.beginFrame();
		KeyInput.beginFrame();
		scene.update();
		if (nextScene != null) {
			switchScene();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		TouchInput.onTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		KeyInput.onKey(keyCode);
		return true;
	}

	public static boolean isSignedIn() {
		return signedIn;
	}

	public static void signIn() {
		System.out.println("sign-in");
		signedIn = true;
		if (scene instanceof GameScene) {
			((GameScene) scene).onSignedIn();
		}
	}

	public static void beginSignIn() {
		signIn();
	}

	public static void showAchievements() {
		show("achievements");
	}

	public static void showLeaderboards() {
		show("leaderboards");
	}

	private static void show(String page) {
		System.out.println("page: " + page);
		shown.add(page);
	}

	public static Scene getScene() {
		return scene;
	}

	public static void unlockAchievement(int id) {
		achievements.add(id);
	}

	public static void submitScore(int id, long score) {
		scores.add(new long[] {id, score});
	}
}
