// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line of text, as wide as half its font's line height a character. */
public class Text extends Entity {

	private final IFont font;
	private CharSequence text;

	/**
	 * maxLength is not kept, so longer text is accepted, where AndEngine's Text throws.
	 */
	public Text(float x, float y, IFont font, CharSequence text, int maxLength,
			TextOptions textOptions, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		this.font = font;
		setText(text);
	}

	public IFont getFont() {
		return font;
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
		width = text.length() * font.getLineHeight() / 2;
		height = font.getLineHeight();
	}
}
