// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back each time its seconds have passed; without autoReset only once, until reset. */
public class TimerHandler implements IUpdateHandler {

	private final float timerSeconds;
	private final boolean autoReset;
	private final ITimerCallback timerCallback;
	private float secondsElapsed;
	private boolean callbackTriggered;

	public TimerHandler(float timerSeconds, ITimerCallback timerCallback) {
		this(timerSeconds, false, timerCallback);
	}

	public TimerHandler(float timerSeconds, boolean autoReset, ITimerCallback timerCallback) {
		this.timerSeconds = timerSeconds;
		this.autoReset = autoReset;
		this.timerCallback = timerCallback;
	}

	public void onUpdate(float seconds) {
		if (!callbackTriggered) {
			secondsElapsed += seconds;
		}
		while (!callbackTriggered && secondsElapsed >= timerSeconds) {
			secondsElapsed -= timerSeconds;
			callbackTriggered = !autoReset;
			timerCallback.onTimePassed(this);
		}
	}

	public void reset() {
		secondsElapsed = 0;
		callbackTriggered = false;
	}
}
