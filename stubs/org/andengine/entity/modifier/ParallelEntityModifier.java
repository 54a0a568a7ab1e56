// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifiers together, until the longest ends. */
public class ParallelEntityModifier extends EntityModifier {

	private final EntityModifier[] modifiers;

	public ParallelEntityModifier(EntityModifier... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(float seconds, Entity entity) {
		float used = 0;
		for (EntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(seconds, entity));
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for (EntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (EntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
