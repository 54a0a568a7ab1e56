// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;

/** The root entity. A touch goes to its touch areas under it, newest first, else to its listener. */
public class Scene extends Entity {

	private final ArrayList<ButtonSprite> touchAreas = new ArrayList<ButtonSprite>();
	private IOnSceneTouchListener onSceneTouchListener;

	public Scene() {
		super(0, 0);
	}

	/**
	 * Only a ButtonSprite can be registered here, where AndEngine's Scene accepts any ITouchArea.
	 */
	public void registerTouchArea(ButtonSprite touchArea) {
		touchAreas.add(touchArea);
	}

	public void unregisterTouchArea(ButtonSprite touchArea) {
		touchAreas.remove(touchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
		this.onSceneTouchListener = onSceneTouchListener;
	}

	public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ButtonSprite touchArea = touchAreas.get(i);
			float[] origin = touchArea.convertLocalToSceneCoordinates(0, 0);
			float localX = sceneTouchEvent.getX() - origin[0];
			float localY = sceneTouchEvent.getY() - origin[1];
			// The hit test is an unrotated box from the area's scene origin, ignoring scale and
			// rotation, unlike AndEngine, which tests through the area's own transformation.
			if (localX >= 0 && localX <= touchArea.getWidth() && localY >= 0
					&& localY <= touchArea.getHeight()
					&& touchArea.onAreaTouched(sceneTouchEvent, localX, localY)) {
				return true;
			}
		}
		return onSceneTouchListener != null
				&& onSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
	}
}
