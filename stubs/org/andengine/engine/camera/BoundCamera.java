// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine.camera;

/** A camera whose view never leaves its bounds. */
public class BoundCamera extends Camera {

	private final float boundsXMin;
	private final float boundsXMax;
	private final float boundsYMin;
	private final float boundsYMax;

	public BoundCamera(float x, float y, float width, float height, float boundsXMin,
			float boundsXMax, float boundsYMin, float boundsYMax) {
		super(x, y, width, height);
		this.boundsXMin = boundsXMin;
		this.boundsXMax = boundsXMax;
		this.boundsYMin = boundsYMin;
		this.boundsYMax = boundsYMax;
	}

	@Override
	public void setCenter(float centerX, float centerY) {
		super.setCenter(
				Math.max(boundsXMin + getWidth() / 2, Math.min(boundsXMax - getWidth() / 2, centerX)),
				Math.max(boundsYMin + getHeight() / 2, Math.min(boundsYMax - getHeight() / 2, centerY)));
	}
}
