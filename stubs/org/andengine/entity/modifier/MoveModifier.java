// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Eases its entity between two points; this stub accepts only EaseQuadOut, unlike AndEngine, which
 * takes any IEaseFunction.
 */
public class MoveModifier extends EntityModifier {

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;
	private final EaseQuadOut easeFunction;

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY,
			EaseQuadOut easeFunction) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.easeFunction = easeFunction;
	}

	@Override
	protected void onSetValue(Entity entity, float percentageDone, float step) {
		float eased = easeFunction.getPercentage(percentageDone, 1);
		entity.setPosition(fromX + (toX - fromX) * eased, fromY + (toY - fromY) * eased);
	}
}
