// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	private final Camera camera;

	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
			RatioResolutionPolicy resolutionPolicy, Camera camera) {
		// Only the camera is kept; AndEngine keeps the other three too.
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}
}
