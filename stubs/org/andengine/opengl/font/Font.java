// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.Texture;
import org.andengine.util.color.Color;

import android.graphics.Typeface;

public class Font implements IFont {

	private final float size;

	public Font(FontManager fontManager, Texture texture, Typeface typeface, float size,
			boolean antiAlias, Color color) {
		this.size = size;
	}

	public float getLineHeight() {
		// The size is given as the line height, where AndEngine measures it from the typeface.
		return size;
	}

	/** Nothing was loaded, so nothing is freed. */
	public void unload() {
	}
}
