// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationByModifier extends EntityModifier {

	private final float rotation;

	public RotationByModifier(float duration, float rotation) {
		super(duration);
		this.rotation = rotation;
	}

	@Override
	protected void onSetValue(Entity entity, float percentageDone, float step) {
		entity.setRotation(entity.getRotation() + rotation * step);
	}
}
