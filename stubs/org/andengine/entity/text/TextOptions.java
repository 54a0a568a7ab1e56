// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Nothing is drawn, so the alignment is not used. */
public class TextOptions {

	public TextOptions(HorizontalAlign horizontalAlign) {
	}
}
