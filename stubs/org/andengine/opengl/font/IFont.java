// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.font;

public interface IFont {

	float getLineHeight();

	void unload();
}
