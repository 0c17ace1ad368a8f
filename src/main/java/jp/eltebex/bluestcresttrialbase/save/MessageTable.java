/*
 * Shows one yes/no message at a time from a FIFO queue and records each answer as an Action in a
 * second queue. Scenes call setMessageActive to allow display, call tick or isMessageBusy each
 * frame to bring up the next message, and read answers through hasActionPending and nextAction.
 * showMessages at scene start turns display off, and pauseMessages requeues the shown message so
 * it is asked again.
 */
package jp.eltebex.bluestcresttrialbase.save;

import java.util.LinkedList;

import jp.eltebex.bluestcresttrialbase.ImageIds;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.Touch;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * はい／いいえのメッセージ。キューに入れたメッセージは、メッセージが有効なときに枠で表示される。
 * 枠の左半分で指を離すと はい、それ以外は いいえ で、その回答がアクションになる。
 */
public class MessageTable {
	/** メッセージ数（ID 0〜98） */
	public static final int messageCount = 99;
	/** メニューキーで出す説明メッセージ */
	private static final int INTRO_MESSAGE = 0;
	/** メッセージ枠の位置と大きさ */
	private static final int BOX_X = 200;
	private static final int BOX_Y = 140;
	private static final int BOX_WIDTH = 400;
	private static final int BOX_HEIGHT = 200;

	private static final LinkedList<Integer> pending = new LinkedList<>();
	private static final LinkedList<Action> actions = new LinkedList<>();
	/** 表示中のメッセージ（-1 はなし） */
	private static int current = -1;
	/** メッセージ有効 */
	private static boolean active;
	private static Sprite box;

	/** キューと回答を消し、表示を止めます。 */
	public static void initMessages() {
		pending.clear();
		actions.clear();
		showMessages();
	}

	/** シーンの開始時：枠を消し、シーンが有効にするまでメッセージを出しません。 */
	public static void showMessages() {
		current = -1;
		box = null;
		active = false;
	}

	public static void setMessageActive(boolean active) {
		MessageTable.active = active;
	}

	public static void queueMessage(int id) {
		pending.add(id);
	}

	public static void queueAction(int id) {
		// Queues a message exactly as queueMessage does; its answer later arrives through
		// nextAction.
		queueMessage(id);
	}

	public static void runIntro() {
		queueMessage(INTRO_MESSAGE);
	}

	/**
	 * 表示中なら、指を離した位置で回答します。表示中のメッセージがあるか、今表示したなら true で、
	 * そのフレームのシーン処理は飛ばされます。
	 */
	public static boolean isMessageBusy() {
		if (current < 0) {
			nextMessage();
			// True only when a message appeared this frame, so the scene also skips its own
			// handling on that frame.
			return current >= 0;
		}
		if (TouchInput.isReleased()) {
			// Yes means the release fell in the box's left half (x 200–400, y 140–340); anywhere
			// else, even outside the box, counts as no.
			boolean yes = Touch.inRect(BOX_X, BOX_Y, BOX_X + BOX_WIDTH / 2, BOX_Y + BOX_HEIGHT);
			System.out.println("answer: " + current + (yes ? " yes" : " no"));
			actions.add(new Action(current, yes));
			hide();
		}
		// Still true on the answering frame, so the touch that answered is not also handled by the
		// scene.
		return true;
	}

	/** 表示中のメッセージがあれば true */
	public static boolean isActive() {
		return current >= 0;
	}

	/** 表示中または待ちのメッセージがあれば true */
	public static boolean hasPendingMessage() {
		return current >= 0 || !pending.isEmpty();
	}

	/** メッセージが有効で表示中がなければ、次のメッセージを表示します。 */
	public static void nextMessage() {
		// Nothing is shown while display is off, even with messages waiting.
		if (active && current < 0 && !pending.isEmpty()) {
			current = pending.removeFirst();
			System.out.println("message: " + current);
			box = GLSurfaceViewManager.createSprite(400, ImageIds.MESSAGE_WINDOW, BOX_X, BOX_Y, false, 1f);
			GLSurfaceViewManager.spriteList.add(box);
		}
	}

	/** 毎フレームの処理：待ちのメッセージを表示します。 */
	public static void tick() {
		nextMessage();
	}

	/** 待ちの先頭のメッセージを捨てます。 */
	public static void skipMessage() {
		if (!pending.isEmpty()) {
			pending.removeFirst();
		}
	}

	/** 表示中と待ちのメッセージ、回答をすべて消します。 */
	public static void clearAll() {
		pending.clear();
		actions.clear();
		hide();
	}

	/** 中断時：表示中のメッセージは待ちの先頭に戻し、再開後にもう一度表示します。 */
	public static void pauseMessages() {
		if (current >= 0) {
			pending.addFirst(current);
			hide();
		}
	}

	public static boolean hasActionPending() {
		return !actions.isEmpty();
	}

	public static Action nextAction() {
		// LinkedList.removeFirst throws on an empty queue, so check hasActionPending first.
		return actions.removeFirst();
	}

	private static void hide() {
		GLSurfaceViewManager.spriteList.remove(box);
		box = null;
		current = -1;
	}
}
