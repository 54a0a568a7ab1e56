// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine.options.resolutionpolicy;

/** Nothing is drawn, so the view is not sized to this ratio. */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float widthRatio, float heightRatio) {
	}
}
