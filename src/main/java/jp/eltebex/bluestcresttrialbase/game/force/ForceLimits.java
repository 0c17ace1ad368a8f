package jp.eltebex.bluestcresttrialbase.game.force;

/** フォース番号の範囲（1〜40）。 */
public class ForceLimits {
	/** 最大のフォース番号（含む） */
	public static final int maxForceRun = 40;
	/** フォース番号のループ上限 */
	public static final int forceCount = 41;
}
