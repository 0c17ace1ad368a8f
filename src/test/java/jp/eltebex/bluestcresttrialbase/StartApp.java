/*
 * Runs a step script from a system property against a fresh Game, printing each step before it
 * runs.
 */
package jp.eltebex.bluestcresttrialbase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric and plays the steps of
 * -Dsteps (tap:x,y  button:n  back  menu  wait:n). The engine stand-in prints each scene it enters,
 * each message and answer, every page the app opens and the app finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() {
		Game game = new Game();
		// Without the property it only waits 70 frames; steps may be separated by any whitespace.
		for (String step : System.getProperty("steps", "wait:70").trim().split("\\s+")) {
			// tap:300,240 splits into tap, 300 and 240; a step missing its numbers fails with an
			// index error.
			String[] part = step.split("[:,]");
			System.out.println("> " + step);
			switch (part[0]) {
			case "tap":
				game.tap(Integer.parseInt(part[1]), Integer.parseInt(part[2]));
				break;
			case "button":
				game.button(Integer.parseInt(part[1]));
				break;
			case "back":
				game.back();
				break;
			case "menu":
				game.menu();
				break;
			case "wait":
				game.frames(Integer.parseInt(part[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}
}
