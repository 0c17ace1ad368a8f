/*
 * Only records music state that callers set. load marks it loaded, play stores the sound number (0
 * means stopped) and setTrack stores the stage's tune, while init clears both numbers but keeps
 * loaded.
 */
package jp.eltebex.bluestcresttrialbase.display.layers;

/**
 * ステージセレクトのＢＧＭの状態。サウンドファイルはないので、呼び出し側が設定した状態だけを保持する。
 */
public class BackgroundMusic {
	public static boolean loaded;
	/** 鳴らしているサウンド（0 は停止） */
	public static int sound;
	/** 選択中のステージの曲 */
	public static int track;

	public static void load() {
		loaded = true;
	}

	public static void init() {
		sound = 0;
		track = 0;
	}

	public static void play(int sound) {
		BackgroundMusic.sound = sound;
	}

	public static void setTrack(int track) {
		BackgroundMusic.track = track;
	}
}
