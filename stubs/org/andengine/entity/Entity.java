// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

/**
 * Keeps what is drawn (position, size, colour, alpha, scale, rotation) and updates its handlers,
 * modifiers and children each frame.
 */
public class Entity {

	private float x;
	private float y;
	protected float width;
	protected float height;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private float alpha = 1;
	private float scale = 1;
	private float rotation;
	private int tag;
	private int zIndex;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> entityModifiers = new ArrayList<EntityModifier>();

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Turns a point of this entity into scene coordinates, through its parents. */
	public float[] convertLocalToSceneCoordinates(float localX, float localY) {
		// Only positions are added up the parent chain, so scale and rotation never change the
		// result, while AndEngine applies each entity's full transformation.
		return parent == null ? new float[] { x + localX, y + localY }
				: parent.convertLocalToSceneCoordinates(x + localX, y + localY);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setColor(Color color) {
		setColor(color.getRed(), color.getGreen(), color.getBlue());
		alpha = color.getAlpha();
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/**
	 * A child that already has a parent is added again without complaint, whereas AndEngine's
	 * attachChild throws an IllegalStateException for such a child.
	 */
	public void attachChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	public void detachSelf() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int index) {
		return children.get(index);
	}

	/** Orders the children by zIndex, keeping the order of equal ones. */
	public void sortChildren() {
		Collections.sort(children, new Comparator<Entity>() {
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public void registerEntityModifier(EntityModifier entityModifier) {
		entityModifiers.add(entityModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	public void onUpdate(float seconds) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(seconds);
		}
		for (EntityModifier entityModifier : new ArrayList<EntityModifier>(entityModifiers)) {
			entityModifier.onUpdate(seconds, this);
			if (entityModifier.isFinished()) {
				entityModifiers.remove(entityModifier);
			}
		}
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onUpdate(seconds);
		}
	}
}
