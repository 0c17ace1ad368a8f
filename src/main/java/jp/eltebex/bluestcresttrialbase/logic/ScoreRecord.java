package jp.eltebex.bluestcresttrialbase.logic;

/**
 * 送信待ちのスコア（Achievements が4つ持つ）。
 */
public class ScoreRecord {
}
