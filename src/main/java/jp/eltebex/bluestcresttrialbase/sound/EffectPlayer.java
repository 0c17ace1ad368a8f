/*
 * Only records sound state that callers set. Selecting a track starts playback and clears the
 * pause, while stopTrack and stopAll clear playing. Every effect, sound effect and voice call just
 * replaces lastSound, which the two stop methods reset to 0.
 */
package jp.eltebex.bluestcresttrialbase.sound;

/**
 * 効果音、音声、ＢＧＭの状態。サウンドファイルはないので、呼び出し側が設定した状態だけを保持する。
 */
public class EffectPlayer {
	/** サウンドを読み込み済み */
	public static boolean loaded;
	/** 選択中のＢＧＭ */
	public static int track;
	/** ＢＧＭ再生中 */
	public static boolean playing;
	/** 一時停止中 */
	public static boolean paused;
	/** フェードアウトの残りフレーム数 */
	public static int fadeFrames;
	/** 最後に鳴らした効果音、音声 */
	public static int lastSound;

	public static void releaseSounds() {
		loaded = false;
	}

	public static void loadSounds() {
		loaded = true;
	}

	/**
	 * Clears playing, the pause and the fade, but keeps the chosen track and loaded.
	 */
	public static void initPlayback() {
		playing = false;
		paused = false;
		fadeFrames = 0;
	}

	public static void selectTrack(int track) {
		EffectPlayer.track = track;
		playing = true;
		paused = false;
	}

	public static void stopTrack() {
		playing = false;
	}

	public static void resumeTrack() {
		playing = true;
		paused = false;
	}

	public static void pause(int track) {
		paused = true;
	}

	/**
	 * Only stores the count; nothing here counts it down.
	 */
	public static void fadeOut(int frames) {
		fadeFrames = frames;
	}

	public static void playEffect(int id) {
		lastSound = id;
	}

	public static void playSe(int id) {
		lastSound = id;
	}

	public static void playVoice(int id) {
		lastSound = id;
	}

	/** 全ての効果音、音声再生を停止します。 */
	public static void endPlayback() {
		lastSound = 0;
	}

	/** 全ての効果音、音声、ＢＧＭを停止します。 */
	public static void stopAll() {
		lastSound = 0;
		playing = false;
	}
}
