/*
 * Shared stage progress value held in a single static int.
 */
package jp.eltebex.bluestcresttrialbase.scene.hud;

/** ステージの進行度 */
public class StageProgress {
	public static int progress;
}
