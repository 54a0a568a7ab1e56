// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.util.modifier.ease;

/** Starts fast and slows down to the end. */
public class EaseQuadOut {

	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float secondsElapsed, float duration) {
		float percentage = secondsElapsed / duration;
		return -percentage * (percentage - 2);
	}
}
