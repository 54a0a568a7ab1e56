// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] modifiers;

	public SequenceEntityModifier(EntityModifier... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(float seconds, Entity entity) {
		float used = 0;
		for (EntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				used += modifier.onUpdate(seconds - used, entity);
			}
			if (!modifier.isFinished()) {
				break;
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return modifiers[modifiers.length - 1].isFinished();
	}

	@Override
	public void reset() {
		for (EntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
