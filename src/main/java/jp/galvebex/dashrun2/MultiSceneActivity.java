/*
 * Base activity for a game of several scenes. It owns one ResourceUtil that every scene shares,
 * shows or hides native views from any thread, routes keys to the running KeyListenScene first,
 * and swaps scenes on the engine.
 */
package jp.galvebex.dashrun2;

import org.andengine.ui.activity.SimpleBaseGameActivity;

import android.view.KeyEvent;
import android.view.View;

public abstract class MultiSceneActivity extends SimpleBaseGameActivity {

	/**
	 * Built together with the activity, so there is one texture cache for all the scenes it runs.
	 */
	private final ResourceUtil resourceUtil = new ResourceUtil(this);

	public ResourceUtil getResourceUtil() {
		return resourceUtil;
	}

	public void visibleNativeViewFromId(int id) {
		setNativeViewVisibility(id, View.VISIBLE);
	}

	public void invisibleNativeViewFromId(int id) {
		setNativeViewVisibility(id, View.INVISIBLE);
	}

	/**
	 * The change is posted to the UI thread and happens later; the id must name a view in the
	 * current content.
	 */
	private void setNativeViewVisibility(final int id, final int visibility) {
		runOnUiThread(new Runnable() {
			public void run() {
				findViewById(id).setVisibility(visibility);
			}
		});
	}

	/** The running scene gets the key first; what it leaves goes to the activity. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// The running scene must be a KeyListenScene or the cast throws; super runs only when the
		// scene returns false.
		return ((KeyListenScene) getEngine().getScene()).dispatchKeyEvent(e)
				|| super.dispatchKeyEvent(e);
	}

	public void refreshRunningScene(KeyListenScene scene) {
		getEngine().setScene(scene);
	}

	public void backToInitial() {
		// A new first scene replaces the running one, so nothing from the old scene carries over.
		refreshRunningScene((KeyListenScene) onCreateScene());
	}
}
