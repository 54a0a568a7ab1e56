// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Changes its entity over its duration, then ends. */
public abstract class EntityModifier {

	protected final float duration;
	private float secondsElapsed;

	protected EntityModifier(float duration) {
		this.duration = duration;
	}

	/** Runs at most the given seconds of this modifier and returns the seconds it used. */
	public float onUpdate(float seconds, Entity entity) {
		float used = Math.min(seconds, duration - secondsElapsed);
		secondsElapsed = used < seconds ? duration : secondsElapsed + used;
		onSetValue(entity, duration == 0 ? 1 : secondsElapsed / duration, used / duration);
		return used;
	}

	/** Sets the value for the part done; step is the part done in this update. */
	protected void onSetValue(Entity entity, float percentageDone, float step) {
	}

	public boolean isFinished() {
		return secondsElapsed >= duration;
	}

	public void reset() {
		secondsElapsed = 0;
	}
}
