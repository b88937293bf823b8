package app;

import java.util.TimerTask;

/**
 * Repaints the splash once a run; the splash's paint moves on a frame each time.
 */
final class SplashTimerTask extends TimerTask {
	private SplashCanvas splash;

	public SplashTimerTask(SplashCanvas splash) {
		this.splash = splash;
	}

	public final void run() {
		splash.repaint();
	}
}
