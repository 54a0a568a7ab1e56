// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {

	/** Opens the asset, so a missing file throws. */
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context,
			String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		// Unlike AndEngine, nothing is loaded into the manager's pool.
		return new Sound();
	}
}
