// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows one tile at a time and steps through its tiles while it animates. */
public class AnimatedSprite extends Sprite {

	private final int tileCount;
	private int currentTileIndex;
	private int firstTileIndex;
	private long[] frameDurations;
	private boolean loop;
	private boolean animationRunning;
	private int frame;
	private float frameSeconds;

	public AnimatedSprite(float x, float y, TiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
		tileCount = tiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int currentTileIndex) {
		this.currentTileIndex = currentTileIndex;
	}

	public boolean isAnimationRunning() {
		return animationRunning;
	}

	/** Loops through all tiles, each shown for frameDuration ms. */
	public void animate(long frameDuration) {
		long[] frameDurations = new long[tileCount];
		Arrays.fill(frameDurations, frameDuration);
		animate(frameDurations, 0, tileCount - 1, true);
	}

	/** Steps from firstTileIndex to lastTileIndex, tile i shown for frameDurations[i] ms. */
	public void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
		this.frameDurations = frameDurations;
		this.firstTileIndex = firstTileIndex;
		this.loop = loop;
		frame = 0;
		frameSeconds = 0;
		currentTileIndex = firstTileIndex;
		animationRunning = true;
	}

	public void stopAnimation() {
		animationRunning = false;
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (animationRunning) {
			frameSeconds += seconds;
		}
		while (animationRunning && frameSeconds >= frameDurations[frame] / 1000f) {
			frameSeconds -= frameDurations[frame] / 1000f;
			if (frame + 1 < frameDurations.length) {
				frame++;
			} else if (loop) {
				frame = 0;
			} else {
				animationRunning = false;
			}
			currentTileIndex = firstTileIndex + frame;
		}
	}
}
