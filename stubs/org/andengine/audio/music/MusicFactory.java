// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {

	/** Opens the asset, so a missing file throws, and hands the Music to the manager. */
	public static Music createMusicFromAsset(MusicManager musicManager, Context context,
			String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		// Unlike AndEngine, no MediaPlayer is made or prepared.
		Music music = new Music();
		musicManager.add(music);
		return music;
	}
}
