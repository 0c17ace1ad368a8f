/*
 * Shared remaining-lives counter held in a single static int.
 */
package jp.eltebex.bluestcresttrialbase.scene.hud;

/** 残機数 */
public class LifeStock {
	public static int stock;
}
