// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.texture;

/** There is no GL, so a texture needs no loading. */
public class TextureManager {

	public void loadTexture(Texture texture) {
	}
}
