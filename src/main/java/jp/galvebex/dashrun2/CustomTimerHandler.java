/*
 * A one-shot timer whose pause() and resume() flip a flag that onUpdate checks on every frame.
 */
package jp.galvebex.dashrun2;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/** A TimerHandler whose time stands still while it is paused. */
public class CustomTimerHandler extends TimerHandler {

	private boolean isPaused;

	public CustomTimerHandler(float timerSeconds, ITimerCallback timerCallback) {
		super(timerSeconds, timerCallback);
	}

	public void pause() {
		isPaused = true;
	}

	public void resume() {
		isPaused = false;
	}

	@Override
	public void onUpdate(float seconds) {
		// Seconds that pass while paused are dropped, not saved, so after resume the count goes on
		// from where it stopped.
		if (!isPaused) {
			super.onUpdate(seconds);
		}
	}
}
