/*
 * Runs the six on-screen buttons at the right edge. setButtonMap gives each slot a button id and
 * makes or updates one sprite per slot, hiding slots whose id is 0. Each frame, setInputEnabled
 * turns the first two touch points into slot numbers in keyStates, using slotAt against the same
 * slot rectangles. clearControls empties both the ids and the key states, so taps hit nothing
 * until the next setButtonMap.
 */
package jp.eltebex.bluestcresttrialbase.save;

import jp.eltebex.bluestcresttrialbase.logic.IconTable;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * 画面のボタン（6枠）。枠 k は画面右端の x 720〜799、y 160+50(k-1) から高さ 50 にある。
 */
public class ControlState {
	/**
	 * The sprites and slotAt share this slot geometry, so changing one value moves both the
	 * drawing and the hit test.
	 */
	private static final int SLOT_X = 720;
	private static final int SLOT_Y = 160;
	private static final int SLOT_WIDTH = 80;
	private static final int SLOT_HEIGHT = 50;

	/** [0] 1本目の指の下の枠（離したフレームも含む）、[1] 2本目の指の下の枠。0 はなし */
	public static int[] keyStates = new int[2];
	/** 各枠のボタンID（0 はボタンなし） */
	private static int[] buttons = new int[6];
	private static Sprite[] sprites = new Sprite[6];

	private static boolean visible;
	private static boolean enabled;
	private static boolean blocked;
	private static boolean helpEnabled;
	private static boolean menuEnabled;
	private static boolean backEnabled;
	private static boolean startEnabled;
	private static boolean confirmEnabled;
	private static boolean bonusEnabled;
	private static boolean cursorEnabled;

	public static void resetControls() {
		visible = true;
		enabled = true;
		blocked = false;
		helpEnabled = false;
		menuEnabled = false;
		backEnabled = false;
		startEnabled = false;
		confirmEnabled = false;
		bonusEnabled = false;
		cursorEnabled = false;
	}

	public static void initControls() {
		// Dropping the sprite references makes the next setButtonMap create fresh sprites.
		sprites = new Sprite[6];
		clearControls();
	}

	public static void clearControls() {
		buttons = new int[6];
		keyStates = new int[2];
	}

	/** 枠 1〜6 のボタンを設定し、IconTable の画像で表示します。 */
	public static void setButtonMap(int a, int b, int c, int d, int e, int f) {
		buttons = new int[] {a, b, c, d, e, f};
		for (int k = 0; k < 6; k++) {
			// A sprite is recreated when it was never made or is no longer in the engine's sprite
			// list. Otherwise only its image is swapped, and only when the id differs.
			if (sprites[k] == null || !GLSurfaceViewManager.spriteList.contains(sprites[k])) {
				sprites[k] = GLSurfaceViewManager.createSprite(10, IconTable.getIconId(buttons[k]),
						SLOT_X, SLOT_Y + k * SLOT_HEIGHT, false, 1f);
				GLSurfaceViewManager.spriteList.add(sprites[k]);
			} else if (sprites[k].texture.id != IconTable.getIconId(buttons[k])) {
				GLSurfaceViewManager.setImage(sprites[k], IconTable.getIconId(buttons[k]));
			}
			// Slot sprites stay in the list even when empty; an empty slot is only hidden.
			sprites[k].visible = buttons[k] != 0;
		}
	}

	/** 入力が有効ならタッチから keyStates を更新し、無効なら消します。 */
	public static void setInputEnabled(boolean inputEnabled) {
		// Cleared first, so a lifted finger or disabled input leaves no stale slot.
		keyStates[0] = 0;
		keyStates[1] = 0;
		if (inputEnabled) {
			// The release frame counts too, so a tap whose down and up arrive together still
			// registers.
			if (TouchInput.down || TouchInput.isReleased()) {
				keyStates[0] = slotAt(TouchInput.x, TouchInput.y);
			}
			if (TouchInput.secondDown) {
				keyStates[1] = slotAt(TouchInput.secondX, TouchInput.secondY);
			}
		}
	}

	/** 座標の下にあるボタンの枠番号（1〜6）、なければ 0 */
	private static int slotAt(int x, int y) {
		// Example: y 285 gives k = 125 / 50 = 2, which is slot 3, and y 460 gives k 6, which is
		// outside. The y < SLOT_Y test is still needed because integer division rounds toward
		// zero, so y 159 would also give k 0.
		int k = (y - SLOT_Y) / SLOT_HEIGHT;
		if (x < SLOT_X || x >= SLOT_X + SLOT_WIDTH || y < SLOT_Y || k >= 6 || buttons[k] == 0) {
			return 0;
		}
		return k + 1;
	}

	public static void setVisible(boolean visible) {
		ControlState.visible = visible;
	}

	public static void setEnabled(boolean enabled) {
		ControlState.enabled = enabled;
	}

	public static void setBlocked(boolean blocked) {
		ControlState.blocked = blocked;
	}

	public static void setHelpEnabled(boolean helpEnabled) {
		ControlState.helpEnabled = helpEnabled;
	}

	public static void setMenuEnabled(boolean menuEnabled) {
		ControlState.menuEnabled = menuEnabled;
	}

	public static void setBackEnabled(boolean backEnabled) {
		ControlState.backEnabled = backEnabled;
	}

	public static void setStartEnabled(boolean startEnabled) {
		ControlState.startEnabled = startEnabled;
	}

	public static void setConfirmEnabled(boolean confirmEnabled) {
		ControlState.confirmEnabled = confirmEnabled;
	}

	public static void setBonusEnabled(boolean bonusEnabled) {
		ControlState.bonusEnabled = bonusEnabled;
	}

	public static void setCursorEnabled(boolean cursorEnabled) {
		ControlState.cursorEnabled = cursorEnabled;
	}
}
