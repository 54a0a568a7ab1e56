/*
 * Sets the game up for a fixed portrait 480x800 view whose camera can scroll across a stage twice
 * as wide. It lays the ad layout over the engine's view and starts on a MainScene.
 * MultiSceneActivity calls onCreateScene again whenever it needs a fresh first scene.
 */
package jp.galvebex.dashrun2;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

import android.view.ViewGroup.LayoutParams;

public class MainActivity extends MultiSceneActivity {

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * The camera is 480 wide on a 960-wide stage, so its left edge can range from 0 to 480 and no
	 * further.
	 */
	private static final int STAGE_WIDTH = 960;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera follows the player sideways along the stage, never vertically.
		BoundCamera camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 0, STAGE_WIDTH, 0,
				CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onSetContentView() {
		// Must run first: it makes the engine's view the content, which addContentView below then
		// adds to rather than replaces.
		super.onSetContentView();
		// The ad's place (R.id.nend) lies over the game's view.
		addContentView(getLayoutInflater().inflate(R.layout.main, null), new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected Scene onCreateScene() {
		return new MainScene(this);
	}
}
