/*
 * Turns asset image names into AndEngine sprites. On first use each name gets its own texture
 * atlas, and the region is kept in one of two maps, plain or tiled, so later calls only build a
 * new sprite on the shared region.
 */
package jp.galvebex.dashrun2;

import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/** Makes sprites from the images in the assets; each image is loaded once and then shared. */
public class ResourceUtil {

	// The largest image, main_bg.png, is 960x800.
	private static final int ATLAS_SIZE = 1024;

	private final SimpleBaseGameActivity gameActivity;
	/**
	 * Keyed by file name; entries are added once and never removed here.
	 */
	private final HashMap<String, TextureRegion> textureRegions =
			new HashMap<String, TextureRegion>();
	private final HashMap<String, TiledTextureRegion> tiledTextureRegions =
			new HashMap<String, TiledTextureRegion>();

	public ResourceUtil(SimpleBaseGameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	/**
	 * Each call gives a new Sprite at 0,0, so callers must place it; only the region is shared.
	 */
	public Sprite getSprite(String fileName) {
		return new Sprite(0, 0, getTextureRegion(fileName),
				gameActivity.getVertexBufferObjectManager());
	}

	public AnimatedSprite getAnimatedSprite(String fileName, int column, int row) {
		// The grid counts matter only on the first call for a name: a later call with other counts
		// still gets the first slicing, so 4x1 first and then 2x2 stays 4x1.
		if (!tiledTextureRegions.containsKey(fileName)) {
			tiledTextureRegions.put(fileName, BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(loadTextureAtlas(), gameActivity, fileName, 0, 0, column,
							row));
		}
		return new AnimatedSprite(0, 0, tiledTextureRegions.get(fileName),
				gameActivity.getVertexBufferObjectManager());
	}

	/**
	 * Each state's image is cached and given an atlas separately.
	 */
	public ButtonSprite getButtonSprite(String normalFileName, String pressedFileName) {
		return new ButtonSprite(0, 0, getTextureRegion(normalFileName),
				getTextureRegion(pressedFileName), gameActivity.getVertexBufferObjectManager());
	}

	private TextureRegion getTextureRegion(String fileName) {
		if (!textureRegions.containsKey(fileName)) {
			// Placed at 0,0 in a fresh atlas, so the image must fit within 1024x1024.
			textureRegions.put(fileName, BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					loadTextureAtlas(), gameActivity, fileName, 0, 0));
		}
		return textureRegions.get(fileName);
	}

	private BitmapTextureAtlas loadTextureAtlas() {
		// Every call makes and loads a new atlas; only the two maps keep a name from getting a
		// second one. A name used both plain and tiled takes two.
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(gameActivity.getTextureManager(),
				ATLAS_SIZE, ATLAS_SIZE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameActivity.getTextureManager().loadTexture(textureAtlas);
		return textureAtlas;
	}
}
