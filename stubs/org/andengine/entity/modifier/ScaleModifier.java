// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {

	private final float fromScale;
	private final float toScale;

	public ScaleModifier(float duration, float fromScale, float toScale) {
		super(duration);
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	@Override
	protected void onSetValue(Entity entity, float percentageDone, float step) {
		entity.setScale(fromScale + (toScale - fromScale) * percentageDone);
	}
}
