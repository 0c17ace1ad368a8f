/*
 * Static values shared by the game screens. StageScene fills stageNumber, rankLevel and levelGroup
 * from the save data when it is created.
 */
package jp.eltebex.bluestcresttrialbase.wheel;

/**
 * ゲーム画面が共有する状態。
 */
public class BaseScreen {
	public static int stageNumber;
	public static int rankLevel;
	public static int screenMode;
	public static int levelGroup;
	public static int button1Frame;
	public static int button2Frame;
	public static int button3Frame;
	public static int button4Frame;
	public static State state = new State();

	/** 画面の進行状態 */
	public static class State {
		public int count;
	}
}
