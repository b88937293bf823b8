/*
 * Timer task that calls the game's onAdTick each time it fires.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	private GameCanvas2 game;

	public TickTask(GameCanvas2 game) {
		this.game = game;
	}

	public final void run() {
		game.onAdTick();
	}
}
