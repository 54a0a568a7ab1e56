// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.texture.region;

/** An image cut into tiles; its width and height are one tile's. */
public class TiledTextureRegion extends TextureRegion {

	private final int tileCount;

	public TiledTextureRegion(float width, float height, int tileColumns, int tileRows) {
		super(width / tileColumns, height / tileRows);
		tileCount = tileColumns * tileRows;
	}

	public int getTileCount() {
		return tileCount;
	}
}
