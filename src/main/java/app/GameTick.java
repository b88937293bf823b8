package app;

import java.util.TimerTask;

/**
 * Drives a round while the game canvas shows: one run every timerPeriod (100 ms). It counts the
 * mode's clock down once a second, ends a hint after 5 seconds, settles a tried pair after a short
 * pause, lifts the match marker and repaints.
 */
final class GameTick extends TimerTask {
	// runs per second, per hint and per pause before a tried pair is settled
	private static final int SECOND = 10;
	private static final int HINT = 50;
	private static final int TURN = 5;

	private GameCanvas game;
	private int clockTicks;
	private int hintTicks;
	private int turnTicks;

	public GameTick(GameCanvas game) {
		this.game = game;
	}

	public final void run() {
		if (game.inputLocked) {
			// the hint shows every face and the clock stands
			if (++hintTicks >= HINT) {
				hintTicks = 0;
				game.inputLocked = false;
			}
		} else if (GameCanvas.running && GameCanvas.screenState == 1 && ++clockTicks >= SECOND) {
			clockTicks = 0;
			int left;
			if (GameCanvas.easyMode) {
				left = --GameCanvas.scoreEasy;
			} else if (GameCanvas.mediumMode) {
				left = --GameCanvas.scoreMedium;
			} else {
				left = --GameCanvas.scoreHard;
			}
			if (left <= 0) {
				GameCanvas.screenState = 3;
				GameCanvas.running = false;
			}
		}
		// the second face stays in sight for a moment before the pair is taken out or turned back
		if ((game.matchLastWithFirst || game.endMatch) && ++turnTicks >= TURN) {
			turnTicks = 0;
			if (game.matchLastWithFirst) {
				game.onCardsMatched();
				game.matchLastWithFirst = false;
			} else {
				game.tapStates = 0;
				game.isImageDrag = false;
				game.dragX = -100;
				game.dragY = -100;
			}
			game.imageDrag = false;
			game.endMatch = false;
		}
		if (game.markerShown) {
			GameCanvas.markerRise += 2;
		}
		game.refreshView();
	}
}
