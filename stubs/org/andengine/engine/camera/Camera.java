// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine.camera;

import org.andengine.entity.Entity;

public class Camera {

	private float xMin;
	private float yMin;
	private final float width;
	private final float height;
	private Entity chaseEntity;

	public Camera(float x, float y, float width, float height) {
		xMin = x;
		yMin = y;
		this.width = width;
		this.height = height;
	}

	public float getXMin() {
		return xMin;
	}

	public float getYMin() {
		return yMin;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return xMin + width / 2;
	}

	public void setCenter(float centerX, float centerY) {
		xMin = centerX - width / 2;
		yMin = centerY - height / 2;
	}

	public void setChaseEntity(Entity chaseEntity) {
		this.chaseEntity = chaseEntity;
	}

	/** Centres the camera on its chase entity, once a frame. */
	public void onUpdate() {
		if (chaseEntity != null) {
			// AndEngine centres on the entity's scene centre; this uses local x and y, which agree
			// only for scene children.
			setCenter(chaseEntity.getX() + chaseEntity.getWidth() / 2,
					chaseEntity.getY() + chaseEntity.getHeight() / 2);
		}
	}
}
