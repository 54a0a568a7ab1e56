// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows its pressed region while held, and is clicked when lifted after a press on it. */
public class ButtonSprite extends Sprite {

	public interface OnClickListener {
		void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY);
	}

	private final TextureRegion normalTextureRegion;
	private final TextureRegion pressedTextureRegion;
	private OnClickListener onClickListener;

	public ButtonSprite(float x, float y, TextureRegion normalTextureRegion,
			TextureRegion pressedTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, normalTextureRegion, vertexBufferObjectManager);
		this.normalTextureRegion = normalTextureRegion;
		this.pressedTextureRegion = pressedTextureRegion;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		boolean pressed = textureRegion == pressedTextureRegion;
		// Any action but a down shows the normal region, so a move while held drops the press and
		// gives no click; AndEngine keeps the press through moves over the button.
		textureRegion = touchEvent.getAction() == TouchEvent.ACTION_DOWN ? pressedTextureRegion
				: normalTextureRegion;
		if (pressed && touchEvent.getAction() == TouchEvent.ACTION_UP && onClickListener != null) {
			onClickListener.onClick(this, touchAreaLocalX, touchAreaLocalY);
		}
		return true;
	}
}
