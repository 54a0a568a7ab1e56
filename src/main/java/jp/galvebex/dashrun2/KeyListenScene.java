/*
 * Base for the game's scenes: each keeps the activity that owns it, loads its audio in the
 * constructor, and gets key presses before the activity does.
 */
package jp.galvebex.dashrun2;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

import android.view.KeyEvent;

/**
 * A scene of MultiSceneActivity that is handed the keys first. Its sounds and music are prepared
 * before the subclass builds it.
 */
public abstract class KeyListenScene extends Scene {

	private final MultiSceneActivity baseActivity;

	public KeyListenScene(MultiSceneActivity baseActivity) {
		this.baseActivity = baseActivity;
		// Runs before the subclass's own constructor body and field initializers, so an override
		// must not rely on fields the subclass sets.
		prepareSoundAndMusic();
	}

	public MultiSceneActivity getBaseActivity() {
		return baseActivity;
	}

	public abstract void init();

	public abstract void prepareSoundAndMusic();

	/** Returns true when the scene has handled the key. */
	public abstract boolean dispatchKeyEvent(KeyEvent e);

	/**
	 * Centres against the camera's width from x 0, not the camera's current scroll: with the
	 * 480-wide camera, a 100-wide entity gets x 190.
	 */
	public void placeToCenterX(Entity entity, float y) {
		entity.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2
				- entity.getWidth() / 2, y);
	}
}
