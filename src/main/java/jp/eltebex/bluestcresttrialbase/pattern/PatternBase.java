/*
 * Lets bullet patterns work on one bullet through shared static fields instead of through the
 * object. prepare loads a bullet's fields into the statics, the pattern code changes them, and
 * finish stores them back. The fields are static, so only one bullet can sit between prepare and
 * finish at a time; a second prepare before finish overwrites the first bullet's values.
 */
package jp.eltebex.bluestcresttrialbase.pattern;

import jp.eltebex.bluestcresttrialbase.game.sprite.EnemySprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * 弾パターンの共通部分。prepare で弾の値を読み込み、パターンが書き換えたあと finish で弾に戻す。
 */
public class PatternBase {
	protected static int st;
	protected static int timer;
	protected static int mode;
	protected static int spawnX;
	protected static int spawnY;
	protected static int image;
	protected static int lifetime;
	protected static int velocityX;
	protected static int velocityY;
	protected static boolean done;
	protected static boolean aimed;
	protected static boolean mode38Wrap;
	protected static int radius;
	protected static int angle;
	protected static int centerX;
	protected static int centerY;
	protected static int mode38Count;
	protected static int mode38Rad;
	protected static float scale;
	/**
	 * prepare reads this field but finish does not write it back, so a pattern's change to it
	 * stays in the static only.
	 */
	protected static Sprite owner;

	protected static void prepare(EnemySprite enemy) {
		st = enemy.st;
		timer = enemy.timer;
		mode = enemy.mode;
		spawnX = enemy.spawnX;
		spawnY = enemy.spawnY;
		image = enemy.image;
		lifetime = enemy.lifetime;
		velocityX = enemy.velocityX;
		velocityY = enemy.velocityY;
		done = enemy.done;
		aimed = enemy.aimed;
		mode38Wrap = enemy.mode38Wrap;
		radius = enemy.radius;
		angle = enemy.angle;
		centerX = enemy.centerX;
		centerY = enemy.centerY;
		mode38Count = enemy.mode38Count;
		mode38Rad = enemy.mode38Rad;
		// scale belongs to the engine sprite itself and is copied along with the bullet fields.
		scale = enemy.scale;
		owner = enemy.owner;
	}

	protected static void finish(EnemySprite enemy) {
		enemy.st = st;
		enemy.timer = timer;
		enemy.mode = mode;
		enemy.spawnX = spawnX;
		enemy.spawnY = spawnY;
		enemy.image = image;
		enemy.lifetime = lifetime;
		enemy.velocityX = velocityX;
		enemy.velocityY = velocityY;
		enemy.done = done;
		enemy.aimed = aimed;
		enemy.mode38Wrap = mode38Wrap;
		enemy.radius = radius;
		enemy.angle = angle;
		enemy.centerX = centerX;
		enemy.centerY = centerY;
		enemy.mode38Count = mode38Count;
		enemy.mode38Rad = mode38Rad;
		enemy.scale = scale;
	}
}
