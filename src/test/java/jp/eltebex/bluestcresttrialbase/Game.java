/*
 * Each input helper delivers its events and then runs one 16 ms frame, so the next assertion sees
 * the scene's reaction. Save values go into the same package-named preferences file that
 * MainActivity opens, and the tests write them before building a Game.
 */
package jp.eltebex.bluestcresttrialbase;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.eltebex.estive.android.GooglePlayGameActivity;
import jp.eltebex.estive.android.Scene;
import timeserver.TimeServer;

/** Starts the app as MainActivity under Robolectric, runs its frames and gives it a player's input. */
public class Game {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	static {
		try {
			TimeServer.start();
		} catch (Exception e) {
			// A failed start stops this class from initialising, so every test that uses Game
			// fails early.
			throw new IllegalStateException(e);
		}
	}

	public Game() {
		// setup runs create, start and resume, so the load scene has already begun when the
		// constructor returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** The app's preferences, where the save data lives. */
	public static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("jp.eltebex.bluestcresttrialbase", Context.MODE_PRIVATE);
	}

	/** Stores save data values (key, int or long value, …) before the app starts. */
	public static void save(Object... keyValues) {
		SharedPreferences.Editor editor = preferences().edit();
		// Arguments come in key, value pairs. A Long is stored with putLong, any other value is
		// cast to Integer, and an odd count runs off the end of the array.
		for (int i = 0; i < keyValues.length; i += 2) {
			if (keyValues[i + 1] instanceof Long) {
				editor.putLong((String) keyValues[i], (Long) keyValues[i + 1]);
			} else {
				editor.putInt((String) keyValues[i], (Integer) keyValues[i + 1]);
			}
		}
		editor.commit();
	}

	/** Runs n frames of 16 ms. */
	public Game frames(int n) {
		// Runs every task due within that span on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
		return this;
	}

	/** Runs frames until the scene is of the given class, at most 600. */
	public Game until(Class<? extends Scene> scene) {
		// Stops silently after 600 frames, so callers must assert the scene themselves.
		for (int i = 0; i < 600 && !scene.isInstance(scene()); i++) {
			frames(1);
		}
		return this;
	}

	public Scene scene() {
		return GooglePlayGameActivity.getScene();
	}

	/** A tap: the finger goes down and up at (x, y), then one frame runs. */
	public Game tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, and the scene sees the release in the frame that
		// follows.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		return frames(1);
	}

	/** A tap on pad slot n (1–6). */
	public Game button(int n) {
		// x 760 lies inside 720–799; for n 4, y = 160 + 150 + 25 = 335, the middle of slot 4.
		return tap(760, 160 + 50 * (n - 1) + 25);
	}

	/** A tap on the message box's yes or no half. */
	public Game answer(boolean yes) {
		// 300 and 500 fall in the left and right halves of the box spanning x 200–600, and 240
		// lies within its height.
		return tap(yes ? 300 : 500, 240);
	}

	public Game key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(1);
	}

	public Game back() {
		return key(KeyEvent.KEYCODE_BACK);
	}

	public Game menu() {
		return key(KeyEvent.KEYCODE_MENU);
	}

	/** The page the app opened last, or null. */
	public String openedPage() {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each page is
		// reported once and a second call returns null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	public boolean finished() {
		return activity.isFinishing();
	}
}
