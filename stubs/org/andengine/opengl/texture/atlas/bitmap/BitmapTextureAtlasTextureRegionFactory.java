// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;
import android.graphics.BitmapFactory;

/** Makes regions as large as the images in the assets, read from their headers. */
public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * The atlas, textureX and textureY are not read, so a region never has to fit its atlas;
	 * AndEngine throws when a region goes past the atlas bounds.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas bitmapTextureAtlas,
			Context context, String assetPath, int textureX, int textureY) {
		BitmapFactory.Options bounds = decodeBounds(context, assetPath);
		return new TextureRegion(bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas bitmapTextureAtlas,
			Context context, String assetPath, int textureX, int textureY, int tileColumns,
			int tileRows) {
		BitmapFactory.Options bounds = decodeBounds(context, assetPath);
		return new TiledTextureRegion(bounds.outWidth, bounds.outHeight, tileColumns, tileRows);
	}

	private static BitmapFactory.Options decodeBounds(Context context, String assetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Image not found: " + assetPath, e);
		}
		return options;
	}
}
