// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifier again each time it ends, for ever. */
public class LoopEntityModifier extends EntityModifier {

	private final EntityModifier modifier;

	public LoopEntityModifier(EntityModifier modifier) {
		super(0);
		this.modifier = modifier;
	}

	@Override
	public float onUpdate(float seconds, Entity entity) {
		float remaining = seconds;
		while (true) {
			remaining -= modifier.onUpdate(remaining, entity);
			if (!modifier.isFinished()) {
				return seconds;
			}
			modifier.reset();
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
