// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;

import android.content.res.AssetManager;

/** Opens its asset on load; no glyphs are read, so every line is LINE_HEIGHT high. */
public class BitmapFont implements IFont {

	private static final float LINE_HEIGHT = 32;

	private final AssetManager assetManager;
	private final String assetPath;

	public BitmapFont(TextureManager textureManager, AssetManager assetManager, String assetPath) {
		this.assetManager = assetManager;
		this.assetPath = assetPath;
	}

	public void load() {
		try {
			InputStream in = assetManager.open(assetPath);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("Font not found: " + assetPath, e);
		}
	}

	public float getLineHeight() {
		return LINE_HEIGHT;
	}

	/** Nothing was kept, so nothing is freed. */
	public void unload() {
	}
}
