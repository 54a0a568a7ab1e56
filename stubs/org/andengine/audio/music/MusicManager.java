// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {

	private final ArrayList<Music> musics = new ArrayList<Music>();

	void add(Music music) {
		musics.add(music);
	}

	public void releaseAll() {
		for (Music music : musics) {
			music.release();
		}
		musics.clear();
	}
}
