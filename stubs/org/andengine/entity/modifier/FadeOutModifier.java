// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeOutModifier extends EntityModifier {

	public FadeOutModifier(float duration) {
		super(duration);
	}

	@Override
	protected void onSetValue(Entity entity, float percentageDone, float step) {
		entity.setAlpha(1 - percentageDone);
	}
}
