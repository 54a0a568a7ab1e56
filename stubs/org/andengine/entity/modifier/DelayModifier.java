// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {

	public DelayModifier(float duration) {
		super(duration);
	}
}
