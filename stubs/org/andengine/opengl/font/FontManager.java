// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.font;

/** Nothing is drawn, so a font needs no loading. */
public class FontManager {

	public void loadFont(Font font) {
	}
}
